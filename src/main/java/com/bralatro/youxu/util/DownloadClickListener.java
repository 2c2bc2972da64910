/*
 * Handles the update dialog's confirm button by closing the dialog and then queuing a system
 * download of the response's URL, using the handler's context.
 */
package com.bralatro.youxu.util;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final VersionCheckHandler handler;
    final String downloadUrl;

    DownloadClickListener(VersionCheckHandler handler, String downloadUrl) {
        this.handler = handler;
        this.downloadUrl = downloadUrl;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils.startDownload(this.handler.context, this.downloadUrl);
    }
}
