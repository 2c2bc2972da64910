/*
 * Progress callback that carries the destination File for a download; FileCallbackWrapper reads it
 * through getFile to build the file response handler, and the file success and failure hooks here
 * do nothing unless overridden.
 */
package com.bralatro.youxu.net.callback;

import android.content.Context;

import java.io.File;

import org.apache.http.Header;

public class FileCallback extends ProgressCallback {
    private File file;

    public FileCallback(boolean synchronous, Context context, File file) {
        super(synchronous, context);
        this.file = file;
    }

    @Override
    public void onFileSuccess(int statusCode, Header[] headers, File file) {

    }

    @Override
    public void onFileFailure(int statusCode, Header[] headers, File file, Throwable throwable) {

    }

    public File getFile() {
        return file;
    }
}
