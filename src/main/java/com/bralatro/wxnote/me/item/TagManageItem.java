/*
 * Shows a row titled with the label_manage string; a tap opens WXTagManageFragment in the main
 * placeholder container. That fragment is the one CreateTagLoadTask and LoadTagNamesTask update.
 */
package com.bralatro.wxnote.me.item;

import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.wxnote.R;
import com.bralatro.wxnote.me.WXBaseMeInfoFragment;
import com.bralatro.wxnote.me.WXTagManageFragment;
import com.bralatro.youxu.util.AppUtils;

public class TagManageItem extends MeInfoItem {
    public TagManageItem(WXBaseMeInfoFragment fragment) {
        super(fragment);
    }

    @Override
    public View createView(ViewGroup parent) {
        View v = inflater.inflate(R.layout.items, null);
        v.setOnClickListener(this);

        TextView title = (TextView) v.findViewById(R.id.item_title);
        title.setText(R.string.label_manage);
        return v;
    }

    @Override
    public void onClick(View view) {
        // Created without arguments, unlike the settings and user-info pages, so it receives no
        // extra_title.
        WXTagManageFragment tagmanageFrag =
                (WXTagManageFragment) Fragment.instantiate(this.fragment.getActivity(), WXTagManageFragment.class.getName());
        AppUtils.replaceFragment(this.fragment.getActivity().getFragmentManager(), tagmanageFrag, R.id.id_fragment_placeholder, true);
    }
}
