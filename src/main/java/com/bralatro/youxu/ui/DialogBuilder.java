/*
 * Collects a title, message, buttons, custom view, list adapter, theme and width through setters.
 * create then inflates layout_custom_alert_dialog into a new CustomDialog and shows or hides each
 * section to match what was set. Button and list clicks go through small listener classes that
 * hold this builder and the dialog and read the builder's listener fields when the click happens.
 * Most setters return the builder for chaining; setWidth and setChoiceMode return void, so they
 * can't be chained.
 */
package com.bralatro.youxu.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.youxu.R;

public class DialogBuilder {

    private Context context;
    private int theme = R.style.Dialog; // 对话框主题
    /**
     * Zero means create leaves the theme's width and gravity alone.
     */
    private int width = 0; //对话框宽度
    private String title; // 对话框标题
    private String message; // 消息文本
    private ListAdapter listAdapter; // 列表适配器
    private View customView; // 自定义View，仅当未设置message时生效
    private String positiveText; // 正按钮文本
    private String negativeText; // 反按钮文本
    private boolean buttonsEnabled = true; // 按钮是否可点击

    // 回调
    OnClickListener positiveListener; // 正按钮事件回调
    /**
     * These fields are package-private because PositiveClickListener, NegativeClickListener and
     * ItemClickListener read them when a click happens. A non-null listener swapped in after
     * create is the one that runs.
     */
    OnClickListener negativeListener; // 反按钮事件回调
    OnClickListener itemListener;     // 列表项事件回调
    private OnItemClickListener itemSelectListener;

    // 列表项选择模式
    private int choiceMode = ListView.INVALID_POSITION;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    public CustomDialog create() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The theme defaults to R.style.Dialog unless setTheme was called before create.
        CustomDialog dialog = new CustomDialog(context, theme);
        View view = inflater.inflate(R.layout.layout_custom_alert_dialog, null);
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        // A nonzero width from setWidth moves the dialog to the bottom edge at that pixel width.
        if (width != 0) {
            // set to bottom;
            wl.gravity = Gravity.BOTTOM;
            wl.width = width;

        }

        // title
        if (title == null || TextUtils.isEmpty(title)) {
            view.findViewById(R.id.layoutHead).setVisibility(View.GONE);
            view.findViewById(R.id.divider2).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.txtTitle)).setText(title);
        }

        // positive-Button
        if (positiveText != null) {
            ((Button) view.findViewById(R.id.btnPositive)).setText(positiveText);
            // With text but no listener the button is shown and clickable, but a click does
            // nothing. The click handlers never dismiss, so the listener is responsible for
            // closing the dialog.
            if (positiveListener != null) {
                view.findViewById(R.id.btnPositive).setOnClickListener(new PositiveClickListener(this, dialog));
            }
            view.findViewById(R.id.btnPositive).setEnabled(buttonsEnabled);
        } else {
            view.findViewById(R.id.btnPositive).setVisibility(View.GONE);
            // divider1 is hidden if either button is missing, so it only shows when both buttons
            // are present.
            view.findViewById(R.id.divider1).setVisibility(View.GONE);
        }

        // negative-Button
        if (negativeText != null) {
            ((Button) view.findViewById(R.id.btnNegative)).setText(negativeText);
            if (negativeListener != null) {
                view.findViewById(R.id.btnNegative).setOnClickListener(new NegativeClickListener(this, dialog));
            }
            view.findViewById(R.id.btnNegative).setEnabled(buttonsEnabled);
        } else {
            view.findViewById(R.id.btnNegative).setVisibility(View.GONE);
            view.findViewById(R.id.divider1).setVisibility(View.GONE);
        }

        // no buttons
        if (negativeText == null && positiveText == null) {
            // With neither button text set, the whole button bar and divider3 are hidden.
            view.findViewById(R.id.layoutBtns).setVisibility(View.GONE);
            view.findViewById(R.id.divider3).setVisibility(View.GONE);
        }

        // message or customView
        if (message != null) {
            ((TextView) view.findViewById(R.id.txtMessage))
                    .setText(message);
        } else if (customView != null) {
            // This is recorded on the dialog so callers can later reach the controls inside the
            // custom view.
            dialog.setCustomView(customView);
            ((LinearLayout) view.findViewById(R.id.layoutContent)).removeAllViews();
            ((LinearLayout) view.findViewById(R.id.layoutContent)).addView(customView,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // A list hides the button bar, divider3 and the message text even if they were set. Item
        // clicks go through ItemClickListener, which always dismisses after calling itemListener.
        if (listAdapter != null) {
            ListView listView = (ListView) view.findViewById(R.id.list);
            // The mode is applied only for values of 0 or more, such as
            // ListView.CHOICE_MODE_SINGLE.
            if (choiceMode >= 0) {
                listView.setChoiceMode(choiceMode);
            }
            listView.setAdapter(listAdapter);
            if (itemListener != null) {
                listView.setOnItemClickListener(new ItemClickListener(this, dialog));
            }

            view.findViewById(R.id.layoutBtns).setVisibility(View.GONE);
            view.findViewById(R.id.divider3).setVisibility(View.GONE);
            view.findViewById(R.id.txtMessage).setVisibility(View.GONE);
        }


        dialog.setContentView(view);
        return dialog;
    }

    public DialogBuilder setPositiveButton(int textId,
                                           OnClickListener listener) {
        positiveText = (String) context.getText(textId);
        positiveListener = listener;
        return this;
    }

    public DialogBuilder setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public DialogBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public DialogBuilder setAdapter(ListAdapter listAdapter, OnClickListener listener) {
        this.listAdapter = listAdapter;
        this.itemListener = listener;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setPositiveButton(String text,
                                           OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public DialogBuilder setButtonsEnabled(boolean btnsEnabled) {
        this.buttonsEnabled = btnsEnabled;
        return this;
    }

    public DialogBuilder setMessage(int resId) {
        message = (String) this.context.getText(resId);
        return this;
    }

    public DialogBuilder setNegativeButton(int negative,
                                           OnClickListener negativeListener) {
        negativeText = (String) context.getText(negative);
        this.negativeListener = negativeListener;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setNegativeButton(String negativeText, OnClickListener negativeListener) {
        this.negativeText = negativeText;
        this.negativeListener = negativeListener;
        return this;
    }

    public DialogBuilder setTitle(int resId) {
        this.title = (String) context.getText(resId);
        return this;
    }

    /**
     * The value is in pixels and must be set before create to have any effect.
     */
    public void setWidth(int widthPx) {
        this.width = widthPx;
    }

    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
    }
}
