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

    AppListRequest(int actionId, RequestInfo info, ArrayList packages) {
        super(actionId, info);
        this.packages = packages;
    }

    @Override
    public JSONObject buildParams() throws JSONException {
        final JSONObject result = new JSONObject();
        final JSONArray array = new JSONArray();
        PackageManager pm = AppInfo.getContext().getPackageManager();

        for (PackageInfo pack : (ArrayList<PackageInfo>) packages) {
            JSONObject appJson = new JSONObject();
            appJson.put("PackageName", AppInfo.getPackageName(pack));

            if (pm != null) {
                ApplicationInfo info = pack.applicationInfo;
                appJson.put("AppLabel", AppInfo.getAppLabel(pm, info));
                appJson.put("VersionCode", String.valueOf(AppInfo.getPackageVersionCode(pack)));
                appJson.put("VersionName", AppInfo.getPackageVersionName(pack));
            }
            array.put(appJson);
        }

        result.put("Applist", array);

        return result;
    }

}
