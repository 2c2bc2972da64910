/*
 * Keeps a progress bar in step with one image load. DisplayImageHelper.displayWithProgress passes
 * this listener to the image loader, which calls it when the load starts and when it ends.
 */
package com.bralatro.wxnote.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import android.view.View;
import android.widget.ProgressBar;

class LoadingProgressListener extends SimpleImageLoadingListener {
     final ProgressBar progressBar;

     final DisplayImageHelper helper;

    LoadingProgressListener(DisplayImageHelper helper, ProgressBar progressBar) {
        this.helper = helper;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
        // A failed load hides the bar just as a completed one does, and the view keeps the failure
        // image set in the display options.
        this.progressBar.setVisibility(View.GONE);
    }
};
