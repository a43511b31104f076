/*
 * Passes link shares to WxSdk or QqSdk after init has registered the app's WeChat id. Each share
 * returns what the SDK returns. The WeChat pair differs only in the flag passed first, as does the
 * QQ pair.
 */
package util;

import android.graphics.Bitmap;

import sdk.qq.QqSdk;
import sdk.wechat.WxSdk;

/**
 * Hands a link share to WeChat or QQ; each share answers whether it reached the client app.
 */
public class ShareUtils {

    /** The app's id with WeChat. */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static void init() {
        // Registers WX_APP_ID with WxSdk; the share methods here pass no app id of their own.
        WxSdk.register(WX_APP_ID);
    }

    public static boolean shareWeixin(String title, String intro, String img, String url, Bitmap thumb) {
        // false here and true in shareWeixinCircle is the only difference between the two WeChat
        // shares.
        return WxSdk.share(false, title, intro, img, url, thumb);
    }

    public static boolean shareWeixinCircle(String title, String intro, String img, String url, Bitmap thumb) {
        return WxSdk.share(true, title, intro, img, url, thumb);
    }

    public static boolean shareQQ(String title, String intro, String img, String url, Bitmap thumb) {
        // The first argument, false here and true in shareQZone, is all that separates QQ from
        // QZone. QqSdk is given the image as the img address.
        return QqSdk.share(false, title, intro, img, url);
    }

    public static boolean shareQZone(String title, String intro, String img, String url, Bitmap thumb) {
        return QqSdk.share(true, title, intro, img, url);
    }
}
