/*
 * Millis wrapper for the delay dialog. It dismisses first, then passes the value on only when it
 * is nonzero and a callback exists. Note that the constructor takes the dialog first, unlike the
 * sibling wrappers.
 */
package com.bralatro.youxu.ui;

import com.bralatro.youxu.agenda.MillisListener;

final class DismissOnResultListener implements MillisListener {


    final MillisListener callback;
    final CustomDialog dialog;

    DismissOnResultListener(CustomDialog dialog, MillisListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onMillisChanged(long millis) {
        dialog.dismiss();
        if (callback != null && millis != 0) {
            callback.onMillisChanged(millis);
        }
    }
}
