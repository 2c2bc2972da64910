package com.baidu.appx.protocol;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.appx.util.AppInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppListRequest extends ProtocolRequest {

    private final ArrayList packages;

    AppListRequest(int actionId, RequestInfo info, ArrayList result) {
        super(actionId, info);
        packages = result;
    }

    @Override
    public JSONObject buildParams() throws JSONException {
        final JSONObject result = new JSONObject();
        final JSONArray array = new JSONArray();
        PackageManager pm = AppInfo.getContext().getPackageManager();

        for (PackageInfo pack : (ArrayList<PackageInfo>) packages) {
            JSONObject obj = new JSONObject();
            obj.put("PackageName", AppInfo.getPackageName(pack));

            if (pm != null) {
                ApplicationInfo info = pack.applicationInfo;
                obj.put("AppLabel", (AppInfo.getAppLabel(pm, info)));
                obj.put("VersionCode", String.valueOf(AppInfo.getPackageVersionCode(pack)));
                obj.put("VersionName", AppInfo.getPackageVersionName(pack));
            }
            array.put(obj);
        }

        result.put("Applist", array);

        return result;
    }

}
