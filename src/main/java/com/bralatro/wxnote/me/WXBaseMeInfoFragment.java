package com.bralatro.wxnote.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralatro.wxnote.R;
import com.bralatro.wxnote.fragment.WXNoteBaseFragment;
import com.bralatro.wxnote.me.item.MeInfoItem;
import com.bralatro.youxu.database.model.UserInfoEntry;

import java.util.ArrayList;

/**
 * A page of the Me screens: loads the user's info off the UI thread, then shows its items.
 */
public abstract class WXBaseMeInfoFragment extends WXNoteBaseFragment {
    protected LinearLayout contentView;

    protected UserInfoEntry userInfo;

    /**
     * Called on each load after userInfo is set, so the items may read it, null included.
     */
    protected abstract ArrayList<MeInfoItem> createItems();

    @Override
    public String getTitle() {
        // The title is the "extra_title" argument, or null when there are no arguments.
        return getArguments() == null ? null : getArguments().getString("extra_title");
    }

    @Override
    protected boolean isTitleHidden() {
        return false;
    }

    /**
     * Runs on the UI thread after LoadMeInfoTask, and entry may be null. Old views are removed
     * first so that a reload does not duplicate rows.
     */
    void onUserInfoLoaded(UserInfoEntry entry) {
        userInfo = entry;
        contentView.removeAllViews();
        for (MeInfoItem item : createItems()) {
            contentView.addView(item.createView(contentView), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        contentView = (LinearLayout) view.findViewById(R.id.me_content);
        // contentView must be assigned before the task starts, because its result fills that view.
        new LoadMeInfoTask(this).execute();
        return view;
    }
}
