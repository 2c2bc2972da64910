/*
 * Builds the about section of the profile screen: two tappable rows titled from string resources,
 * each opening an HTML page through AppUtils.openHtmlFragment. The item is its own click listener,
 * and onClick tells the rows apart by view id.
 */
package com.bralatro.wxnote.me.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.wxnote.R;
import com.bralatro.wxnote.me.WXBaseMeInfoFragment;
import com.bralatro.youxu.util.AppUtils;

public class AboutItem extends MeInfoItem {
    /**
     * Remote page opened by the function row, whereas the description row loads a page bundled in
     * the app's assets.
     */
    private static final String ABOUT_URL = "http://mp.weixin.qq.com/s?__biz=PLACEHOLDER&mid=0&idx=1&sn=placeholder#rd";

    public AboutItem(WXBaseMeInfoFragment fragment) {
        super(fragment);
    }

    /**
     * The row must contain a TextView with id item_title, or findViewById returns null and setText
     * throws.
     */
    private void setItemTitle(View row, int resId) {
        TextView text = (TextView) row.findViewById(R.id.item_title);
        text.setText(resId);
    }

    @Override
    public View createView(ViewGroup parent) {
        // Inflated without a parent, so the caller is responsible for attaching the returned view.
        View v = inflater.inflate(R.layout.me_info_about, null);

        View descRow = v.findViewById(R.id.row_about_desc);
        View functionRow = v.findViewById(R.id.row_about_function);

        descRow.setOnClickListener(this);
        functionRow.setOnClickListener(this);

        setItemTitle(descRow, R.string.about_desc_title);
        setItemTitle(functionRow, R.string.about_function_title);
        return v;
    }

    @Override
    public void onClick(View view) {
        // Only the two rows registered in createView reach this method; any other id does nothing.
        switch (view.getId()) {
            case R.id.row_about_desc:
        		// The page title reuses the row's title string, so the opened page is headed like
        		// the tapped row.
        		AppUtils.openHtmlFragment(fragment.getActivity(), fragment
        				.getActivity().getString(R.string.about_desc_title),
                        "file:///android_asset/about/aboutus.html");
                break;
            case R.id.row_about_function:
                AppUtils.openHtmlFragment(fragment.getActivity(), fragment.getActivity().getString(
                        R.string.about_function_title), ABOUT_URL);
                break;
            default:
                break;
        }
    }
}
