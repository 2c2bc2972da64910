/*
 * Dialog base that gives its window a fixed background color, turns off dismissal by outside touch
 * and removes the title bar. On show it centers the window at 80% of AppContext.screenWidth and a
 * third of AppContext.screenHeight. Only the two public constructors run setupWindow; the
 * protected cancel-listener constructor leaves the window as the theme set it.
 */
package com.bralatro.youxu.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bralatro.youxu.util.AppContext;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
        setupWindow();
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        setupWindow();
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * requestWindowFeature has to run before any content view is set, which is why this is called
     * from the constructors and not later.
     */
    protected void setupWindow() {
        Window window = getWindow();
        //设置window背景色
        Drawable d = new ColorDrawable(-1052689);
        window.setBackgroundDrawable(d);
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sizes are set after super.show, once the window exists. With a 1080 x 1920 screen the window
     * is 864 px wide and 640 px high.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        wl.width = (int) (AppContext.screenWidth * 0.80);
        wl.height = AppContext.screenHeight / 3;

        getWindow().setAttributes(wl);
    }
}
