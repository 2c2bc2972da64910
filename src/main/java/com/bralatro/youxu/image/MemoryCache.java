/*
 * Keeps decoded bitmaps in an access-ordered map and tracks their total byte size. After each put
 * it evicts least recently used entries until the total fits the limit, which is a tenth of the
 * VM's maximum heap; evicted and cleared bitmaps are recycled.
 */
package com.bralatro.youxu.image;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.bralatro.youxu.util.Logger;

public class MemoryCache {
	private static final String TAG = MemoryCache.class.getSimpleName();
	/**
	 * With accessOrder true, get moves an entry to the end, so iteration starts at the least
	 * recently used one.
	 */
	private Map bitmaps = Collections.synchronizedMap(new LinkedHashMap(10, 1.5F, true));
	private long currentSize = 0L;
	private long maxSize;

	public MemoryCache() {
		this.maxSize = 1000000L;
		// Overrides the 1000000 set just above; e.g. a 64 MiB heap gives a limit of 6710886 bytes.
		this.setMaxSize(Runtime.getRuntime().maxMemory() / 10L);
	}

	private void trimToSize() {
		Logger.debug(TAG, "checkSize(): before, mCurrentSize is " + this.currentSize
				+ ", mMaxLimit is " + this.maxSize + ", mMemoryCache Len is " + this.bitmaps.size());
		
		if (this.currentSize > this.maxSize) {
			Iterator iter = this.bitmaps.entrySet().iterator();

			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				// Removes entries from the head, the least recently used, until currentSize is at
				// or below maxSize.
				this.currentSize -= this.sizeOf((Bitmap) entry.getValue());
				Bitmap b = (Bitmap) entry.getValue();

				if (b != null) {
					b.recycle();
				}

				iter.remove();

				if (this.currentSize <= this.maxSize) {
					break;
				}
			}
		}

		Logger.debug(TAG, "checkSize(): after, mCurrentSize is " + this.currentSize
				+ ", mMaxLimit is " + this.maxSize + ", mMemoryCache Len is " + this.bitmaps.size());
	}
	
	long sizeOf(Bitmap bitmap) {
		// Gives the bytes of pixel data, e.g. a 128x128 ARGB_8888 bitmap has 512-byte rows, so
		// 65536; null counts as 0.
		return bitmap != null ? bitmap.getRowBytes() * bitmap.getHeight() : 0L;
	}

	public Bitmap get(String id) {
		try {
			if (this.bitmaps.containsKey(id)) {
				return (Bitmap) this.bitmaps.get(id);
			}
		} catch (NullPointerException e) {
			Logger.debug(TAG, "get(): Occur NullPointerException...");
			e.printStackTrace();
		}

		return null;
	}

	public void clear() {
		Logger.debug(TAG, "clear(): before, mMemoryCache size is " + this.bitmaps.size());
		
		Iterator iter = this.bitmaps.entrySet().iterator();
		
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Bitmap b = (Bitmap) entry.getValue();
			
			if (b != null) {
				b.recycle();
			}
			
	         iter.remove();
		}

		Logger.debug(TAG, "clear(): after, mMemoryCache size is " + this.bitmaps.size());
	}
	
	public void setMaxSize(long maxSize) {
		this.maxSize = maxSize;
		Logger.debug(TAG,
				"setLimit(): MemoryCache will use up to " + maxSize / 1024.0D / 1024.0D + "MB");
	}

	public void put(String id, Bitmap bitmap) {
		if (this.bitmaps.containsKey(id)) {
			// Subtracts the replaced bitmap's size so each key is counted once; the old bitmap is
			// not recycled.
			this.currentSize -= this.sizeOf((Bitmap) this.bitmaps.get(id));
		}

		this.bitmaps.put(id, bitmap);
		this.currentSize += this.sizeOf(bitmap);
		
		this.trimToSize();
	}
}
