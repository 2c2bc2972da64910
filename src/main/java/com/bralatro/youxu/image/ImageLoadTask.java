/*
 * Pool task that builds one request's thumbnail through loadTaskImage, caches it, and posts a
 * BitmapUpdater to the UI thread only if the view still wants this url; the view's context must be
 * an Activity.
 */
package com.bralatro.youxu.image;

import android.app.Activity;
import android.graphics.Bitmap;

class ImageLoadTask implements Runnable
{
	final ImageLoader loader;
	ImageRequest request;
	
	ImageLoadTask(ImageLoader loader, ImageRequest r)
	{
		this.loader = loader;
		request = r;
	}
	
	public void run()
	{
		if (!loader.isStale(request)) {
			Bitmap bmp = loader.loadTaskImage(request.url);
			loader.memoryCache.put(request.url, bmp);
			
			if (!loader.isStale(request)) {
				BitmapUpdater bd = new BitmapUpdater(loader, bmp, request);
				Activity a = (Activity) request.view.getContext();
				a.runOnUiThread(bd);
			}
		}
	}
}
