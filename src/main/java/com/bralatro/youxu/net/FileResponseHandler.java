package com.bralatro.youxu.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;

/**
 * Writes the body of a response into a file.
 */
public abstract class FileResponseHandler extends AsyncResponseHandler {
	private final File file;

	public FileResponseHandler(File file) {
		this.file = file;
	}

	protected abstract void onFileSuccess(int statusCode, Header[] headers, File file);

	protected abstract void onFileFailure(int statusCode, Header[] headers, File file, Throwable throwable);

	@Override
	protected void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				if (responseBody != null) {
					out.write(responseBody);
				}
			} finally {
				out.close();
			}
			onFileSuccess(statusCode, headers, file);
		} catch (IOException e) {
			onFailure(statusCode, headers, responseBody, e);
		}
	}

	@Override
	protected void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		file.delete();
		onFileFailure(statusCode, headers, file, error);
	}
}
