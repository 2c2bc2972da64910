/*
 * Adapts a file download response handler to a ProgressCallback, taking the target file from the
 * callback and passing file results on to it when it is not null.
 */
package com.bralatro.youxu.net.callback;

import com.bralatro.youxu.net.FileResponseHandler;

import java.io.File;

import org.apache.http.Header;

public class FileCallbackWrapper extends FileResponseHandler {

    ProgressCallback callback;

    public FileCallbackWrapper(ProgressCallback callback) {
        // The callback must be a FileCallback or this cast throws ClassCastException;
        // RequestExecutor builds this wrapper only after an instanceof FileCallback check.
        super(((FileCallback) callback).getFile());
        this.callback = callback;
    }


    @Override
    protected void onFileSuccess(int statusCode, Header[] headers, File file) {
        if(callback != null){
            callback.onFileSuccess(statusCode, headers, file);
        }
    }

    @Override
    protected void onFileFailure(int statusCode, Header[] headers, File file, Throwable throwable) {
        if(callback != null){
            callback.onFileFailure(statusCode, headers, file, throwable);
        }
    }
}
