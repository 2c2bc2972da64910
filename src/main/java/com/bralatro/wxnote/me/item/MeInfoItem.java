/*
 * Base for the rows of the profile screen: each subclass inflates its own view in createView and
 * handles its own taps in onClick. The constructors set the shared inflater, the fragment and an
 * optional UserInfoEntry, and loadPortrait gives subclasses one way to show the user's head image.
 */
package com.bralatro.wxnote.me.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralatro.wxnote.image.DisplayImageHelper;
import com.bralatro.wxnote.image.DisplayStyle;
import com.bralatro.wxnote.me.WXBaseMeInfoFragment;
import com.bralatro.youxu.database.model.UserInfoEntry;
import com.bralatro.youxu.util.Logger;

public abstract class MeInfoItem implements View.OnClickListener {
    private static final String TAG = MeInfoItem.class.getSimpleName();

    /**
     * Stays null when the fragment or its activity is missing at construction, and subclasses'
     * createView would then throw on inflate.
     */
    protected LayoutInflater inflater = null;

    protected WXBaseMeInfoFragment fragment;
    protected UserInfoEntry item;

    public MeInfoItem(WXBaseMeInfoFragment fragment) {
        this.fragment = fragment;
        Logger.log(TAG, "WXMeInfoItemBase(): fragment is " + fragment);
        if (fragment != null && fragment.getActivity() != null) {
            inflater = LayoutInflater.from(fragment.getActivity());
        }

    }

    public MeInfoItem(WXBaseMeInfoFragment fragment, UserInfoEntry item) {
        this(fragment);
        this.item = item;
    }

    public abstract View createView(ViewGroup parent);

    protected void loadPortrait(ImageView imageView) {
        // With no entry an empty URL is passed; when an entry is present, its userInfo must not be
        // null.
        String imageUrl = item != null ? item.userInfo.getHeadImgurl() : "";
        DisplayImageHelper.getInstance().displayImage(imageUrl, imageView, DisplayStyle.OPTIONS_PORTRAIT);
    }

}
