/*
 * Fills ImageViews with 128x128 thumbnails of a task's first image attachment, the url being a
 * numeric server task id. displayImage records the view's latest url, serves the bitmap from
 * MemoryCache when present, and otherwise queues an ImageLoadTask on a five-thread pool. That task
 * calls loadTaskImage, caches the result and posts it through BitmapUpdater; isStale drops results
 * for views since given another url. loadTaskImage queries attachments in the database and reads a
 * saved thumbnail, or else decodes the local attachment file and saves a JPEG thumbnail.
 */
package com.bralatro.youxu.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bralatro.youxu.database.model.ShareItem;
import com.bralatro.youxu.database.table.AttachmentTableDao;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.AttachmentRepository;
import com.bralatro.youxu.net.HttpUtils;
import com.bralatro.youxu.sync.util.FileUtils;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	static final String TAG = ImageLoader.class.getSimpleName();
	MemoryCache memoryCache = new MemoryCache();
	/**
	 * Maps each ImageView to the url it most recently asked for; weak keys let views that are no
	 * longer referenced drop out.
	 */
	private Map viewUrls = Collections.synchronizedMap(new WeakHashMap());
	private ExecutorService executor = Executors.newFixedThreadPool(5);

	private Bitmap decodeFile(File file) {
		FileInputStream stream = null;
		Bitmap bitmap = null;

		try {
			try {
				stream = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(stream);
			} catch (IOException e) {
				Logger.debug(TAG, "decodeFile(): IOException...");
				e.printStackTrace();
			}
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;
	}
	
	/**
	 * Returns null when the id is not positive, no undeleted attachment has an image MIME type, or
	 * no local file exists; no download is started here.
	 */
	Bitmap loadTaskImage(String url) {
		Bitmap bitmap = null;
		String filePath = null;
		
		String taskGuid = url;
		// A url that is not a decimal long makes parseLong throw NumberFormatException, which this
		// method does not catch.
		long taskServerGuid = Long.parseLong(taskGuid);
		Logger.debug(TAG, "loadImageFromUrl(): taskServerGuid is " + taskServerGuid);
		
		if (taskServerGuid > 0) {
			DaoManager daoManager = new DaoManager();
			String selection = String.format("%s = '%s' AND %s = 0",
					AttachmentTableDao.Properties.serverTaskId.columnName,
					taskServerGuid,
					AttachmentTableDao.Properties.isDelete.columnName);
			ArrayList<ShareItem> attachModels = new AttachmentRepository(daoManager).query(
					null, selection, null, null);
			daoManager.closeDatabase();
			
			Logger.debug(TAG, "loadImageFromUrl(): attachModels size is " + (attachModels != null ? attachModels.size() : "NULL"));
			
			ShareItem attachModel = null;
			// Takes the first attachment, in query order, whose extension maps to an image/ MIME
			// type.
			if (attachModels != null && attachModels.size() > 0) {
				for (ShareItem item : attachModels) {
					String fileName = item.attachment.getFileName();
					
					if (!TextUtils.isEmpty(fileName)) {
						// The extension is the text after the last dot, e.g. "scan.PNG" gives
						// "PNG", looked up as "png"; a name without a dot yields the whole name.
						String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
						if (TextUtils.isEmpty(suffix)) {
							suffix = "";
						}
						String mimeType = AppContext.getMimeType(suffix.toLowerCase());
						Logger.debug(TAG, "loadImageFromUrl(): suffix is " + suffix
								+ ", mimeType is " + mimeType);
						
						if (!TextUtils.isEmpty(mimeType) && mimeType.startsWith("image/")) {
							attachModel = item;
							break;
						}
					}
				}
			}
			
			Logger.debug(TAG, "loadImageFromUrl(): attachModel is " + attachModel);
			if (attachModel != null) {
				String user_id = AppUtils.getPreferenceString("user_id", "-1");
				String extName = attachModel.attachment.getFileName();
				
				String smallDirName = AppContext.getDirPath(user_id, "task", "files");
				String smallFileName = String.valueOf((taskServerGuid + "-" + extName).hashCode());
				File smallFile = new File(smallDirName + smallFileName);
				if (smallFile.exists()) {
					bitmap = decodeFile(smallFile);
				}
				
				if (bitmap == null) {
					String tmpDirName = AppContext.getFilesDirPath(user_id, "task",
							String.valueOf(attachModel.attachment.getId()));
					String tmpFilePath = tmpDirName + extName;
					File tmpFile = new File(tmpFilePath);
					// The attachment is expected in a per-attachment directory; if it sits
					// directly in the user's task directory instead, it is moved there first.
					if (tmpFile.exists()) {
						filePath = tmpFilePath;
					} else {
						String preDirName = AppContext.getDirPath(user_id + File.separatorChar + "task");
						String fromPath = preDirName + extName;
						File fromFile = new File(fromPath);
						if (fromFile.exists()) {
							FileUtils.moveFile(preDirName, tmpDirName, extName);
							filePath = tmpFilePath;
						}
					}
					
					// 本地没有附件文件时不解码
					if (filePath != null) {
						bitmap = decodeSampledBitmap(new File(filePath));
						
						if (bitmap != null) {
							saveBitmap(smallDirName, smallFileName, bitmap);
						}
					}
				}
			}
		}
		
		return bitmap;
	}
	
	/**
	 * Starts an asynchronous download into tmpFilePath plus ".temp", creating the directory first,
	 * and returns tmpFilePath at once, before the file exists.
	 */
	private String downloadFile(String tmpDirName, String tmpFilePath, String url) {
		String temp = tmpFilePath + ".temp";
		File tmpDir = new File(tmpDirName);
		if (!tmpDir.exists()) {
			tmpDir.mkdirs();
		}
		File file = new File(temp);
		
		HttpUtils.getUrlAsync(url, new ImageDownloadCallback(this, false, null, file, tmpFilePath));
		
		return tmpFilePath;
	}
	
	public static void copyStream(InputStream btInputStream, OutputStream opStream) {
		try {
			byte[] buffer = new byte[1024];
			int len = 0;
			while  ( (len = btInputStream.read(buffer, 0, 1024)) != -1) {
				opStream.write(buffer, 0, len);
			}
		} catch (Exception e) {
			Log.e("", "CopyStream catch Exception...");
		} 
	}
	
	private void saveBitmap(String smallDirName, String smallFileName, Bitmap bitmap) {
		File smallDir = new File(smallDirName);
		if (!smallDir.exists()) {
			smallDir.mkdirs();
		}
		
		FileOutputStream smallOut = null;
		
		try {
			File sFile = new File(smallDirName, smallFileName);
			smallOut = new FileOutputStream(sFile);
			
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, smallOut);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (smallOut != null) {
				try {
					smallOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A request is stale when its view now maps to another url or to none, e.g. after
	 * displayImage(v, "7") then displayImage(v, "9") the request for "7" is stale.
	 */
	boolean isStale(ImageRequest request) {
		String url = (String) viewUrls.get(request.view);
		if (url == null || !url.equals(request.url)) {
			return true;
		} else {
			return false;
		}
	}

	private Bitmap decodeSampledBitmap(File file) {
		FileInputStream stream = null;
		Bitmap bitmap = null;

		try {
			try {
				stream = new FileInputStream(file);

				BitmapFactory.Options options = new BitmapFactory.Options();
				// This bounds-only pass reads width and height by path without allocating pixels;
				// the stream opened above stays unread for the real decode.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getPath(), options);
				int width = options.outWidth;
				int height = options.outHeight;
				
				int i = 128;

				int inSampleSize = 1;
				// Halves while both halves stay above 128, e.g. 1000x800 goes to 500x400 then
				// 250x200, giving inSampleSize 4, since 125 is not above 128.
				while (width / 2 > i && height / 2 > i) {
					width /= 2;
					height /= 2;
					inSampleSize *= 2;
				}

				Logger.debug(TAG, "decodeFile(): inSampleSize is " + inSampleSize);

				options.inJustDecodeBounds = false;
				options.inSampleSize = inSampleSize;
				
				Bitmap decodeBitmap = BitmapFactory.decodeStream(stream, null, options);
				bitmap = ThumbnailUtils.extractThumbnail(decodeBitmap,
						128, 128);
				
				Logger.debug(TAG, "loadImageFromUrl(): thumbImage is " + bitmap);
				
				if (decodeBitmap != bitmap) {
					decodeBitmap.recycle();
				}
			} catch (IOException e) {
				Logger.debug(TAG, "decodeFile(): IOException...");
				e.printStackTrace();
			}
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;
	}

	private void queueLoad(ImageView view, String url) {
		ImageRequest p = new ImageRequest(this, view, url);
		executor.submit(new ImageLoadTask(this, p));
	}

	/**
	 * Stops the pool from taking new tasks, recycles all cached bitmaps and forgets every view's
	 * url, so running tasks then find their requests stale.
	 */
	public void clear() {
		if (executor != null) {
			executor.shutdown();
		}
		
		memoryCache.clear();
		viewUrls.clear();
	}

	public void displayImage(ImageView view, String url) {
		// Recorded before the cache lookup so any task already running for this view with an older
		// url finds itself stale.
		viewUrls.put(view, url);

		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			queueLoad(view, url);
		}
	}
}
