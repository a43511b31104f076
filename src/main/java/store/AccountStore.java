/*
 * Keeps the signed-in accounts as one JSON array under a single preferences key. Each read loads
 * and parses the whole array again, and each change loads, edits and writes it back, with update
 * and remove synchronized on the class so two changes can't interleave between load and store.
 * Accounts are matched by user name.
 */
package store;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.norvatro.android.data.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import prefs.PrefsHelper;

/**
 * Accounts that have signed in on this device, most recent first, kept in the preferences.
 */
public class AccountStore {
    private static final String KEY_ACCOUNTS = "accounts";

    private static synchronized ArrayList<UserInfo> load() {
        ArrayList<UserInfo> list = PrefsHelper.getJson(KEY_ACCOUNTS, new TypeToken<ArrayList<UserInfo>>() {}.getType());
        // A missing or unreadable value gives an empty list, so callers never get null.
        return list != null ? list : new ArrayList<>();
    }

    private static synchronized void store(List<UserInfo> list) {
        PrefsHelper.putJson(KEY_ACCOUNTS, list);
    }

    private static int indexOf(List<UserInfo> list, String userName) {
        for (int i = 0; i < list.size(); i++) {
            // TextUtils.equals is null-safe and treats two nulls as equal.
            if (TextUtils.equals(list.get(i).getUserName(), userName)) {
                return i;
            }
        }
        return -1;
    }

    public static ArrayList<UserInfo> getRecentAccounts() {
        // A fresh list from each call; changing it doesn't change what is stored.
        return load();
    }

    /**
     * The accounts that have a bound phone, for the phone login.
     */
    public static List<UserInfo> getSavedAccounts() {
        List<UserInfo> list = new ArrayList<>();
        for (UserInfo info : load()) {
            // Null or empty phone numbers are left out.
            if (!TextUtils.isEmpty(info.getBindPhoneNum())) {
                list.add(info);
            }
        }
        return list;
    }

    public static UserInfo find(String userName) {
        List<UserInfo> list = load();
        int index = indexOf(list, userName);
        return index < 0 ? null : list.get(index);
    }

    /**
     * Puts the account first, replacing the stored one with the same user name.
     */
    public static synchronized void update(UserInfo info) {
        if (info == null || TextUtils.isEmpty(info.getUserName())) {
            return;
        }
        List<UserInfo> list = load();
        int index = indexOf(list, info.getUserName());
        // Removing before inserting keeps user names unique: stored [a, b, c] and an update for b
        // give [b, a, c], holding the new b.
        if (index >= 0) {
            list.remove(index);
        }
        list.add(0, info);
        store(list);
    }

    public static synchronized void remove(UserInfo info) {
        List<UserInfo> list = load();
        // A null account, or one whose name isn't stored, changes nothing and writes nothing.
        int index = info == null ? -1 : indexOf(list, info.getUserName());
        if (index >= 0) {
            list.remove(index);
            store(list);
        }
    }
}
