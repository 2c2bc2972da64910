package com.baidu.appx.protocol;

import com.baidu.appx.error.ErrorInfo;
import com.baidu.appx.net.HttpConnection;
import com.baidu.appx.util.JsonUtil;
import com.baidu.appx.util.Logger;

import org.json.JSONObject;

class SessionCallback extends ResponseCallback {
    @Override
    public void onResponse(HttpConnection connection, ErrorInfo error, JSONObject json) {
        ConnectionManager.setSuspended(false);

        if (error != null && error.code != 0) {
            Logger.logMessage("request new session" + error.toString());
            ConnectionManager.notifyConnectionsError(error);
            return;
        }

        byte[] bytes = null;
        try {
            Logger.logJson(json);
            final String sessionId = JsonUtil.getString(json, "SessionId");
            bytes = sessionId.getBytes("utf-8");
        } catch (Exception e) {
            Logger.logError(e);
        }

        if (bytes == null || bytes.length == 0) {
            Logger.logMessage("ConnectionFactory::TODO shall we retry?");
            ConnectionManager.notifyConnectionsError(ErrorInfo.create(-2,
                    "invalid session"));
        } else {
            SessionStore.setSessionBytes(bytes);
            ConnectionManager.fireQueued();
            ConnectionManager.sendHeartBeat();
        }
    }
}
