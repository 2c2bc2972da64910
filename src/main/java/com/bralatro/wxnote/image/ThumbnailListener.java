/*
 * Resizes each loaded image to a fixed width before showing it. displayThumbnail passes one of
 * these listeners per request, carrying the width wanted.
 */
package com.bralatro.wxnote.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;

class ThumbnailListener extends SimpleImageLoadingListener {
     final int targetWidth;

     final ImageView imageView;

     final DisplayImageHelper helper;

    ThumbnailListener(DisplayImageHelper helper, int targetWidth, ImageView img) {
        this.helper = helper;
        this.targetWidth = targetWidth;
        this.imageView = img;
    }

    // Scales the loaded image to the target width, keeping its aspect ratio
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        int width = loadedImage.getWidth(), height = loadedImage.getHeight();
        int newWidth = targetWidth;
        // The height keeps the aspect ratio: an 800x600 image at target width 200 gives
        // 200/800*600 = 150, and the cast truncates any fraction toward zero.
        int newHeight = (int) (newWidth * 1.0f / width * height);

        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(loadedImage, newWidth,
                newHeight);
        // The original is recycled only when the thumbnail is a different bitmap, so the bitmap
        // about to be displayed is not freed.
        if (thumbnail != null && thumbnail != loadedImage) {
            loadedImage.recycle();
        }
        imageView.setImageBitmap(thumbnail);
    }
};
