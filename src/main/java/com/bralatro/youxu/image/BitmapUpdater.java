/*
 * Sets a loaded bitmap on its request's view on the UI thread, skipping null bitmaps and requests
 * made stale by a newer displayImage.
 */
package com.bralatro.youxu.image;

import android.graphics.Bitmap;

class BitmapUpdater implements Runnable
{
	final ImageLoader loader;
	Bitmap bitmap;
	ImageRequest request;
	
	public BitmapUpdater(ImageLoader loader, Bitmap b, ImageRequest p) {
		this.loader = loader;
		bitmap = b;
		request = p;
	}
	
	public void run()
	{
		if (!loader.isStale(request) && bitmap != null) {
			request.view.setImageBitmap(bitmap);
		}
	}
}
