package com.bralatro.wxnote.me;

import com.bralatro.wxnote.me.item.AboutItem;
import com.bralatro.wxnote.me.item.LogoutItem;
import com.bralatro.wxnote.me.item.MeInfoItem;
import com.bralatro.wxnote.me.item.MiscItem;

import java.util.ArrayList;

/**
 * Settings: update check and feedback, about, logout.
 */
public class WXSettingsFragment extends WXBaseMeInfoFragment {

    /**
     * Rows in screen order; none of them is given userInfo, so this page looks the same whether or
     * not a user was loaded.
     */
    @Override
    protected ArrayList<MeInfoItem> createItems() {
        ArrayList<MeInfoItem> items = new ArrayList<MeInfoItem>();
        items.add(new MiscItem(this));
        items.add(new AboutItem(this));
        items.add(new LogoutItem(this));
        return items;
    }
}
