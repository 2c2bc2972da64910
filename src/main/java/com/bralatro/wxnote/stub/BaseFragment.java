/*
 * Base for content stubs hosted by a Fragment. getLayoutId names the stub's layout, and bindView
 * stores the inflated view and runs initViews. Subclasses such as EditTextFragment and
 * ToggleFragment touch those views in setData, so setData must follow bindView. A stub returns the
 * user's choice through ResultCallback, tagged with the type given to setData. The create factory
 * maps a type constant to a concrete stub.
 */
package com.bralatro.wxnote.stub;

import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
* Base class of the content stubs hosted by a fragment.
*/
public abstract class BaseFragment {
    public static final String EXTRA_STUB_TYPE = "extra_stub_type";

    public static final int TYPE_EDIT = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FEEDBACK = 4;
    public static final int TYPE_REGION = 5;
    public static final int TYPE_TOGGLE = 6;
    public static final int TYPE_SHARE = 7;

    /**
     * Set by setData and passed back as the first argument of ResultCallback.onResult.
     */
    protected int type;
    /**
     * Never null after setData, which turns a null argument into an empty string.
     */
    protected String data;
    protected Fragment fragment;
    protected View view;
    protected ResultCallback resultCallback;

    /**
     * Sets the fragment that hosts this stub.
     *
     * @param fragment fragment
     */
    public void setFragment(Fragment fragment) {
        // Must be set before bindView, because subclasses' initViews and hideKeyboard reach the
        // activity through it.
        this.fragment = fragment;
    }

    abstract public int getLayoutId();

    public void bindView(View view) {
        this.view = view;
        initViews();
    }

    abstract protected void initViews();

    public void onStart() {
        // Override in subclass if needed
    }

    public void onResume() {
        // Override in subclass if needed
    }

    public void onStop() {
        // Override in subclass if needed
    }

    /**
     * Returns true when the stub handled the back press itself; false leaves it to the host.
     */
    public boolean onBackPressed() {
        return false;
    }

    public boolean onNavigateBack() {
        return false;
    }

    public static BaseFragment create(int type) {
        // TYPE_TWO, TYPE_THREE and any unknown value fall through to null.
        switch (type) {
            case TYPE_EDIT:
                return new EditTextFragment();
            case TYPE_FEEDBACK:
                return new FeedbackFragment();
            case TYPE_REGION:
                return new RegionFragment();
            case TYPE_TOGGLE:
                return new ToggleFragment();
            case TYPE_SHARE:
                return new ShareFragment();
        }
        return null;
    }

    protected void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setData(String data, int type) {
        this.type = type;
        this.data = (data == null ? "" : data);
    }

}
