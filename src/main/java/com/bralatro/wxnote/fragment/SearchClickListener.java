/*
 * Click listener that creates a WXNoteSearchFragment and puts it into the fragment placeholder
 * through AppUtils.replaceFragment, passing true as the last argument. The clicked view is
 * ignored.
 */
package com.bralatro.wxnote.fragment;

import android.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;

import com.bralatro.youxu.R;
import com.bralatro.youxu.util.AppUtils;

class SearchClickListener implements OnClickListener {

	final WXNoteBaseFragment fragment;

	@Override
	public void onClick(View v) {
		WXNoteSearchFragment searchFragment = (WXNoteSearchFragment) Fragment.instantiate(fragment.getActivity(),
				WXNoteSearchFragment.class.getName());
		AppUtils.replaceFragment(fragment.getFragmentManager(),
				searchFragment, R.id.id_fragment_placeholder, true);
	}

	SearchClickListener(WXNoteBaseFragment fragment) {
		this.fragment = fragment;
	}
}
