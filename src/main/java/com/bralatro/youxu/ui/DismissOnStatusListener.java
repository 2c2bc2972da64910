/*
 * Result wrapper for the agenda dialog. It calls the callback only for DialogResult.OK when one
 * exists, then closes the dialog with onBackPressed for every result, so the callback runs while
 * the dialog is still open.
 */
package com.bralatro.youxu.ui;

import com.bralatro.youxu.agenda.DialogResult;
import com.bralatro.youxu.agenda.ResultCallback;

final class DismissOnStatusListener implements ResultCallback {

    final ResultCallback callback;
    final CustomDialog dialog;

    DismissOnStatusListener(ResultCallback callback, CustomDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onResult(DialogResult result) {
        if (callback != null && result == DialogResult.OK) {
            callback.onResult(result);
        }
        dialog.onBackPressed();
    }


}
