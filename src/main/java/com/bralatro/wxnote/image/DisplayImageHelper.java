package com.bralatro.wxnote.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.bralatro.wxnote.R;

/*
 * Singleton helper for loading and displaying images
 */
public class DisplayImageHelper {

    private static final String TAG = DisplayImageHelper.class.getName();

    private DisplayImageOptions viewImageOptions;

    private DisplayImageOptions detailOptions;

    private DisplayImageOptions portraitOptions;

    private DisplayImageOptions defaultOptions;

    private static DisplayImageHelper instance;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    synchronized public static DisplayImageHelper getInstance() {
        if (instance == null) {
            instance = new DisplayImageHelper();
        }

        return instance;
    }

    private DisplayImageHelper() {
    }

    /**
     * The option sets are built lazily on first use and then reused.
     */
    private DisplayImageOptions getDefaultOptions() {
        if (defaultOptions == null) {
            // The list default shows a placeholder while loading and caches in both memory and on
            // disk.
            defaultOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_index_image).showImageForEmptyUri(R.drawable.default_index_image)
                    .showImageOnFail(R.drawable.default_index_image).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        }
        return defaultOptions;
    }

    private DisplayImageOptions getDetailOptions() {
        if (detailOptions == null) {
            // The detail and view-image sets clear the view before loading and cache only on disk,
            // not in memory.
            detailOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_index_image)
                    .showImageOnFail(R.drawable.default_index_image).resetViewBeforeLoading(true).cacheOnDisk(true).considerExifParams(true).build();
        }
        return detailOptions;
    }

    private DisplayImageOptions getViewImageOptions() {
        if (viewImageOptions == null) {
            viewImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_index_image)
                    .showImageOnFail(R.drawable.default_index_image).resetViewBeforeLoading(true).cacheOnDisk(true).considerExifParams(true).build();
        }
        return viewImageOptions;
    }

    private DisplayImageOptions getPortraitOptions() {
        if (portraitOptions == null) {
            // The portrait set uses the portrait placeholder for empty or failed URIs.
            portraitOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_portrait_image)
                    .showImageOnFail(R.drawable.default_portrait_image).cacheOnDisk(true).cacheInMemory(true).considerExifParams(true).build();
        }
        return portraitOptions;
    }


    /**
     * Loads the bitmap of an image at the given target size
     */
    public Bitmap loadBitmap(String imageUrl, int maxWidth, int maxHeight) {
        // loadImageSync blocks until the image is loaded, so call this off the main thread.
        ImageSize size = new ImageSize(maxWidth, maxHeight);
        return ImageLoader.getInstance().loadImageSync(imageUrl, size);
    }

    /**
     * Setup default configuration
     */
    public void init(Context context) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        builder.threadPoolSize(3);
        builder.threadPriority(3);
        // The memory cache keeps only one decoded size per image URI.
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
        builder.diskCacheSize(50 * 1024 * 1024);
        // LIFO runs the newest requests first, so rows currently on screen load before rows
        // scrolled away.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        builder.writeDebugLogs();
        ImageLoader.getInstance().init(builder.build());
    }

    /**
     * Display a thumbnail of the image scaled to the given width, keeping its aspect ratio
     *
     * @param img           The ImageView control
     * @param path          The path of the image
     * @param sizeNeeded    Target width of the thumbnail in pixels
	 */

    public void displayThumbnail(final ImageView img, final String path, int sizeNeeded, DisplayStyle style) {
        // Always uses the detail options. The listener rescales the result to sizeNeeded once it
        // loads.
        ImageLoader.getInstance().displayImage(path, img, getDetailOptions(), new ThumbnailListener(this,sizeNeeded,img));
    }

    /**
     * Display the image from url, showing the progress bar while it loads.
     *
     * @param imageUrl            The path of the image
     * @param targetImg           The ImageView control
     * @param progressBar         The progress bar shown while loading
     * @param style				  Display style
     */
    public void displayWithProgress(final String imageUrl, final ImageView targetImg,
            final ProgressBar progressBar, DisplayStyle style) {
        // OPTIONS_VIEWIMAGE selects the detail set. Every other style, including null, uses the
        // view-image set.
        DisplayImageOptions options = getViewImageOptions();
        if (style == DisplayStyle.OPTIONS_VIEWIMAGE) {
            options = getDetailOptions();
        }

        ImageLoader.getInstance().displayImage(imageUrl, targetImg, options, new LoadingProgressListener(this,progressBar));
    }

    /**
     * Display the image from url.
     *
     * @param imageUrl            The path of the image
     * @param targetImg           The ImageView control
     * @param style				  Display style
     */
    public void displayImage(final String imageUrl, final ImageView targetImg, DisplayStyle style) {
        // DETAILS and PORTRAIT have their own sets. LIST, VIEWIMAGE and null all fall back to the
        // default set.
        DisplayImageOptions options = getDefaultOptions();
        if (style == DisplayStyle.OPTIONS_DETAILS) {
            options = getDetailOptions();
        } else if (style == DisplayStyle.OPTIONS_PORTRAIT) {
            options = getPortraitOptions();
        }
        ImageLoader.getInstance().displayImage(imageUrl, targetImg, options, null);
    }

}
