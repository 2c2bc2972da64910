package com.bralatro.wxnote.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in and share; the answers arrive in WXEntryActivity.
 */
public class WeChatApi {
    public static final String APP_ID = "wxnote";

    static IWXAPI api;

    public static void init(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
    }

    public static void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wxnote_login";
        api.sendReq(req);
    }

    private static void share(String userName, String title, String url, Bitmap thumb, int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = userName;
        message.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    public static void shareToCircle(String userName, String title, String url, Bitmap thumb) {
        share(userName, title, url, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void shareToFriend(String userName, String title, String url, Bitmap thumb) {
        share(userName, title, url, thumb, SendMessageToWX.Req.WXSceneSession);
    }
}
