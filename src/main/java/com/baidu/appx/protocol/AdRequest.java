package com.baidu.appx.protocol;

import com.baidu.appx.cache.AdType;

import org.json.JSONException;
import org.json.JSONObject;

class AdRequest extends ProtocolRequest {
    private final String requestId;
    private final AdType adType;

    AdRequest(int actionId, RequestInfo info, String requestId, AdType adType) {
        super(actionId, info);
        this.requestId = requestId;
        this.adType = adType;
    }

    @Override
    public JSONObject buildParams() throws JSONException {
        final JSONObject result = new JSONObject();
        result.put("RequestID", this.requestId);
        result.putOpt("Accesstoken", "");
        result.put("st", String.format("%d", this.adType.getValue()));
        return result;
    }
}
