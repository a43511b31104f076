package app.ui.helper;

/**
 * Whether the user has to sign in again (set after a password reset, cleared by a login).
 */
public class LoginStateHelper {
    private static final LoginStateHelper INSTANCE = new LoginStateHelper();
    private boolean requireLogin;

    public static LoginStateHelper getInstance() {
        return INSTANCE;
    }

    public void setRequireLogin(boolean requireLogin) {
        this.requireLogin = requireLogin;
    }
}
