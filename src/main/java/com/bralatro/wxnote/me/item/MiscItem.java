/*
 * Builds a section with two rows: a clean-cache row that also shows the app's version name, and a
 * feedback row. bindRow sets each row's click listener, title, divider visibility and optional
 * description, and onClick dispatches by row id. Tapping the clean-cache row constructs an
 * UpdateChecker for the activity. Tapping the feedback row opens a WXGeneralFragment in the
 * id_fragment_placeholder container, set up with the feedback stub type and title.
 */
package com.bralatro.wxnote.me.item;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.wxnote.R;
import com.bralatro.wxnote.fragment.WXGeneralFragment;
import com.bralatro.wxnote.integration.update.UpdateChecker;
import com.bralatro.wxnote.me.WXBaseMeInfoFragment;
import com.bralatro.wxnote.stub.BaseFragment;
import com.bralatro.youxu.util.AppUtils;

public class MiscItem extends MeInfoItem {
    public MiscItem(WXBaseMeInfoFragment fragment) {
        super(fragment);
    }

    /**
     * Every row must hold item_title, divider and desc views. The desc view stays as the layout
     * defines it when desc is null or empty, and is made visible only when there is text to show.
     */
    private void bindRow(View row, int resId, String desc, int dividerVisibility) {
        row.setOnClickListener(this);

        TextView title = (TextView) row.findViewById(R.id.item_title);
        title.setText(resId);

        View dividerView = row.findViewById(R.id.divider);
        dividerView.setVisibility(dividerVisibility);

        if (!TextUtils.isEmpty(desc)) {
            TextView descView = (TextView) row.findViewById(R.id.desc);
            descView.setVisibility(View.VISIBLE);
            descView.setText(desc);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
    	View v = inflater.inflate(R.layout.me_info_misc, null);

    	View cleanCacheRow = v.findViewById(R.id.row_clean_cache);
    	// The version name fills this row's description and its divider is hidden, while the
    	// feedback row below passes no description and keeps its divider visible.
    	bindRow(cleanCacheRow, R.string.clean_cache,
    			AppUtils.getVersionName(fragment.getActivity()), View.GONE);

    	View feedbackRow = v.findViewById(R.id.row_feedback);
    	bindRow(feedbackRow, R.string.feedback_title, null, View.VISIBLE);
    	return v;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        	case R.id.row_clean_cache:
        		// The instance is not kept, so anything it does has to start from its constructor.
        		new UpdateChecker(fragment.getActivity());
        		break;
        	case R.id.row_feedback:
                Bundle feedbackArgs = new Bundle();
                feedbackArgs.putString("extra_title", fragment.getActivity().getString(R.string.feedback_title));
                // The stub type TYPE_FEEDBACK and the title under extra_title are the only
                // arguments the general fragment receives here.
                feedbackArgs.putInt(BaseFragment.EXTRA_STUB_TYPE, BaseFragment.TYPE_FEEDBACK);
                WXGeneralFragment feedbackFragment = (WXGeneralFragment) Fragment.instantiate(
                        fragment.getActivity(), WXGeneralFragment.class.getName(), feedbackArgs);
                AppUtils.replaceFragment(fragment.getActivity().getFragmentManager(), feedbackFragment,
                        R.id.id_fragment_placeholder, true);
        		break;
    		default:
    			break;
        }
    }
}
