/*
 * Receives IconMessage objects posted by IconLoadTask and applies them on the handler's thread,
 * using a fallback drawable resource when no icon was loaded.
 */
package com.bralatro.youxu.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.bralatro.youxu.R;

class IconHandler extends Handler {
	final AppIconLoader owner;
	
	IconHandler(AppIconLoader owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		IconMessage obj = (IconMessage) msg.obj;
		final Drawable d = obj.drawable;
		
		if (d == null) {
			obj.view.setImageResource(R.drawable.file_type_f);
		} else {
			obj.view.setImageDrawable(d);
		}
	}
}
