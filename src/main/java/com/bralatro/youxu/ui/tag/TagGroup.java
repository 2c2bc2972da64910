package com.bralatro.youxu.ui.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.youxu.R;
import com.bralatro.youxu.database.model.TagItem;

import java.util.ArrayList;

/**
 * Tags laid out in flowing rows; a tag can be checked, and clicks go to the listener.
 */
public class TagGroup extends ViewGroup implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Optional; clicks and long presses are passed on only while one is set.
     */
    private TagSelectListener listener;

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagSelectListener(TagSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces every tag view, and each new tag starts unchecked. Every element must be a TagItem,
     * or the cast throws.
     */
    public void setTags(ArrayList tags) {
        removeAllViews();
        for (Object tag : tags) {
            addTag((TagItem) tag);
        }
    }

    public void addTag(TagItem tag) {
        // Inflated against this group but not attached, so the view gets this group's layout
        // params; addView attaches it below.
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tag_item, this, false);
        view.setText(tag.getName());
        // The TagItem rides on the view, and setTagChecked, onClick and onLongClick read it back
        // from there.
        view.setTag(tag);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        addView(view);
        setTagChecked(false, tag.getLocalId());
    }

    /**
     * Only checks tags and never unchecks the others. Ids with no view here are ignored.
     */
    public void setSelectedTags(ArrayList tags) {
        for (Object tag : tags) {
            setTagChecked(true, ((TagItem) tag).getLocalId());
        }
    }

    /**
     * Updates every child with this local id, not just the first, and keeps the selected state and
     * the background in step.
     */
    public void setTagChecked(boolean checked, long tagId) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (((TagItem) view.getTag()).getLocalId() == tagId) {
                view.setSelected(checked);
                view.setBackgroundResource(checked ? R.drawable.bg_tag_selected : R.drawable.bg_tag_normal);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onTagClick((TagItem) view.getTag());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (listener != null) {
            listener.onTagLongClick((TagItem) view.getTag());
        }
        // Always consumes the long press, even without a listener, so releasing the finger does
        // not also fire a click.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always takes the full width of the spec, even when the mode is not EXACTLY.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 check keeps a tag wider than the row on a row of its own, instead of
            // leaving an empty row before it. With a width of 300 and tags of 120, the third tag
            // starts at 240, and 240 + 120 > 300, so it wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // resolveSize caps the wrapped height under an AT_MOST spec and replaces it under an
        // EXACTLY spec.
        setMeasuredDimension(maxWidth, resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Must wrap by the same rule as onMeasure, or the rows laid out will not fit the
            // measured height. Padding and margins are not applied, and tags sit at the top of
            // their row.
            if (x > 0 && x + child.getMeasuredWidth() > r - l) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
