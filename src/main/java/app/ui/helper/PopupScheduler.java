/*
 * Works as a two-step trigger. start(true) only arms the afterLogin flag, and the next
 * start(false) uses it up and checks the top activity, the user, the verification state and the
 * tip text before opening the screen. Calls to start(false) with no login before them return at
 * once.
 */
package app.ui.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.data.entity.IdConfigInfo;
import com.norvatro.android.data.entity.UserInfo;
import com.norvatro.android.ui.activity.IdentityCollectNewActivity;

import account.UserSession;
import app.core.AppContext;
import config.AppConfig;

/**
 * Screens shown after a login: when the server sets a real-name tip (AppConfig.idConfig) and the
 * user is not verified yet, the real-name screen opens in its forced mode. start(true) marks the
 * login; the next start(false), when the main screen is back in front, shows it.
 */
public class PopupScheduler {
    private static final PopupScheduler INSTANCE = new PopupScheduler();
    private boolean afterLogin;

    public static PopupScheduler getInstance() {
        return INSTANCE;
    }

    public void start(boolean loggedIn) {
        if (loggedIn) {
            afterLogin = true;
            return;
        }
        if (!afterLogin) {
            return;
        }
        // The flag is cleared before the checks, so the screen is tried at most once per login,
        // even when a condition below fails.
        afterLogin = false;
        UserInfo user = UserSession.getUserInfo();
        IdConfigInfo idConfig = AppConfig.idConfig;
        Activity top = AppContext.getInstance().getTopActivity();
        // Any getIsIdentityReg() value other than 1 counts as unverified. A null or empty tip text
        // means no screen.
        if (top != null && user != null && user.getIsIdentityReg() != 1 && idConfig != null
                && !TextUtils.isEmpty(idConfig.getRealNameAuthLoginAfterTip())) {
            top.startActivity(new Intent(top, IdentityCollectNewActivity.class)
                    .putExtra("intent_key_can_close", 1));
        }
    }
}
