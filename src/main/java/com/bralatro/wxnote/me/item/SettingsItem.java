/*
 * Shows one row from the shared items layout, titled with the settings string. A tap anywhere on
 * it creates a WXSettingsFragment carrying the same title under extra_title and places it in the
 * id_fragment_placeholder container through AppUtils.replaceFragment.
 */
package com.bralatro.wxnote.me.item;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.wxnote.R;
import com.bralatro.wxnote.me.WXBaseMeInfoFragment;
import com.bralatro.wxnote.me.WXSettingsFragment;
import com.bralatro.youxu.util.AppUtils;

public class SettingsItem extends MeInfoItem {
    public SettingsItem(WXBaseMeInfoFragment fragment) {
        super(fragment);
    }

    @Override
    public View createView(ViewGroup parent) {
        // The items layout supplies the item_title TextView; TagManageItem and BaseListAdapter
        // inflate the same layout.
        View v = inflater.inflate(R.layout.items, null);
        v.setOnClickListener(this);

        TextView title = (TextView) v.findViewById(R.id.item_title);
        title.setText(R.string.settings_title);

        return v;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putString("extra_title", fragment.getActivity().getString(R.string.settings_title));
        // A new fragment is created on every tap; its arguments are set through
        // Fragment.instantiate, so they stay with the fragment if it is recreated.
        WXSettingsFragment settingFrag =
                (WXSettingsFragment) Fragment.instantiate(fragment.getActivity(), WXSettingsFragment.class.getName(),
                        args);
        AppUtils.replaceFragment(fragment.getActivity().getFragmentManager(), settingFrag, R.id.id_fragment_placeholder, true);
    }
}
