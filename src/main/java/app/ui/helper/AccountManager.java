package app.ui.helper;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The time of the last service message the user has read; the server reports newer ones.
     */
    public long getSyncTime() {
        return PrefsHelper.getPrefs().getLong(SYNC_TIME, 0);
    }

    public void setServiceMsgReadTime(long time) {
        PrefsHelper.getPrefs().edit().putLong(SYNC_TIME, time).apply();
    }

    public long getLatestMsgTime() {
        return PrefsHelper.getPrefs().getLong(LATEST_MSG_TIME, 0);
    }

    public void setLatestMsgTime(long time) {
        PrefsHelper.getPrefs().edit().putLong(LATEST_MSG_TIME, time).apply();
    }

    public String getLastCommentMsgId() {
        return PrefsHelper.getPrefs().getString(LAST_COMMENT_MSG_ID, "");
    }

    public void setLastCommentMsgId(String id) {
        PrefsHelper.getPrefs().edit().putString(LAST_COMMENT_MSG_ID, id).apply();
    }

    public String getPayTime() {
        return PrefsHelper.getPrefs().getString(PAY_TIME, "");
    }

    public void reportPayTime(String payTime) {
        PrefsHelper.getPrefs().edit().putString(PAY_TIME, payTime).apply();
    }

    public int getDownloadTipState() {
        return PrefsHelper.getPrefs().getInt(DOWNLOAD_TIP, 0);
    }

    public void setDownloadTipState(int state) {
        PrefsHelper.getPrefs().edit().putInt(DOWNLOAD_TIP, state).apply();
    }

    public String getGameIds() {
        return PrefsHelper.getPrefs().getString(GAME_IDS, "");
    }

    public void setGameIds(String ids) {
        PrefsHelper.getPrefs().edit().putString(GAME_IDS, ids).apply();
    }

    public List<String> getSearchHistory() {
        List<String> list = PrefsHelper.getJson(SEARCH_HISTORY, new TypeToken<ArrayList<String>>() {}.getType());
        return list != null ? list : new ArrayList<>();
    }

    public void setSearchHistory(List<String> history) {
        PrefsHelper.putJson(SEARCH_HISTORY, history);
    }
}
