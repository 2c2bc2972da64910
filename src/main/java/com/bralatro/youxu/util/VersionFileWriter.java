/*
 * Handles the update dialog's cancel button by writing today's local date, as YYYY-MM-DD, into the
 * private file that AppUtils.isVersionCheckDue compares against. That check then returns false
 * until the date changes.
 */
package com.bralatro.youxu.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.format.Time;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class VersionFileWriter implements DialogInterface.OnClickListener {
  final VersionCheckHandler handler;

  VersionFileWriter(VersionCheckHandler handler) {
    this.handler = handler;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    Context ctx = AppContext.getContext();
    File file = ctx.getFilesDir();
    FileOutputStream outStream = null;
    try {
        // MODE_PRIVATE without MODE_APPEND replaces earlier content, so the file holds one date;
        // the name must match AppUtils.VERSION_FILE_NAME.
        outStream = ctx.openFileOutput("version_file", Context.MODE_PRIVATE);
        Time time = new Time();
        time.setToNow();
        String date = time.format3339(true);
        outStream.write(date.getBytes());
    } catch (FileNotFoundException e) {
        e.printStackTrace();
    } catch (IOException e) {
        e.printStackTrace();
    } finally {
        if (null != outStream) {
            try {
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
  }
}
