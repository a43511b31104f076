/*
 * Starts a WeChat sign-in through WxSdk and forwards each SDK outcome as a code to the single
 * stored callback. There is one shared instance, so a new login replaces the earlier callback.
 * After unregister, answers reach no one.
 */
package wechat;

import android.app.Activity;

import java.util.Map;

import sdk.wechat.WxSdk;

/**
 * WeChat sign-in. Answers with codes: 1 signing in, 2 cancelled, 3 refused (with the SDK's
 * message), 10 the signed-in user (a WxUserInfo). WeChat answers later, so the screen that asked
 * unregisters when it closes and a late answer goes nowhere.
 */
public class WxLoginManager {

    /**
     * One instance serves the whole app, so only the latest login's callback is answered.
     */
    private static final WxLoginManager instance = new WxLoginManager();
    private LoginCallback callback;

    public interface LoginCallback {
        void onResult(int code, String msg, Object userInfo);
    }

    public static WxLoginManager getInstance() {
        return instance;
    }

    public void login(LoginCallback loginCallback) {
        callback = loginCallback;
        WxSdk.login(new WxSdk.AuthListener() {
            @Override
            public void onComplete(Map<String, String> values) {
                // A completed sign-in sends 1 and then 10 with the user, in that order and in the
                // same call.
                answer(1, "", null);
                answer(10, "", new WxUserInfo(values));
            }

            @Override
            public void onError(int code, String message) {
                answer(3, message, null);
            }

            @Override
            public void onCancel() {
                answer(2, "", null);
            }
        });
    }

    private void answer(int code, String msg, Object userInfo) {
        // With no callback stored, the answer is dropped.
        if (callback != null) {
            callback.onResult(code, msg, userInfo);
        }
    }

    public void unregister(Activity activity) {
        // Answers from WxSdk reach no one from here until login is called again.
        callback = null;
    }
}
