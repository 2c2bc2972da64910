/*
 * Builds a vertical stack of at most two text views from a title and a summary. A link title
 * becomes one bold, ellipsized line, and the summary goes below it as given. Otherwise the title
 * is laid out at screen width, and only its first wrapped line stays in the bold view. The rest
 * replaces the summary and is shown in a gray view capped at two lines.
 */
package com.bralatro.youxu.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.youxu.R;
import com.bralatro.youxu.util.Logger;

/**
 * 智能的将文字填充到layout中，并且第一行为 title/ 加粗的，字体颜色也不同的
 */

public class AutoLineLinearLayout extends LinearLayout {
	private static final String TAG = AutoLineLinearLayout.class.getSimpleName();
	
	/**
	 * Sizes are in sp, the unit setTextSize(float) uses; title and summary share 14.
	 */
	private static final int TEXT_SIZE = 14;
	private static final int SUMMARY_TEXT_SIZE = 14;
	
	private Resources resources;
	 
	public AutoLineLinearLayout(Context context) {
		super(context);
		init();
	}
	
	public AutoLineLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AutoLineLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private Pair splitFirstLine(TextView textView) {
		String first = "";
		StringBuilder builder = new StringBuilder(); 
		Layout layout = textView.getLayout();
		String content = (String)textView.getText();
		int end;
		int start = 0;
		for (int k = 0; k < textView.getLineCount(); k++) {
			end = layout.getLineEnd(k);
			String line = content.substring(start, end);
			
			if (k == 0) {
				first = line;
			}
			else {
				builder.append(line);
			}
			start = end;
		}

		return Pair.create(first, builder.toString());		
	}
	
	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		resources = getContext().getResources();
	}
	
	/**
	 * Link title: a single bold blue line, cut with an ellipsis at the end.
	 */
	private void addLinkView(String text) {
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView view = new TextView(getContext());
		view.setTextSize(TEXT_SIZE);
		view.setLines(1);
		view.setEllipsize(TextUtils.TruncateAt.END);
		view.setTextColor(resources.getColor(R.color.title_blue));
		view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		view.setText(text);
		addView(view, params);
	}
	
	/**
	 * Adds the title view, keeps only its first wrapped line in bold, and returns the text that
	 * wrapped past it.
	 */
	private String addDescView(String text) {
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView view = new TextView(getContext());
		view.setTextSize(TEXT_SIZE);
		view.setTextColor(resources.getColor(R.color.title_blue));	
		view.setText(text);
		addView(view, params);
		// lay the text out at the screen's width, so that its lines are known before the first is split off
		view.measure(MeasureSpec.makeMeasureSpec(resources.getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		
		Pair pair = splitFirstLine(view);
		String title = (String)pair.first;
		
		view.setText("");
		view.setText(title);
		view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		
		return (String)pair.second;
	}
	
	/**
	 * Gray summary limited to two lines, with an ellipsis at the end.
	 */
	private void addSummaryView(String text) {
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView view = new TextView(getContext());
		view.setTextSize(SUMMARY_TEXT_SIZE);
		view.setMaxLines(2);
		view.setEllipsize(TextUtils.TruncateAt.END);
		view.setTextColor(resources.getColor(R.color.summary_gray));	
		view.setText(text);
		addView(view, params);		
	}
	
	/**
	 * 设置LinearLayout的内容
	 */
	public void setAutoLayout(boolean isNoteLink, String title, String summary) {
		// Fills only once: while any child exists, later calls change nothing.
		if (getChildCount() > 0) {
			return;
		}
		
		Logger.d(TAG, "setAutoLayout(): isNoteLink is " + isNoteLink + ", text is " + title + ", desc is " + summary);
		
		if (isNoteLink) {
			addLinkView(title);
		}
		else {
			// For a non-link note, the passed summary is discarded and the title's overflow beyond
			// its first line is used instead.
			summary = addDescView(title);
		}
		// An empty or null summary, such as the overflow of a title that fits on one line, adds no
		// second view.
		if (!TextUtils.isEmpty(summary)) {
			addSummaryView(summary);
		}

	}	
	
}
