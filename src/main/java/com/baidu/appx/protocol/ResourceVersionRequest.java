package com.baidu.appx.protocol;

import org.json.JSONException;
import org.json.JSONObject;

class ResourceVersionRequest extends ProtocolRequest {
    private final String resourceVersion;

    ResourceVersionRequest(int actionId, RequestInfo info, String resourceVersion) {
        super(actionId, info);
        this.resourceVersion = resourceVersion;
    }

    @Override
    public JSONObject buildParams() throws JSONException {
        final JSONObject result = new JSONObject();
        result.put("resourceVersion", this.resourceVersion);

        return result;
    }
}
