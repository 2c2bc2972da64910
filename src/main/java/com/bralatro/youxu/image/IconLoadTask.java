/*
 * Pool task that loads one icon through AppIconLoader.getDrawable, caches it as a soft reference
 * and sends it to the handler for display on the handler's thread.
 */
package com.bralatro.youxu.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

class IconLoadTask implements Runnable {
	final Handler handler;
	final AppIconLoader loader;
	final String url;
	final ImageView view;
	
	IconLoadTask(AppIconLoader loader, String url, ImageView view, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.view = view;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			Drawable d = loader.getDrawable(url);
			// A null drawable is cached too; loadIcon then finds a null referent and queues
			// another load.
			loader.cache.put(url, new SoftReference(d));
			
			IconMessage obj = new IconMessage(loader, view, d);
			Message message = handler.obtainMessage(0, obj);
			handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
