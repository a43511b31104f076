/*
 * A thin pass-through: setNeedLogin only forwards the flag to LoginStateHelper and keeps no state
 * of its own.
 */
package app.ui.helper;

/**
 * Session flags for the register flow; the login requirement itself lives in LoginStateHelper.
 */
public class SessionHelper {
    private static final SessionHelper INSTANCE = new SessionHelper();

    public static SessionHelper getInstance() {
        return INSTANCE;
    }

    public void setNeedLogin(boolean needLogin) {
        LoginStateHelper.getInstance().setRequireLogin(needLogin);
    }
}
