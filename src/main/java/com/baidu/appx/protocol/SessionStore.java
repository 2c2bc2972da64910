package com.baidu.appx.protocol;

import android.content.Context;

import com.baidu.appx.crypto.DesCipher;
import com.baidu.appx.util.AppInfo;
import com.baidu.appx.util.DeviceInfo;
import com.baidu.appx.util.LocationInfo;
import com.baidu.appx.util.Logger;
import com.baidu.appx.util.NetworkUtil;

import java.net.URLEncoder;
import java.util.HashMap;

public class SessionStore {

    public static int platformType = 1;

    private static byte[] sessionBytes = null;
    private static int counter = 0;
    private static String sessionId = null;
    private static byte[] cachedKeyBytes = null;

    public static void setSessionId(String sid) {
        sessionId = sid;
    }

    public static void setSessionBytes(byte[] bytes) {
        sessionBytes = bytes;
    }

    public static byte[] getSessionBytes() {
        return sessionBytes;
    }

    public static String getSessionId() {
        return sessionId != null ? sessionId : "";
    }

    public static byte[] getEncodedBody() {
        if (cachedKeyBytes == null) {
            DesCipher des = new DesCipher();
            cachedKeyBytes = des.getKeyBytes();
        }

        return cachedKeyBytes;
    }

    public static void clearSession() {
        sessionBytes = null;
    }

    public static void reset() {
        clearSession();
    }

    public static HashMap buildCommonParams() {
        Context context = AppInfo.getContext();

        HashMap params = new HashMap();
        try {
            params.put("Platform", String.valueOf(2));
            params.put("SDKVersion", "1.0");
            params.put("FWVersion", DeviceInfo.getFirmwareVersion());
            params.put("PhoneType", URLEncoder.encode(DeviceInfo.getPhoneType(), "utf-8"));
            params.put(
                    "Resolution", new StringBuilder(String.valueOf(DeviceInfo
                            .getScreenWidth(context))).append("x")
                            .append(DeviceInfo.getScreenHeight(context)).toString());

            params.put("Network", String.valueOf(NetworkUtil.getNetworkType()));
            params.put("Jailbreak", DeviceInfo.isJailbroken() ? "1" : "0");
            params.put("Or", DeviceInfo.isPortrait(context) ? "0" : "1");

            if (LocationInfo.isAvailable()) {
                params.put("Lat", String.valueOf(LocationInfo.getLatitude()));
                params.put("Lon", String.valueOf(LocationInfo.getLongitude()));
            }

            params.put("Isp", DeviceInfo.getIsp(context));
            params.put("Ts", String.valueOf((int) (System.currentTimeMillis() / 1000)));
            params.put("Ns", String.valueOf(NetworkUtil.getNetworkSubtype()));
            params.put("Js", String.valueOf(0));
            params.put(
                    "Density",
                    String.valueOf(context.getResources().getDisplayMetrics().densityDpi));

        } catch (Exception e) {
            Logger.logError(e);
        }
        return params;
    }
}
