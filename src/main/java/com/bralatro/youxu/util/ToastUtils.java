package com.bralatro.youxu.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast( final Context context, final int duration, final int resId ) {
        if( Looper.myLooper() == Looper.getMainLooper() ) {
            Toast.makeText( context, resId, duration ).show();
        } else {
            new Handler( Looper.getMainLooper() ).post( new Runnable() {
                @Override
                public void run() {
                    Toast.makeText( context, resId, duration ).show();
                }
            } );
        }
    }

    public static void showToast( Context context, int resId ) {
        showToast( context, Toast.LENGTH_SHORT, resId );
    }

    public static void show( Context context, int resId ) {
        showToast( context, Toast.LENGTH_SHORT, resId );
    }

    public static void showMessage( Context context, int resId ) {
        showToast( context, Toast.LENGTH_SHORT, resId );
    }
}
