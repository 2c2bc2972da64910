/*
 * Result wrapper for the arrange dialog. It passes only ArrangeResult.OK to the caller's listener,
 * which may be null, and closes the dialog with onBackPressed for every result, after any
 * forwarding.
 */
package com.bralatro.youxu.ui;

import com.bralatro.youxu.agenda.ArrangeResult;
import com.bralatro.youxu.agenda.OnResultListener;

final class DismissOnOptionListener implements OnResultListener {

    final OnResultListener callback;
    final CustomDialog dialog;

    DismissOnOptionListener(OnResultListener callback, CustomDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onResult(ArrangeResult result) {
        if (callback != null && result == ArrangeResult.OK) {
            callback.onResult(result);
        }
        dialog.onBackPressed();
    }


}
