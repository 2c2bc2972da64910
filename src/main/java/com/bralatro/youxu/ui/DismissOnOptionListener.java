package com.bralatro.youxu.ui;

import com.bralatro.youxu.agenda.DialogResult2;
import com.bralatro.youxu.agenda.OnResultListener;

final class DismissOnOptionListener implements OnResultListener {

    final OnResultListener callback;
    final CustomDialog dialog;

    DismissOnOptionListener(OnResultListener callback, CustomDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onResult(DialogResult2 result) {
        if (callback != null && result == DialogResult2.OK) {
            callback.onResult(result);
        }
        dialog.onBackPressed();
    }


}
