/*
 * Carries the target view and the loaded drawable, which may be null, from IconLoadTask to
 * IconHandler.
 */
package com.bralatro.youxu.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class IconMessage {
	final AppIconLoader loader;
	public ImageView view;
	public Drawable drawable;
	
	public IconMessage(AppIconLoader loader, ImageView view, Drawable image) {
		this.loader = loader;
		this.view = view;
		this.drawable = image;
	}

}
