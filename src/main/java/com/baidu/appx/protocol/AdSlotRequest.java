package com.baidu.appx.protocol;

import com.baidu.appx.cache.AdAttribute;
import com.baidu.appx.cache.AdPosition;

import org.json.JSONException;
import org.json.JSONObject;

class AdSlotRequest extends ProtocolRequest {

    private final String impressionId;
    private final int width;
    private final int height;
    private final AdPosition position;
    private final AdAttribute attribute;

    AdSlotRequest(int actionId, RequestInfo info, String impressionId, int width, int height,
            AdPosition position, AdAttribute attribute) {
        super(actionId, info);
        this.impressionId = impressionId;
        this.width = width;
        this.height = height;
        this.position = position;
        this.attribute = attribute;
    }

    @Override
    public JSONObject buildParams() throws JSONException {

        final JSONObject result = new JSONObject();
        result.put("impid", this.impressionId);
        result.put("w", String.valueOf((int) (width * ConnectionManager.density + 0.5)));
        result.put("h", String.valueOf((int) (height * ConnectionManager.density + 0.5)));
        result.put("pos", String.valueOf(this.position.getValue()));
        result.put("attr", String.valueOf(this.attribute.getValue()));
        return result;

    }

}
