/*
 * Turns an HTTP response into start, success, failure and finish callbacks delivered as Android
 * Message objects. A request runner calls sendStartMessage, then processResponse or
 * sendFailureMessage, then sendFinishMessage. Each send packs its arguments into a Message and
 * either posts it to a main-thread Handler or, when there is none, dispatches it at once on the
 * calling thread. dispatchMessage unpacks the payload and calls the overridable on* hooks, which
 * subclasses replace to consume the body.
 */
package com.bralatro.youxu.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.ByteArrayBuffer;

import com.bralatro.youxu.util.Logger;

public class AsyncResponseHandler {
	public static final int MSG_START = 1;
	public static final int MSG_FINISH = 2;
	public static final int MSG_SUCCESS = 3;
	public static final int MSG_FAILURE = 4;
	private static final String LOG_TAG = "YouxuHttpResponseCallBack";
	/**
	 * Set only when the object is built on the main thread, so the callbacks then run there;
	 * otherwise it stays null and the sending thread handles every message synchronously.
	 */
	private Handler handler;

	public AsyncResponseHandler() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			this.handler = new ResponseMessageHandler(this);
		}
	}

	/**
	 * Without a handler, a plain pooled Message is filled by hand, since it is only passed
	 * straight to dispatchMessage.
	 */
	private Message obtainMessage(int what, Object obj) {
		Message msg = null;
		if (handler != null) {
			msg = this.handler.obtainMessage(what, obj);
		} else {
			msg = Message.obtain();
			if (msg != null) {
				msg.what = what;
				msg.obj = obj;
			}
		}
		return msg;
	}

	private void sendMessage(Message msg) {
		if (handler != null) {
			handler.sendMessage(msg);
		} else {
			dispatchMessage(msg);
		}
	}

	protected void onStart() {

	}

	protected void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		Logger.log(LOG_TAG, "onsuccess and code is " + statusCode);
	}

	protected void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		Logger.log(LOG_TAG, "onfailure and code is " + statusCode);
	}

	/**
	 * The send methods fix the payload layout: index 0 is an Integer status, 1 the headers and 2
	 * the body bytes, plus 3, the Throwable, for failures only. Start and finish carry no payload.
	 */
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case MSG_START:
			onStart();
			break;
		case MSG_FINISH:
			onFinish();
			break;
		case MSG_SUCCESS:
			Object[] response = (Object[]) msg.obj;
			onSuccess(((Integer) response[0]).intValue(), (Header[]) response[1],
					(byte[]) response[2]);
			break;
		case MSG_FAILURE:
			response = (Object[]) msg.obj;
			onFailure(((Integer) response[0]).intValue(), (Header[]) response[1],
					(byte[]) response[2], (Throwable) response[3]);
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the whole entity first, then picks the outcome by status code alone: 299 and below is
	 * success, while 300 and up, such as 304 or 404, is a failure carrying an
	 * HttpResponseException with the reason phrase.
	 */
	public void processResponse(HttpResponse response) {
		StatusLine status = response.getStatusLine();
		byte[] responseBody = getResponseBytes(response.getEntity());
		if (responseBody != null) {
			Logger.log(LOG_TAG, "response is " + new String(responseBody));
		}
		if (status.getStatusCode() >= 300) {
			sendFailureMessage(status.getStatusCode(), response.getAllHeaders(),
					responseBody, new HttpResponseException(status
							.getStatusCode(), status.getReasonPhrase()));
		} else {
			sendSuccessMessage(status.getStatusCode(), response.getAllHeaders(),
					responseBody);
		}
	}

	/**
	 * Returns null for a missing entity or a null content stream. An unknown length (-1) starts
	 * the buffer at 4096 bytes, while a known length such as 120 sizes it exactly. The stream is
	 * closed even if a read fails.
	 */
	protected byte[] getResponseBytes(HttpEntity entity) {
		byte[] responseBody = null;
		if (entity != null) {
			InputStream instream = null;
			try {
				instream = entity.getContent();
				long contentLength = entity.getContentLength();
				if (instream != null) {
					if (contentLength > Integer.MAX_VALUE) {
						throw new IllegalArgumentException(
								"HTTP entity too large to be buffered in memory");
					}
					int buffSize = contentLength < 0 ? 1024 * 4
							: (int) contentLength;
					ByteArrayBuffer buffer = new ByteArrayBuffer(buffSize);
					try {
						byte[] tmp = new byte[1024 * 4];
						int l;
						while ((l = instream.read(tmp)) != -1) {
							buffer.append(tmp, 0, l);
						}
					} finally {
						instream.close();
					}
					responseBody = buffer.toByteArray();
				}
			} catch (IOException e) {
				// 读取失败时原样抛出，由请求任务按失败处理
				throw AsyncResponseHandler.<RuntimeException>sneakyThrow(e);
			}
		}
		return responseBody;
	}

	protected void onFinish() {

	}

	public void sendSuccessMessage(int statusCode, Header[] responseHeaders,
			byte[] responseBody) {
		sendMessage(obtainMessage(MSG_SUCCESS, new Object[] {
				Integer.valueOf(statusCode), responseHeaders,
				responseBody }));
	}

	public void sendFailureMessage(int statusCode, Header[] responseHeaders,
			byte[] responseBody, Throwable e) {
		sendMessage(obtainMessage(MSG_FAILURE, new Object[] {
				Integer.valueOf(statusCode), responseHeaders,
				responseBody, e }));
	}

	public void sendStartMessage() {
		sendMessage(obtainMessage(MSG_START, null));
	}

	public void sendFinishMessage() {
		sendMessage(obtainMessage(MSG_FINISH, null));
	}

	/**
	 * T is inferred as RuntimeException at the call site, so no throws clause is needed, and the
	 * erased cast lets the original IOException propagate unchanged.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
