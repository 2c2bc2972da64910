/*
 * Search start screen. The header's search input, four type buttons and a tag list each lead to a
 * WXNoteSearchResultFragment. The buttons and tags go through openSearchResult, which packs a
 * SearchType code, a title and a text parameter into the arguments and replaces the placeholder
 * fragment. Tags are loaded in the background by LoadTagsTask. Going back clears the search input,
 * and goBack also hides the keyboard.
 */
package com.bralatro.wxnote.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bralatro.youxu.R;
import com.bralatro.youxu.analytics.Analytics;
import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.database.task.TaskType;
import com.bralatro.youxu.search.SearchType;
import com.bralatro.youxu.search.WXNoteSearchResultFragment;
import com.bralatro.youxu.ui.tag.TagGroup;
import com.bralatro.youxu.ui.tag.TagSelectListener;
import com.bralatro.youxu.util.AppUtils;

import java.util.HashMap;

public class WXNoteSearchFragment extends WXNoteBaseFragment implements
		TagSelectListener, OnClickListener {
	/**
	 * Tag list whose taps arrive at onTagClick; onTagLongClick does nothing.
	 */
	TagGroup tagGroup;
	private EditText searchEdit;

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.wxnote_search_fragment, null);
		// The search box is looked up in the activity rather than this fragment's layout, so it
		// lives in the shared header.
		searchEdit = (EditText) activity.findViewById(R.id.header_search_input);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		root.findViewById(R.id.type_calendar).setOnClickListener(this);
		root.findViewById(R.id.type_document).setOnClickListener(this);
		root.findViewById(R.id.type_image).setOnClickListener(this);
		root.findViewById(R.id.type_link).setOnClickListener(this);
		tagGroup = (TagGroup) root
				.findViewById(R.id.searched_tag_group);
		tagGroup.setTagSelectListener(this);
		new LoadTagsTask(this)
				.execute(new Void[0]);
		return root;
	}

	/**
	 * The callers shown here pass a tag's local id, a task type value, or attachment code 1 or 2,
	 * each as text.
	 */
	final void openSearchResult(SearchType type, String title, String param) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra_search_type", type.getCode());
		bundle.putString("extra_search_title", title);
		bundle.putString("extra_search_param", param);
		WXNoteSearchResultFragment result = (WXNoteSearchResultFragment) Fragment
				.instantiate(activity,
						WXNoteSearchResultFragment.class.getName(), bundle);

		AppUtils
				.replaceFragment(getFragmentManager(), result,
						R.id.id_fragment_placeholder, true);
	}

	/**
	 * The keyboard is hidden against the search box's window before its text is cleared.
	 */
	final void clearSearchInput() {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		searchEdit.setText("");
	}

	@Override
	public void onTagClick(TagItem item) {
		HashMap map = new HashMap();
		map.put("TAGNAME", item.getName());
		Analytics
				.trackEventWithParams(activity, "SEARCH_TYPE_TAG",
						map);
		// The tag's name becomes the result title, and its local id, as text, becomes the
		// parameter.
		openSearchResult(SearchType.SEARCH_BY_TAG, item.getName(),
				(new StringBuilder()).append(item.getLocalId()).toString());
	}

	@Override
	public void onTagLongClick(TagItem taskitem) {
	}

	@Override
	protected void goBack() {
		clearSearchInput();
		super.goBack();
	}

	@Override
	public boolean isBackHandled() {
		// Clears the box without hiding the keyboard, unlike goBack, then leaves the decision to
		// the base class.
		searchEdit.setText("");
		return super.isBackHandled();
	}

	@Override
	protected boolean isSearchHidden() {
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.type_calendar:
			Analytics
					.trackEvent(
							activity,
							"SEARCH_TYPE_CALENDAR");
			// The calendar and document buttons search by task type and pass that type's value as
			// text.
			openSearchResult(
					SearchType.SEARCH_BY_TASK_TYPE,
					getString(R.string.word_of_calendar),
					(new StringBuilder())
							.append(TaskType.TASK_TYPE_CALENDAR.getValue())
							.toString());
			break;
		case R.id.type_document:
			Analytics
					.trackEvent(
							activity,
							"SEARCH_TYPE_DOCUMENT");
			openSearchResult(
					SearchType.SEARCH_BY_TASK_TYPE,
					getString(R.string.word_of_document),
					(new StringBuilder())
							.append(TaskType.TASK_TYPE_DOCUMENT.getValue())
							.toString());
			break;

		case R.id.type_image:
			Analytics.trackEvent(activity,
					"SEARCH_TYPE_IMAGE");
			// Code 1 means images and 2 means links, the same codes the details screen uses for
			// its attachment groups.
			openSearchResult(SearchType.SEARCH_BY_ATTACH,
					getString(R.string.word_of_image),
					(new StringBuilder()).append(1).toString());
			break;

		case R.id.type_link:
			Analytics.trackEvent(activity,
					"SEARCH_TYPE_LINK");
			openSearchResult(SearchType.SEARCH_BY_ATTACH,
					getString(R.string.word_of_link),
					(new StringBuilder()).append(2).toString());
			break;
		default:
			break;
		}
	}
}
