// Stand-in for the WeChat open SDK (sign-in and share; served by no registry here): a plain stand-in.
// Sign-in always answers "cancelled"; a share is always handed over, as when the WeChat app takes it, and sent nowhere.
package sdk.wechat;

import android.graphics.Bitmap;

import java.util.Map;

public final class WxSdk {

    /** The answer to a sign-in: the values WeChat returns (openid, nickname, ...), an error, or cancel. */
    public interface AuthListener {
        void onComplete(Map<String, String> values);

        void onError(int code, String message);

        void onCancel();
    }

    private WxSdk() {
    }

    public static void register(String appId) {
    }

    public static void login(AuthListener listener) {
        listener.onCancel();
    }

    /** Shares a link to a chat (timeline: to Moments); false when it could not be handed to WeChat. */
    public static boolean share(boolean timeline, String title, String description, String imageUrl, String url, Bitmap thumb) {
        return true;
    }
}
