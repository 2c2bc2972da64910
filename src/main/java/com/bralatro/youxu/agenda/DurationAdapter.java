/*
 * Feeds TaskArrangeManager's slot grid: each cell is one TimeSlot from the manager's
 * durationItems, drawn as a label with an icon above it, or as a blank cell when the slot lacks
 * text or icon.
 */
package com.bralatro.youxu.agenda;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatro.youxu.R;
import com.bralatro.youxu.arrange.TimeSlot;

class DurationAdapter extends BaseAdapter {
    final TaskArrangeManager arrangeManager;
    
    public DurationAdapter(TaskArrangeManager arrangeManager) {
    	this.arrangeManager = arrangeManager;
    }

    @Override
    public int getCount() {
        // A null slot array gives an empty grid, so getView is not asked for any row.
        return arrangeManager.durationItems == null ? 0 : arrangeManager.durationItems.length;
    }

    @Override
    public Object getItem(int position) {
        return arrangeManager.durationItems == null ? null : arrangeManager.durationItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views come back as they were, so both branches below reset text, drawables,
        // padding and background.
        View view = (convertView == null) ? arrangeManager.createItemView() : convertView;
        TextView textView = (TextView) view;
    	// Overrides the text colour set in createItemView.
    	textView.setTextColor(Color.BLACK);
        TimeSlot day = arrangeManager.durationItems[position];
        int txtId = day.getTextResId();
        int imgId = day.getIconResId();
        // A zero resource id on either side means nothing to draw, and such cells get the empty
        // selector.
        if (txtId == 0 || imgId == 0) {
            textView.setText(null);
            textView.setCompoundDrawables(null, null, null, null);
            textView.setPadding(0, 0, 0, 0);
            view.setBackgroundResource(R.drawable.arrange_empty_layout_selector);
        } else {
            textView.setText(txtId);
	        Drawable top = arrangeManager.activity.getResources().getDrawable(imgId);
	        // setCompoundDrawables needs explicit bounds, so the icon's intrinsic size is used.
	        top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
	        textView.setCompoundDrawables(null, top, null, null);
	        // Padding is given in pixels, not dp.
	        textView.setPadding(0, 32, 0, 32);
	        view.setBackgroundResource(R.drawable.arrange_durable_layout_selector);
        }

        return view;
    }
}
