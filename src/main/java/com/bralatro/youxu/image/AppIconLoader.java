/*
 * Loads icons by name into ImageViews off the calling thread. loadIcon checks a map of soft
 * references; on a miss it queues an IconLoadTask on a three-thread pool. That task calls
 * getDrawable to read the icon from a per-user disk directory or start a download, caches a soft
 * reference, and posts the result to an IconHandler that sets the view.
 */
package com.bralatro.youxu.image;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bralatro.youxu.net.HttpUtils;
import com.bralatro.youxu.sync.remote.impl.api.ApiConfig;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.Logger;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppIconLoader {
	static final String TAG = AppIconLoader.class.getSimpleName();
	private static final int defaultFlags = 0;

	/**
	 * Keyed by icon name, with SoftReference values that may hold null, so a hit also needs a
	 * non-null referent.
	 */
	Map cache = Collections.synchronizedMap(new HashMap());
	private ExecutorService executor;
	private String cachePath;
	
	public AppIconLoader(String user_id) {
		cachePath = AppContext.getDirPath(user_id, "AppIcons");
		
		File file = new File(cachePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		
		Logger.debug(TAG, "AppIconLoader(): mIconCachePath is " + cachePath);
	}
	
	/**
	 * Synchronized, so the pool's threads read or start downloading only one icon at a time per
	 * loader; an empty or null name returns null.
	 */
	final synchronized Drawable getDrawable(String name) {
		Drawable d = null;
		
		if (!TextUtils.isEmpty(name)) {
			String path = this.getCachePath(name);
			
			File file = new File(path);
			if (file.exists()) {
				d = Drawable.createFromPath(path);
			} else {
				d = downloadIcon(name, path);
			}
		}
		
		return d;
	}
	
	/**
	 * The download runs asynchronously into path plus ".temp", so the exists check below only
	 * succeeds if a file is already at path; otherwise null is returned.
	 */
	private static Drawable downloadIcon(String name, String path) {
		String temp = path + ".temp";
		File file = new File(temp);
		String url = ApiConfig.API_ROOT + name;
		
		HttpUtils.getUrlAsync(url, new IconDownloadCallback(false, null, file, path));
		
		Drawable d = null;
		file = new File(path);
		if (file.exists()) {
			d = Drawable.createFromPath(path);
		}
		
		return d;
	}
	
	private String getCachePath(String name) {
		return cachePath + name;
	}

	public Drawable loadIcon(String name, ImageView view) {
		if (cache == null) {
			cache = Collections.synchronizedMap(new HashMap());
		}

		if (cache.containsKey(name)) {
			// 如果Map缓存中，有该图片的缓存，则取Map缓存中的软引用缓存
			SoftReference ref = (SoftReference) cache.get(name);
			Drawable d = null;
			if (ref != null) {
				// 取软引用中的缓存
				d = (Drawable) ref.get();
			}

			// 如果软引用中有缓存，则返回软引用中的缓存
			if (d != null) {
				return d;
			}
		}
		
		// Handler() binds to the calling thread's Looper, so loadIcon must run on a thread that
		// has one, normally the UI thread.
		IconHandler mHandler = new IconHandler(this);
		if (executor == null) {
			synchronized (this) {
				executor = Executors.newFixedThreadPool(3);
			}
		}
		
		executor.execute(new IconLoadTask(this, name, view, mHandler));
		
		return null;
	}
	
	public void clear() {
		synchronized (this) {
			if (executor != null) {
				executor.shutdown();
				executor = null;
			}

			cache.clear();
		}
	}
}
