package com.bralatro.wxnote.fragment;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bralatro.wxnote.R;
import com.bralatro.wxnote.image.DisplayImageHelper;
import com.bralatro.wxnote.image.DisplayStyle;

class ImagePagerAdapter extends PagerAdapter {

	final Activity activity;
	final String[] images;

	ImagePagerAdapter(Activity activity, String[] images) {
		this.activity = activity;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View item = activity.getLayoutInflater().inflate(R.layout.view_image_item, container, false);
		DisplayImageHelper.getInstance().displayWithProgress(images[position],
				(ImageView) item.findViewById(R.id.id_iv_item_image),
				(ProgressBar) item.findViewById(R.id.id_pb_item_loading),
				DisplayStyle.OPTIONS_VIEWIMAGE);
		container.addView(item);
		return item;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
