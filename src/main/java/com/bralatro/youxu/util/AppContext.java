package com.bralatro.youxu.util;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.bralatro.wxnote.image.DisplayImageHelper;
import com.bralatro.wxnote.wxapi.WeChatApi;

/**
 * The application: holds the context and the screen size, and sets up what the app needs.
 */
public class AppContext extends Application {
    private static Context context;
    public static int screenWidth;
    public static int screenHeight;

    public static Context getContext() {
        return context;
    }

    public static int dipToPx( int dp ) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        DisplayImageHelper.getInstance().init(this);
        WeChatApi.init(this);
    }
}
