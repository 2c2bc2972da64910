package com.bralatro.wxnote.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.a.a.b.a.f;
import com.a.a.b.a.h;
import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.a.a.b.l;
import com.bralatro.wxnote.R;

/*
 * Singleton helper for loading and displaying images
 */
public class DisplayImageHelper {

    private static final String TAG = DisplayImageHelper.class.getName();

    private d_2 viewImageOptions;

    private d_2 detailOptions;

    private d_2 portraitOptions;

    private d_2 defaultOptions;

    private static DisplayImageHelper instance;

    synchronized public static DisplayImageHelper getInstance() {
        if (instance == null) {
            instance = new DisplayImageHelper();
        }

        return instance;
    }

    private DisplayImageHelper() {
    }

    private d_2 getDefaultOptions() {
        if (defaultOptions == null) {
            defaultOptions = new f_2().b(R.drawable.default_index_image).c(R.drawable.default_index_image)
                    .d(R.drawable.default_index_image).b(true).d(true).e(true).d();
        }
        return defaultOptions;
    }

    private d_2 getDetailOptions() {
        if (detailOptions == null) {
            detailOptions = new f_2().c(R.drawable.default_index_image)
                    .d(R.drawable.default_index_image).a(true).d(true).e(true).d();
        }
        return detailOptions;
    }

    private d_2 getViewImageOptions() {
        if (viewImageOptions == null) {
            viewImageOptions = new f_2().c(R.drawable.default_index_image)
                    .d(R.drawable.default_index_image).a(true).d(true).e(true).d();
        }
        return viewImageOptions;
    }

    private d_2 getPortraitOptions() {
        if (portraitOptions == null) {
            portraitOptions = new f_2().c(R.drawable.default_portrait_image)
                    .d(R.drawable.default_portrait_image).d(true).b(true).e(true).d();
        }
        return portraitOptions;
    }


    /**
     * Loads the bitmap of an image at the given target size
     */
    public Bitmap loadBitmap(String imageUrl, int maxWidth, int maxHeight) {
        f size = new f(maxWidth, maxHeight);
        return g_2.a().a(imageUrl, size);
    }

    /**
     * Setup default configuration
     */
    public void init(Context context) {
        l config = new l(context);
        config.a(3);
        config.b(3);
        config.a();
        config.b(new com.a.a.a.a.b.c());
        config.f(50 * 1024 * 1024);
        config.a(h.LIFO);
        config.b();
        g_2.a().a(config.c());
    }

    /**
     * Display a thumbnail of the image scaled to the given width, keeping its aspect ratio
     *
     * @param img           The ImageView control
     * @param path          The path of the image
     * @param sizeNeeded    Target width of the thumbnail in pixels
	 */

    public void displayThumbnail(final ImageView img, final String path, int sizeNeeded, DisplayStyle style) {
        g_2.a().a(path, img, getDetailOptions(), new ThumbnailListener(this,sizeNeeded,img));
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
        d_2 options = getViewImageOptions();
        if (style == DisplayStyle.OPTIONS_VIEWIMAGE) {
            options = getDetailOptions();
        }

        g_2.a().a(imageUrl, targetImg, options, new LoadingProgressListener(this,progressBar));
    }

    /**
     * Display the image from url.
     *
     * @param imageUrl            The path of the image
     * @param targetImg           The ImageView control
     * @param style				  Display style
     */
    public void displayImage(final String imageUrl, final ImageView targetImg, DisplayStyle style) {
        d_2 options = getDefaultOptions();
        if (style == DisplayStyle.OPTIONS_DETAILS) {
            options = getDetailOptions();
        } else if (style == DisplayStyle.OPTIONS_PORTRAIT) {
            options = getPortraitOptions();
        }
        g_2.a().a(imageUrl, targetImg, options, null);
    }

}
