package com.baidu.appx.protocol;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.appx.cache.AdAttribute;
import com.baidu.appx.cache.AdPosition;
import com.baidu.appx.cache.AdType;
import com.baidu.appx.error.ErrorInfo;
import com.baidu.appx.net.ConnectionCallback;
import com.baidu.appx.net.HttpConnection;
import com.baidu.appx.util.AppInfo;
import com.baidu.appx.util.Logger;
import com.baidu.appx.util.PackageScanner;

import java.util.ArrayList;

public class ConnectionManager {

    public static float density = 1;

    static ArrayList queue = null;
    static boolean suspended = false;

    static String readCuid(Context context) {
        String cuid = "";
        try {
            cuid = com.baidu.a.a.a.b.a_2.a(context);
        } catch (Exception e) {
            Logger.logError(e);
        }

        return cuid;
    }

    static void notifyConnectionsError(ErrorInfo error) {
        final ArrayList queue = getQueue();
        Logger.logMessage("notifyConnectionsError with size = " + queue.size());

        for (HttpConnection connection : (ArrayList<HttpConnection>) queue) {
            ConnectionCallback callback = connection.callback;
            if (callback != null) {
                callback.onConnectionFinished(connection, error, null);
            }
        }

        queue.clear();
    }

    static void enqueue(HttpConnection connection) {
        getQueue().add(connection);
    }

    static void startSession(ResponseCallback callback) {
        final RequestInfo info = RequestInfoFactory.create();
        final DeviceInfoRequest request = new DeviceInfoRequest(1, info);
        HttpConnection connection = new HttpConnection(request, new ProtocolDataReceiver());
        connection.callback = callback;
        connection.start();
    }

    public static void requestAd(String impressionId, int width, int height,
            AdPosition position, AdAttribute attribute, ResponseCallback callback) {
        final RequestInfo info = RequestInfoFactory.create();
        final AdSlotRequest request = new AdSlotRequest(100, info, impressionId, width, height,
                position, attribute);
        HttpConnection connection = new HttpConnection(request, new ProtocolDataReceiver());
        connection.callback = callback;
        connection.tag = impressionId;
        ConnectionManager.dispatch(connection);
    }

    public static void requestAdWithType(String requestId, AdType adType, ResponseCallback callback) {
        final RequestInfo info = RequestInfoFactory.create();
        final AdRequest request = new AdRequest(200, info, requestId, adType);
        HttpConnection connection = new HttpConnection(request, new ProtocolDataReceiver());
        connection.callback = callback;
        ConnectionManager.dispatch(connection);
    }

    public static void requestResources(String resourceVersion, ResponseCallback callback) {
        final RequestInfo info = RequestInfoFactory.create();
        final ResourceVersionRequest request = new ResourceVersionRequest(101, info,
                resourceVersion);
        HttpConnection connection = new HttpConnection(request, new ProtocolDataReceiver());
        connection.callback = callback;
        ConnectionManager.dispatch(connection);
    }

    public static void setSuspended(boolean value) {
        suspended = value;
    }

    public static boolean isSuspended() {
        return suspended;
    }

    static ArrayList getQueue() {
        if (queue == null) {
            queue = new ArrayList();
        }

        return queue;
    }

    static void dispatch(HttpConnection connection) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new QueueRunnable(connection));
    }

    static boolean hasSession() {
        return SessionStore.getSessionBytes() != null;
    }

    static void ensureSession() {
        if (!isSuspended()) {
            SessionStore.clearSession();
            setSuspended(true);

            startSession(new SessionCallback());
        }
    }

    static void fireQueued() {
        final ArrayList queue = getQueue();
        Logger.logMessage("fireConnectionsInQueue with size = " + queue.size());

        for (HttpConnection connection : (ArrayList<HttpConnection>) queue) {
            connection.start();
        }

        queue.clear();
    }

    public static void reportApps() {
        Context context = AppInfo.getContext();
        ArrayList packages = PackageScanner.scanPackages(context);
        if (packages.size() != 0) {
            HttpConnection connection = new HttpConnection(
                    new AppListRequest(102, RequestInfoFactory.create(), packages),
                    new ProtocolDataReceiver());
            dispatch(connection);
        }
    }

    public static void sendHeartBeat() {
        Logger.logMessage("start to send heart beat");
        final RequestInfo info = RequestInfoFactory.create();
        final ProtocolRequest request = new ProtocolRequest(2, info);
        HttpConnection connection = new HttpConnection(request, new ProtocolDataReceiver());
        connection.callback = new HeartBeatCallback();
        connection.start();
    }
}
