package com.bralatro.wxnote.fragment;

import android.os.Handler;
import android.os.Message;

import com.bralatro.wxnote.image.DisplayImageHelper;
import com.bralatro.wxnote.image.DisplayStyle;
import com.bralatro.youxu.database.model.Setting;

class HomepageMessageHandler extends Handler {

	final WXHomepageFragment fragment;

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Setting setting = (Setting) msg.obj;
			String portraitUrl = setting != null ? setting.setting.getHeadImgurl()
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
