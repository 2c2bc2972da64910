/*
 * Shows paged search results in a list fragment with swipe turned off. Its arguments carry a
 * search type code, a parameter and a title: onCreateView resolves the type and parameter, and
 * onResume sets the title and starts a load. The base list then calls loadItems and loadMoreItems,
 * which hand off to the type's strategy. An empty result replaces the list with a hint that names
 * the search title.
 */
package com.bralatro.youxu.search;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.wxnote.fragment.WXNoteBaseListFragment;
import com.bralatro.youxu.R;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;

public class WXNoteSearchResultFragment extends WXNoteBaseListFragment {

    private String searchTitle;

    private TextView hintView;

    SearchType searchType;

    String searchParam;

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    protected void postLoadResult(ArrayList result, boolean refresh) {
        Logger.log(TAG, "postLoadResult(): result is " + result);
        if(null != result && result.size() > 0) {
            super.postLoadResult(result, refresh);
        }
        else {
            // A null or empty result hides the list and shows the localized none-found message,
            // with the title in quotes and highlighted in colour.
            listView.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            StringBuilder replacement = new StringBuilder();
            replacement.append("<font color='#359dd1'>").append("\"").append(searchTitle).append("\"</font>");
            hintView.setText(Html.fromHtml(String.format(getString(R.string.wxnote_search_match_none), replacement.toString())));
        }
    }

    @Override
    protected boolean isTitleHidden() {
        return false;
    }

    @Override
    protected void onPullDownTriggered() {
    }

    @Override
    protected ArrayList loadItems() {
        // A reload fetches from offset 0 enough rows to cover what is already shown, and at least
        // 15: with 40 items held it asks for 40, with 3 it asks for 15.
        int count = items.size();
        if(count <= 15) {
            count = 15;
        }
        return null == searchType ? null : searchType.getStrategy().searchPage(searchParam, count, 0);
    }

    @Override
    protected ArrayList loadMoreItems(){
        // Each further page is 15 rows starting right after the items already held; for example,
        // after two full pages the offset is 30.
        return null == searchType ? null : searchType.getStrategy().searchPage(searchParam, 15, items.size());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        hintView = (TextView)view.findViewById(R.id.search_hint_view);
        Bundle bundle = getArguments();
        int searchTypeCode = bundle.getInt("extra_search_type");
        searchParam = bundle.getString("extra_search_param");
        searchType = SearchType.fromCode(searchTypeCode);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        searchTitle = bundle.getString("extra_search_title");
        titleView.setText(searchTitle);
        loadData(false);
    }


}
