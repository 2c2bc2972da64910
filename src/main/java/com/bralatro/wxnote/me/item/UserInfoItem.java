/*
 * Shows the user's head image and nickname, both taken from the UserInfoEntry passed in, and opens
 * WXUserInfoFragment titled with the user_info_title string when tapped. The image is loaded
 * through the base class's loadPortrait, which falls back to an empty URL when no entry was given.
 */
package com.bralatro.wxnote.me.item;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.wxnote.R;
import com.bralatro.wxnote.me.WXBaseMeInfoFragment;
import com.bralatro.wxnote.me.WXUserInfoFragment;
import com.bralatro.youxu.database.model.UserInfoEntry;
import com.bralatro.youxu.util.AppUtils;

public class UserInfoItem extends MeInfoItem {
    public UserInfoItem(WXBaseMeInfoFragment fragment, UserInfoEntry item) {
        super(fragment, item);
    }

    @Override
    public View createView(ViewGroup parent) {
        View v = inflater.inflate(R.layout.me_info_me_info, null);

        v.setOnClickListener(this);

        ImageView portrait = (ImageView) v.findViewById(R.id.me_info_user_portrait);
        loadPortrait(portrait);

        TextView nameView = (TextView) v.findViewById(R.id.me_info_user_name);
        // Without an entry the name is blank rather than an exception; an entry whose userInfo is
        // null would still throw.
        String name = item != null ? item.userInfo.getNickName() : "";
        nameView.setText(name);

        return v;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putString("extra_title", fragment.getActivity().getString(R.string.user_info_title));
        // Only the title goes into the arguments; no user data is passed to the detail page.
        WXUserInfoFragment userInfoFragment =
                (WXUserInfoFragment) Fragment.instantiate(fragment.getActivity(), WXUserInfoFragment.class.getName(),
                        args);
        AppUtils.replaceFragment(fragment.getActivity().getFragmentManager(), userInfoFragment, R.id.id_fragment_placeholder,
                true);
    }
}
