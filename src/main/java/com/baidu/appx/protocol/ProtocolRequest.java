package com.baidu.appx.protocol;

import java.util.HashMap;

import com.baidu.appx.net.RequestProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolRequest extends RequestProvider {

    protected static String url = "https://adserver.example/api.ashx";

    private int actionId = 0;
    private RequestInfo info = null;

    public ProtocolRequest(int actionId, RequestInfo info) {
        this.actionId = actionId;
        this.info = info;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public byte[] buildBody() {
        byte[] bytes = null;

        try {
            final JSONObject params = buildParams();
            final RequestPacket packet = new RequestPacket(this.actionId, info, params);
            bytes = packet.encode();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    @Override
    public HashMap getHeaders() {
        return SessionStore.buildCommonParams();
    }

    public JSONObject buildParams() throws JSONException {
        return null;
    }

    @Override
    public String toString() {
        String param = "catched exception when get json param.";
        try {
            param = buildParams().toString();
        } catch (Exception e) {
        }

        return String.format("<ProtocolContentProvider: action_id = %d, \n  param = %s>",
                actionId, param == null ? "" : param);
    }
}
