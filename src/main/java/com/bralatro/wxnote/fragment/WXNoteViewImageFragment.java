/*
 * Pages through images passed as a string array in the arguments, starting at
 * extra_view_image_position. A 1-based "page/total" indicator is shown in the title bar.
 * onPageSelected and onResume both redraw the indicator from currentPosition.
 */
package com.bralatro.wxnote.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.youxu.R;

public class WXNoteViewImageFragment extends WXNoteBaseFragment implements
		OnPageChangeListener {
	private int imageCount;
	private int currentPosition;

	/**
	 * Page is already 1-based: the third of five images shows 3/5.
	 */
	private void updateIndicator(int page) {
		titleView.setText((new StringBuilder()).append(page).append("/")
				.append(imageCount).toString());
	}

	@Override
	public String getTitle() {
		// Returns null; the title text comes from updateIndicator instead.
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.wxnote_viewimage_fragment, null);
		ViewPager pager = (ViewPager) root
				.findViewById(R.id.view_pager);
		Bundle bundle = getArguments();
		String images[] = bundle
				.getStringArray("extra_view_images");
		currentPosition = bundle
				.getInt("extra_view_image_position", 0);
		// With no images the pager gets no adapter and imageCount stays 0, so onResume shows 1/0.
		if (images != null && images.length > 0) {
			imageCount = images.length;
			pager.setAdapter(new ImagePagerAdapter(
					activity, images));
			pager.setCurrentItem(currentPosition);
			pager.setOnPageChangeListener(this);
		}
		return root;
	}

	@Override
	protected boolean isTitleHidden() {
		return false;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		// The pager position is 0-based, so one is added before display.
		updateIndicator(position + 1);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onResume() {
		super.onResume();
		updateIndicator(currentPosition + 1);
	}
}
