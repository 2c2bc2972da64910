package com.bralatro.wxnote.me.item;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.wxnote.R;
import com.bralatro.wxnote.fragment.WXGeneralFragment;
import com.bralatro.wxnote.me.WXBaseMeInfoFragment;
import com.bralatro.wxnote.stub.BaseFragment;
import com.bralatro.youxu.database.model.UserInfoEntry;
import com.bralatro.youxu.util.AppUtils;

/**
 * Shows the stored introduction text and opens a share page for the current user.
 */
public class IntroductionItem extends MeInfoItem {

    public IntroductionItem(WXBaseMeInfoFragment fragment, UserInfoEntry item) {
        super(fragment, item);
    }

    @Override
    public View createView(ViewGroup parent) {
        View v = inflater.inflate(R.layout.me_info_person_introduction, null);
        v.setOnClickListener(this);

        TextView introduction = (TextView) v.findViewById(R.id.me_info_introduction);
        // The text comes from preferences, not from the UserInfoEntry.
        introduction.setText(AppUtils.getPreferenceString("content"));

        return v;
    }

    @Override
    public void onClick(View view) {
        // This needs a non-null item with userInfo set, since both are dereferenced here.
        String linkUrl = AppUtils.getPreferenceString("introduction_url");
        Bundle args = new Bundle();
        args.putInt(BaseFragment.EXTRA_STUB_TYPE, BaseFragment.TYPE_SHARE);
        // The keys must match what the share fragment reads, and are used exactly as spelled.
        args.putString("extra_link_url", linkUrl);
        args.putString("extra_user_name", item.userInfo.getNickName());
        args.putString("extra_user_headimage_rul", item.userInfo.getHeadImgurl());
        WXGeneralFragment shareFragment = (WXGeneralFragment) Fragment.instantiate(
                fragment.getActivity(), WXGeneralFragment.class.getName(), args);
        AppUtils.replaceFragment(fragment.getActivity().getFragmentManager(), shareFragment, R.id.id_fragment_placeholder, true);
    }
}
