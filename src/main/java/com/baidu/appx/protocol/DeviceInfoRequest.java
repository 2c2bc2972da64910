package com.baidu.appx.protocol;

import android.content.Context;

import com.baidu.appx.util.AppInfo;
import com.baidu.appx.util.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceInfoRequest extends ProtocolRequest {

    DeviceInfoRequest(int actionId, RequestInfo info) {
        super(actionId, info);
    }

    @Override
    public JSONObject buildParams() throws JSONException {
        final JSONObject result = new JSONObject();
        Context context = AppInfo.getContext();
        result.put("Sign", "");
        if (context != null) {
            result.put("IMSI", DeviceInfo.getImsi(context));
            result.put("IMEI", DeviceInfo.getImei(context));
            result.put("AdId", DeviceInfo.getAdId(context));
            result.put("MAC", DeviceInfo.getMac(context));
            result.put("CUID", ConnectionManager.readCuid(context));
        }
        result.put("AppName", AppInfo.getName());
        result.put("AppVersionCode", AppInfo.getVersionCode());
        result.put("AppIdentifier", AppInfo.getIdentifier());
        return result;
    }

}
