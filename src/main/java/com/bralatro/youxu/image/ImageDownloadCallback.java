/*
 * Download callback used by ImageLoader.downloadFile: the file arrives in a ".temp" file and is
 * renamed to the target path only on success.
 */
package com.bralatro.youxu.image;

import android.content.Context;

import java.io.File;

import org.apache.http.Header;

import com.bralatro.youxu.net.callback.FileCallback;
import com.bralatro.youxu.util.Logger;

class ImageDownloadCallback extends FileCallback {
	final ImageLoader loader;
	final String targetPath;
	
	ImageDownloadCallback(ImageLoader loader, boolean dialog, Context context, File file, String target) {
		super(dialog, context, file);
		this.loader = loader;
		this.targetPath = target;
	}

	@Override
	public void onFileSuccess(int statusCode, Header[] headers, File file) {
		Logger.debug(ImageLoader.TAG, "onSuccessFile(): success: " + statusCode);
		
		// Until this rename the target path does not exist, so exists() checks never see a partial
		// file.
		file.renameTo(new File(this.targetPath));
	}

}
