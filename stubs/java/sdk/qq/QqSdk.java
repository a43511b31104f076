// Stand-in for the QQ open SDK (sign-in and share; served by no registry here): a plain stand-in.
// Sign-in always answers "cancelled"; a share is always handed over, as when the QQ app takes it, and sent nowhere.
package sdk.qq;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

public final class QqSdk {

    /** The answer to a sign-in: the values QQ returns (openid, nickname, ...), an error, or cancel. */
    public interface AuthListener {
        void onComplete(Map<String, String> values);

        void onError(int code, String message);

        void onCancel();
    }

    private QqSdk() {
    }

    public static void login(Activity activity, AuthListener listener) {
        listener.onCancel();
    }

    /** Passes an activity result on to a pending sign-in; the stand-in has none. */
    public static boolean handleResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Shares a link to QQ (toQZone: to QZone); false when it could not be handed to QQ. */
    public static boolean share(boolean toQZone, String title, String summary, String imageUrl, String url) {
        return true;
    }
}
