/*
 * Main-thread handler for the homepage. On message 1 it loads the user's portrait into the header
 * image and then asks the fragment to request the share condition. Other message codes are
 * ignored.
 */
package com.bralatro.wxnote.fragment;

import android.os.Handler;
import android.os.Message;

import com.bralatro.wxnote.image.DisplayImageHelper;
import com.bralatro.wxnote.image.DisplayStyle;
import com.bralatro.youxu.database.model.UserInfoEntry;

class HomepageMessageHandler extends Handler {

	final WXHomepageFragment fragment;

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			UserInfoEntry entry = (UserInfoEntry) msg.obj;
			// A null entry gives an empty URL, which is handed to the image loader unchanged.
			String portraitUrl = entry != null ? entry.userInfo.getHeadImgurl()
					: "";
			DisplayImageHelper.getInstance().displayImage(portraitUrl,
					fragment.headerImage,
					DisplayStyle.OPTIONS_PORTRAIT);
			fragment.requestShareCondition();
		}
	}

	HomepageMessageHandler(WXHomepageFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
