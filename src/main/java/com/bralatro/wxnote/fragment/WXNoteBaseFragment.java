/*
 * Base for fragments that share the activity's title header. onCreate caches the host activity.
 * onResume looks up the header widgets in the activity each time, shows or hides each one through
 * overridable flags, and attaches this package's click listeners. Subclasses supply the title and
 * override the flags. The defaults show the left button and hide the title, right button, right
 * title, subtitle, search box and action icon. resultListener is where a child fragment passes a
 * result bundle back to the fragment that opened it.
 */
package com.bralatro.wxnote.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatro.wxnote.R;
import com.bralatro.wxnote.me.WXMeFragment;
import com.bralatro.youxu.util.AppUtils;

public abstract class WXNoteBaseFragment extends Fragment {
    static public String TAG = WXNoteBaseFragment.class.getSimpleName();

    protected Activity activity;

    protected View headerView;

    protected TextView titleView;

    protected TextView rightTitleView;

    protected TextView subTitleView;

    protected TextView leftButton;

    protected View rightButton;

    protected EditText searchInput;

    protected BundleCallback resultListener;

    // Lets listener classes of this package open the Me page
    static void showMeFragment(WXNoteBaseFragment fragment) {
        fragment.openMeFragment();
    }

    private void openMeFragment() {
        // The shared header is hidden before switching to the Me page, which gets its title
        // through the extra_title argument.
        headerView.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putString("extra_title", activity.getString(R.string.menu_me));
        WXMeFragment fragment = (WXMeFragment)WXMeFragment.instantiate(activity, WXMeFragment.class.getName(), bundle);
        AppUtils.replaceFragment(getFragmentManager(), fragment, R.id.id_fragment_placeholder, true);
    }

    public abstract String getTitle();

    public void setResultListener(BundleCallback resultListener) {
        this.resultListener = resultListener;
    }

    protected boolean isTitleHidden() {
        return true;
    }

    protected void goBack() {
        // getFragmentManager() returns null once the fragment is detached, so the pop is skipped
        // in that case.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Returning true tells the caller the fragment consumed the back press; the base class never
     * does.
     */
    public boolean isBackHandled() {
        return false;
    }

    protected boolean isRightButtonHidden() {
        return true;
    }
    
    protected boolean isLeftButtonVisible() {
    	return true;
    }
    
    protected boolean isRightTitleHidden() {
        return true;
    }

    protected boolean isSubTitleHidden() {
        return true;
    }

    protected boolean isSearchHidden() {
        return true;
    }

    protected boolean isActionHidden() {
        return true;
    }

    protected void onPostSetup() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
    }

    @Override
    public void onResume() {
        // All header views come from the activity's layout. If an id is missing, findViewById
        // returns null and the call that follows it throws.
        headerView = getActivity().findViewById(R.id.title_header_container);
        // The header container is shown exactly when the left button is not. For example, the
        // homepage returns false from isLeftButtonVisible, so its header is visible and its left
        // button is gone.
        headerView.setVisibility(isLeftButtonVisible() ? View.GONE : View.VISIBLE);
        headerView.setOnClickListener(new FragmentClickListener(this));

        leftButton = (TextView) getActivity().findViewById(R.id.icon_back);
        leftButton.setBackgroundResource(R.drawable.me_icon_head);
        leftButton.setVisibility(isLeftButtonVisible() ? View.VISIBLE : View.GONE);

        titleView = (TextView)getActivity().findViewById(R.id.index_title);
        titleView.setVisibility(isTitleHidden() ? View.GONE : View.VISIBLE);
        // getTitle() is read only when the title is shown, so subclasses that hide the title may
        // return null.
        if (!isTitleHidden()) {
            titleView.setText(getTitle());
        }

        rightTitleView = (TextView)getActivity().findViewById(R.id.index_time);
        rightTitleView.setVisibility(isRightTitleHidden() ? View.GONE : View.VISIBLE);

        subTitleView = (TextView)getActivity().findViewById(R.id.index_content);
        subTitleView.setVisibility(isSubTitleHidden() ? View.GONE : View.VISIBLE);

        searchInput = (EditText)getActivity().findViewById(R.id.header_search_input);

        leftButton.setOnClickListener(new BackClickListener(this));
        rightButton = getActivity().findViewById(R.id.icon_search);
        rightButton.setVisibility(isRightButtonHidden() ? View.GONE : View.VISIBLE);
        rightButton.setOnClickListener(new SearchClickListener(this));

        View actionView = getActivity().findViewById(R.id.icon_search_2);
        actionView.setVisibility(isActionHidden() ? View.GONE : View.VISIBLE);
        actionView.setOnClickListener(new OptionClickListener(this));

        searchInput.setVisibility(isSearchHidden() ? View.GONE : View.VISIBLE);

        super.onResume();
    }

}
