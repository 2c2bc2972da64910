package com.bralatro.youxu.util;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final VersionCheckHandler handler;
    final String downloadUrl;

    DownloadClickListener(VersionCheckHandler p1, String p2) {
        this.handler = p1;
        this.downloadUrl = p2;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils.startDownload(this.handler.context, this.downloadUrl);
    }
}
