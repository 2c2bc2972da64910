package com.baidu.appx.protocol;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import com.baidu.appx.cache.ResourceCache;
import com.baidu.appx.util.Logger;
import com.baidu.appx.util.ResourceLoader;

import org.json.JSONObject;

public class ErrorDescription {
    private static final JSONObject errorTable = loadErrorTable();

    public static String getDescription(int code) {
        return errorTable != null ? errorTable.optString(String.format("%d", code)) : "";
    }

    public static String formatError(String reason) {
        return "foramt error : " + reason;
    }

    private static JSONObject loadErrorTable() {
        JSONObject result = null;
        InputStream input = ResourceLoader.openStream("res_bdappx/values/bdappx_errorDescription",
                ResourceCache.getInstance());

        if (input == null) {
            Logger.logMessage("failed to load error description file");

        } else {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];

                while (true) {
                    int count = input.read(buffer);
                    if (count == -1) {
                        break;
                    }

                    out.write(buffer, 0, count);
                }

                String jsonStr = out.toString();
                out.close();
                input.close();

                Logger.logMessage("error descripiton jsonStr:" + jsonStr);

                result = new JSONObject(jsonStr);
            } catch (Exception e) {
                Logger.logMessage("failed to read error json string");
            }
        }

        return result;
    }

    public static String absentKeyError(String key) {
        return "absent key : " + key;
    }
}
