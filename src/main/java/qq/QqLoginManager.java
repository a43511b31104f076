/*
 * Wraps the QqSdk sign-in in a singleton and turns its three listener outcomes into numbered
 * callbacks; the outcome only arrives if the screen passes its activity results on through
 * onActivityResult.
 */
package qq;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

import sdk.qq.QqSdk;

/**
 * QQ sign-in. Answers with codes: 1 signing in, 2 cancelled, 3 refused (with the SDK's message),
 * 10 the signed-in user (a QqUserInfo).
 */
public class QqLoginManager {

    private static final QqLoginManager instance = new QqLoginManager();

    public interface LoginCallback {
        void onResult(int code, String msg, Object userInfo);
    }

    public static QqLoginManager getInstance() {
        return instance;
    }

    public void login(Activity activity, LoginCallback callback) {
        QqSdk.login(activity, new QqSdk.AuthListener() {
            @Override
            public void onComplete(Map<String, String> values) {
                // Success reports 1 and then 10 back to back in the same call, in this order, so a
                // caller sees the signing-in step and the result together.
                callback.onResult(1, "", null);
                // The SDK's values map is read into QqUserInfo right away.
                callback.onResult(10, "", new QqUserInfo(values));
            }

            @Override
            public void onError(int code, String message) {
                // Only this outcome passes a message; the others send an empty string.
                callback.onResult(3, message, null);
            }

            @Override
            public void onCancel() {
                callback.onResult(2, "", null);
            }
        });
    }

    /** The sign-in screen passes its activity results here; QQ answers through them. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        QqSdk.handleResult(requestCode, resultCode, data);
    }
}
