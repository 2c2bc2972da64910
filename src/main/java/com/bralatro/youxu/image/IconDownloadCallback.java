/*
 * Download callback for AppIconLoader: the icon arrives in a temporary file and is renamed to its
 * cache path on success.
 */
package com.bralatro.youxu.image;

import android.content.Context;

import java.io.File;

import org.apache.http.Header;

import com.bralatro.youxu.net.callback.FileCallback;
import com.bralatro.youxu.util.Logger;

final class IconDownloadCallback extends FileCallback {
	final String targetPath;
	
	IconDownloadCallback(boolean dialog, Context context, File file, String target) {
		super(dialog, context, file);
		this.targetPath = target;
	}

	@Override
	public void onFileSuccess(int statusCode, Header[] headers, File file) {
		Logger.debug(AppIconLoader.TAG, "onSuccessFile(): success: " + statusCode);
		
		// Renaming only after success keeps partial downloads off the path that getDrawable tests
		// with exists().
		file.renameTo(new File(this.targetPath));
	}

}
