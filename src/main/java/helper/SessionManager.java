/*
 * Logs the user out by clearing the stored session; when notify is set, it also sends a broadcast
 * about the logout.
 */
package helper;

import android.content.Intent;

import account.UserSession;
import util.BroadcastUtils;

/**
 * Ends the session; with notify the app is told through the LOGOUT_SUCCESS broadcast.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void logout(boolean notify) {
        // The session is cleared before the broadcast is sent, so receivers already see the user
        // as logged out.
        UserSession.clear();
        if (notify) {
            BroadcastUtils.send(new Intent("com.norvatro.android.LOGOUT_SUCCESS"));
        }
    }
}
