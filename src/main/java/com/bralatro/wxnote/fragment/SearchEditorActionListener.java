package com.bralatro.wxnote.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bralatro.youxu.search.SearchType;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final WXNoteSearchFragment fragment;

	SearchEditorActionListener(WXNoteSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String keyword = v.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)
				|| (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE)) {
			return false;
		}
		fragment.openSearchResult(SearchType.SEARCH_BY_TEXT, keyword, keyword);
		fragment.clearSearchInput();
		return true;
	}
}
