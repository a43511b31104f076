/*
 * Keeps one signed-in user in a static field, read lazily from preferences on first access and
 * written back on every save, so the session outlives a process restart. All reads go through
 * getUserInfo and all writes through saveUserInfo or clear, which are synchronized on the class
 * and keep the in-memory copy and the stored JSON in step. The remaining getters are null-tolerant
 * projections of that one object, and several are plain aliases.
 */
package account;

import android.text.TextUtils;

import com.norvatro.android.data.entity.UserInfo;

import java.math.BigDecimal;

import prefs.PrefsHelper;
import store.AccountStore;

/**
 * The signed-in user, kept in the preferences so the session survives a restart. Saving a user
 * also records the account in AccountStore.
 */
public class UserSession {
    /**
     * Preference key under which the user is stored as JSON; save writes it and clear removes it.
     */
    private static final String KEY_USER = "session_user";
    private static UserInfo user;
    /**
     * Separates "not read yet" from "read and found nothing": once true, a null user is returned
     * as is and preferences are not consulted again.
     */
    private static boolean loaded;

    public static synchronized UserInfo getUserInfo() {
        if (!loaded) {
            loaded = true;
            // Runs at most once, because loaded is set first and both save and clear also set it.
            user = PrefsHelper.getJson(KEY_USER, UserInfo.class);
        }
        return user;
    }

    public static UserInfo getUser() {
        return getUserInfo();
    }

    public static synchronized void saveUserInfo(UserInfo info) {
        // A null info is ignored rather than treated as sign-out; clear is the only way to drop
        // the user.
        if (info == null) {
            return;
        }
        user = info;
        loaded = true;
        // The stored JSON is replaced whole, then AccountStore gets the same object.
        PrefsHelper.putJson(KEY_USER, info);
        AccountStore.update(info);
    }

    public static void setUser(UserInfo info) {
        saveUserInfo(info);
    }

    public static void setUserInfo(UserInfo info) {
        saveUserInfo(info);
    }

    public static synchronized void clear() {
        user = null;
        // loaded stays true so the next getUserInfo returns null at once instead of rereading
        // preferences, where apply may not yet have written the removal.
        loaded = true;
        PrefsHelper.getPrefs().edit().remove(KEY_USER).apply();
    }

    /**
     * Signed in means a user with a token is stored.
     */
    public static boolean isLoggedIn() {
        UserInfo info = getUserInfo();
        // A stored user whose token is null or empty counts as signed out.
        return info != null && !TextUtils.isEmpty(info.getToken());
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static String getUserId() {
        UserInfo info = getUserInfo();
        return info == null ? null : info.getUserId();
    }

    public static String getUid() {
        return getUserId();
    }

    public static String getUserName() {
        UserInfo info = getUserInfo();
        return info == null ? null : info.getUserName();
    }

    public static String getUsername() {
        return getUserName();
    }

    /**
     * Returns the user name; there is no separate account field.
     */
    public static String getAccount() {
        return getUserName();
    }

    public static String getNickName() {
        UserInfo info = getUserInfo();
        return info == null ? null : info.getNickName();
    }

    public static String getHeadUrl() {
        UserInfo info = getUserInfo();
        return info == null ? null : info.getUserHeadUrl();
    }

    public static String getToken() {
        UserInfo info = getUserInfo();
        return info == null ? null : info.getToken();
    }

    public static String getPhone() {
        UserInfo info = getUserInfo();
        return info == null ? null : info.getBindPhoneNum();
    }

    public static String getPhoneNumber() {
        return getPhone();
    }

    public static String getBoundPhone() {
        return getPhone();
    }

    public static String getCoinNum() {
        UserInfo info = getUserInfo();
        // 12.50 shows as "12.5".
        return info == null ? "0" : new BigDecimal(String.valueOf(info.getCoin())).stripTrailingZeros().toPlainString();
    }

    public static int getGrade() {
        UserInfo info = getUserInfo();
        // 0 with no user, which a caller cannot tell apart from a stored grade of 0.
        return info == null ? 0 : info.getGrade();
    }

    public static int getLoginType() {
        UserInfo info = getUserInfo();
        return info == null ? 0 : info.getLoginType();
    }
}
