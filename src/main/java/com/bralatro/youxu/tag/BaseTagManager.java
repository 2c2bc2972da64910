package com.bralatro.youxu.tag;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bralatro.youxu.R;
import com.bralatro.youxu.database.model.BaseModel;

import java.util.ArrayList;

/**
 * Shared tag UI: a grid of tags plus an input field and an add button. The manager itself listens
 * for clicks, text changes and editor actions.
 */
public abstract class BaseTagManager implements TextWatcher,
                                    View.OnClickListener, TextView.OnEditorActionListener {

    protected static String TAG = "BaseTagManager";
    protected Context context;
    protected GridView gridView;

    protected BaseModel dao;
    protected EditText inputEditText;
    protected Button button;
    protected View view;

    protected ArrayList tags = new ArrayList();

    /**
     * containerView must contain tag_gridview, tag_input_button and tag_input_edittext. A missing
     * button or input field throws NullPointerException when its listener is set.
     */
    public BaseTagManager(Context context, View containerView, BaseModel dao) {

        this.context = context;
        this.view = containerView;
        this.dao = dao;

        gridView = (GridView) view.findViewById(R.id.tag_gridview);
        button = (Button) view.findViewById(R.id.tag_input_button);
        button.setOnClickListener(this);
        inputEditText = (EditText) view.findViewById(R.id.tag_input_edittext);
        inputEditText.addTextChangedListener(this);
        inputEditText.setOnEditorActionListener(this);
    }

    public abstract void loadTags();

    /**
     * Returns null unless a subclass overrides it.
     */
    public Pair getSelection() {
        return null;
    }

    public abstract ArrayList getSelectedTagIds();

    /**
     * Builds one non-clickable grid cell: single line, ellipsized at the end, full cell width, and
     * starting with the unselected background.
     */
    protected TextView createTagView() {
        TextView tagView = new TextView(context);
        tagView.setTextSize(14f);
        tagView.setClickable(false);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setSingleLine(true);
        tagView.setTextColor(context.getResources().getColor(R.color.text_medium));
        AbsListView.LayoutParams tagViewParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagView.setGravity(Gravity.CENTER);
        tagView.setLayoutParams(tagViewParams);
        tagView.setBackgroundResource(R.drawable.bg_tag_normal);
        return tagView;
    }

    protected void setTagSelected(TextView view, boolean selected) {
        if (selected) {
            view.setBackgroundResource(R.drawable.bg_tag_selected);
        } else {
            view.setBackgroundResource(R.drawable.bg_tag_normal);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
