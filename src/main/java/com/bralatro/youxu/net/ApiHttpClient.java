package com.bralatro.youxu.net;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;

/**
 * The HTTP client of the app; one client may serve several requests in turn.
 */
public class ApiHttpClient extends DefaultHttpClient {

	public ApiHttpClient() {
		super(new PoolingClientConnectionManager());
	}

	public void shutdown() {
		getConnectionManager().shutdown();
	}
}
