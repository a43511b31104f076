package app.ui.helper;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.norvatro.framework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;
import prefs.PrefsHelper;

/**
 * Values remembered on this device: what the user has already seen (messages, rebates), the
 * games opened at first start, the goods search history and the download tip.
 */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    private static final String SYNC_TIME = "sys_msg_sync_time";
    private static final String LATEST_MSG_TIME = "latest_msg_time";
    private static final String LAST_COMMENT_MSG_ID = "last_comment_msg_id";
    private static final String PAY_TIME = "rebate_pay_time";
    private static final String DOWNLOAD_TIP = "download_tip_state";
    private static final String GAME_IDS = "game_ids";
    private static final String SEARCH_HISTORY = "goods_search_history";

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return PrefsHelper.getPrefs(BaseApplication.getAppContext());
    }

    /**
     * The time of the last service message the user has read; the server reports newer ones.
     */
    public long getSyncTime() {
        return prefs().getLong(SYNC_TIME, 0);
    }

    public void setServiceMsgReadTime(long time) {
        prefs().edit().putLong(SYNC_TIME, time).apply();
    }

    public long getLatestMsgTime() {
        return prefs().getLong(LATEST_MSG_TIME, 0);
    }

    public void setLatestMsgTime(long time) {
        prefs().edit().putLong(LATEST_MSG_TIME, time).apply();
    }

    public String getLastCommentMsgId() {
        return prefs().getString(LAST_COMMENT_MSG_ID, "");
    }

    public void setLastCommentMsgId(String id) {
        prefs().edit().putString(LAST_COMMENT_MSG_ID, id).apply();
    }

    public String getPayTime() {
        return prefs().getString(PAY_TIME, "");
    }

    public void reportPayTime(String payTime) {
        prefs().edit().putString(PAY_TIME, payTime).apply();
    }

    public int getDownloadTipState() {
        return prefs().getInt(DOWNLOAD_TIP, 0);
    }

    public void setDownloadTipState(int state) {
        prefs().edit().putInt(DOWNLOAD_TIP, state).apply();
    }

    public String getGameIds() {
        return prefs().getString(GAME_IDS, "");
    }

    public void setGameIds(String ids) {
        prefs().edit().putString(GAME_IDS, ids).apply();
    }

    public List<String> getSearchHistory() {
        String json = prefs().getString(SEARCH_HISTORY, null);
        List<String> list = null;
        try {
            list = TextUtils.isEmpty(json) ? null
                    : JsonParser.fromJsonType(json, new TypeToken<ArrayList<String>>() {}.getType());
        } catch (RuntimeException ignored) {
        }
        return list != null ? list : new ArrayList<>();
    }

    public void setSearchHistory(List<String> history) {
        prefs().edit().putString(SEARCH_HISTORY, JsonParser.toJson(history)).apply();
    }
}
