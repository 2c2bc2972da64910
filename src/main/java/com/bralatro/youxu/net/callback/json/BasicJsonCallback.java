/*
 * Interprets JSON responses by their response_code field: code "0" goes to the subclass's
 * onSuccess, and other codes go to handleErrorCode, which either logs them or broadcasts an error
 * Intent carrying a message resource id.
 */
package com.bralatro.youxu.net.callback.json;

import android.content.Context;
import android.content.Intent;

import com.bralatro.youxu.net.callback.ErrorCode;
import com.bralatro.youxu.net.callback.ProgressCallback;
import com.bralatro.youxu.net.callback.ResponseCodes;
import com.bralatro.youxu.sync.remote.impl.api.ApiConfig;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class BasicJsonCallback extends ProgressCallback {
    public BasicJsonCallback(boolean synchronous, Context context) {
        super(synchronous, context);
    }

    /**
     * Only codes with an ErrorCode entry lead to any action; unknown codes are ignored. Server
     * error, latest-version and inactive-account codes are only logged, and all others are
     * broadcast. Example: "1001" maps to REG_EMAIL_USED and sends ApiConfig.ACTION_HTTP_ERROR with
     * that entry's message resource id.
     */
    protected void handleErrorCode(String errCode, JSONObject response) {
        if (!ResponseCodes.BAD_REQUEST.equals(errCode)) {
            ErrorCode errorCode = ErrorCode.fromCode(errCode);
            if (errorCode == ErrorCode.SERVER_ERROR) {
                Logger.error("YouxuBasicJsonCallBack", "server error");
            } else if (errorCode == ErrorCode.VERSION_NEW) {
                Logger.info("YouxuBasicJsonCallBack", "The application version is latest!");
            } else if (errorCode == ErrorCode.WECHAT_NOT_ACTIVE) {
                Logger.info("YouxuBasicJsonCallBack", "The account is not active!");
            } else if (errorCode != null) {
                Intent intent = new Intent(ApiConfig.ACTION_HTTP_ERROR);
                intent.putExtra("extra_http_error_message", errorCode.getMessageResId());
                AppContext.getContext().sendBroadcast(intent);
            }
        }
    }

    protected abstract void onSuccess(JSONObject response);


    @Override
    public void onJsonSuccess(JSONObject response, Header[] headers) {
        // A null body triggers neither success nor error handling.
        if(response != null){
            String errCode = response.optString("response_code");
            if (!ResponseCodes.SUCCESS.equals(errCode)) {
                handleErrorCode(errCode,response);
            } else {
                onSuccess(response);
            }
        }
    }

    @Override
    public void onJsonFailure(JSONObject response, Header[] headers, Throwable throwable) {

    }
}
