package com.bralatro.wxnote.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bralatro.youxu.net.HttpPostUtils;
import com.bralatro.youxu.net.RequestParams;
import com.bralatro.youxu.net.callback.json.BasicJsonCallback;
import com.bralatro.youxu.sync.remote.impl.api.UserApi;
import com.bralatro.youxu.util.AppUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

/**
 * Receives WeChat's answers: a sign-in code is exchanged for the user's id and token
 * on the server (the login screen then opens the main screen), a share result is broadcast
 * to the share page.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatApi.api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                RequestParams params = new RequestParams();
                params.put("code", ((SendAuth.Resp) resp).code);
                HttpPostUtils.postAsync(this, UserApi.PATH_LOGIN, params, null, new LoginCallback());
                return;
            }
        } else {
            Intent intent = new Intent("BROADCASET_SHRED_RESULT");
            intent.putExtra("wechat_share_result", resp.errCode == BaseResp.ErrCode.ERR_OK);
            sendBroadcast(intent);
        }
        finish();
    }

    class LoginCallback extends BasicJsonCallback {
        LoginCallback() {
            super(false, WXEntryActivity.this);
        }

        @Override
        protected void onSuccess(JSONObject response) {
            JSONObject content = response.optJSONObject("content");
            AppUtils.setPreferenceString("user_id", content.optString("user_id"));
            AppUtils.setPreferenceString("token", content.optString("token"));
            AppUtils.setPreferenceString("username", content.optString("username"));
            finish();
        }

        @Override
        protected void handleErrorCode(String errCode, JSONObject response) {
            super.handleErrorCode(errCode, response);
            finish();
        }
    }
}
