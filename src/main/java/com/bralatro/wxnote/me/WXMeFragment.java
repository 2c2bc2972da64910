package com.bralatro.wxnote.me;

import com.bralatro.wxnote.me.item.IntroductionItem;
import com.bralatro.wxnote.me.item.MeInfoItem;
import com.bralatro.wxnote.me.item.SettingsItem;
import com.bralatro.wxnote.me.item.TagManageItem;
import com.bralatro.wxnote.me.item.UserInfoItem;

import java.util.ArrayList;

/**
 * The Me page: user info, introduction, tag management and settings.
 */
public class WXMeFragment extends WXBaseMeInfoFragment {

    /**
     * Rows appear in this order. userInfo is null when no user row exists, and the first two items
     * receive it as is.
     */
    @Override
    protected ArrayList<MeInfoItem> createItems() {
        ArrayList<MeInfoItem> items = new ArrayList<MeInfoItem>();
        items.add(new UserInfoItem(this, userInfo));
        items.add(new IntroductionItem(this, userInfo));
        items.add(new TagManageItem(this));
        items.add(new SettingsItem(this));
        return items;
    }
}
