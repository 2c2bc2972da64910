/*
 * Plain Dialog that remembers the custom view DialogBuilder.create placed in it. getCustomView
 * returns null when no custom view was given or a message was used instead.
 */
package com.bralatro.youxu.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class CustomDialog extends Dialog {

    private View customView;

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    final void setCustomView(View customView) {
        this.customView = customView;
    }

    public View getCustomView() {
        return customView;
    }
}
