package app.ui.helper;

import android.util.SparseIntArray;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import account.UserSession;
import callback.RequestCallback;
import http.HttpClient;
import http.ParamsBuilder;
import request.RequestBuilder;

/**
 * Red points and unread counts by key (2-4 bottom tabs, 6 new games, 7 messages entry,
 * 8 notices, 9 interactions). The counts come from cmd 10505, which is sent what the user has
 * already seen; its data is an object of key to count, e.g. {"7":3,"8":1}.
 */
public class MessageCenter {
    public interface MessageListener {
        default void onMessageChanged() {
        }

        default void onMessageUpdate() {
        }

        default void onUnreadChanged() {
        }

        default void onTabsChanged() {
        }
    }

    private static final MessageCenter INSTANCE = new MessageCenter();
    private final SparseIntArray counts = new SparseIntArray();
    private final List<MessageListener> listeners = new ArrayList<>();

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    public void addListener(MessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public boolean hasRedPoint(int key) {
        return counts.get(key) > 0;
    }

    public boolean hasNewMessage(int key) {
        return hasRedPoint(key);
    }

    public int getUnreadCount(int key) {
        return counts.get(key);
    }

    public void markRead(int key) {
        if (counts.get(key) != 0) {
            counts.delete(key);
            notifyListeners();
        }
    }

    public void clearNewMessage(int key) {
        markRead(key);
    }

    public void clearUnread(int key) {
        markRead(key);
    }

    public void update() {
        refresh();
    }

    /**
     * Asks the server for the counts; signed out there are none.
     */
    public void refresh() {
        if (!UserSession.isLoggedIn()) {
            counts.clear();
            notifyListeners();
            return;
        }
        AccountManager seen = AccountManager.getInstance();
        HttpClient.getInstance().execute(new RequestBuilder()
                .params(new ParamsBuilder()
                        .put("cmd", 10505)
                        .put("stime", seen.getSyncTime())
                        .put("msgtime", seen.getLatestMsgTime())
                        .put("commentid", seen.getLastCommentMsgId())
                        .put("paytime", seen.getPayTime())
                        .build())
                .callback(10505, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        counts.clear();
                        try {
                            JSONObject o = new JSONObject(data);
                            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                                String key = keys.next();
                                counts.put(Integer.parseInt(key), o.optInt(key));
                            }
                        } catch (JSONException | RuntimeException ignored) {
                        }
                        notifyListeners();
                    }
                })
                .build());
    }

    private void notifyListeners() {
        for (MessageListener listener : new ArrayList<>(listeners)) {
            listener.onMessageChanged();
            listener.onMessageUpdate();
            listener.onUnreadChanged();
            listener.onTabsChanged();
        }
    }
}
