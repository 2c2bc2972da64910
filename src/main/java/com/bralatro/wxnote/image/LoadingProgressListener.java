package com.bralatro.wxnote.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

class LoadingProgressListener extends com.a.a.b.f.d {
     final ProgressBar progressBar;

     final DisplayImageHelper helper;

    LoadingProgressListener(DisplayImageHelper helper, ProgressBar progressBar) {
        this.helper = helper;
        this.progressBar = progressBar;
    }

    @Override
    public void a(String imageUri, View view) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(String imageUri, View view,
            com.a.a.b.a.b failReason) {
        this.progressBar.setVisibility(View.GONE);
    }
};
