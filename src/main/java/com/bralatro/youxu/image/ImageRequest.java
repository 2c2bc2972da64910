/*
 * Pairs an ImageView with the url it should show, for ImageLoader's staleness checks.
 */
package com.bralatro.youxu.image;

import android.widget.ImageView;

class ImageRequest {
	final ImageLoader loader;
	ImageView view;
	String url;
	
	public ImageRequest(ImageLoader loader, ImageView view, String url) {
		this.loader = loader;
		this.view = view;
		this.url = url;
	}

}
