/*
 * Drives a rebate list with command 10601 and also reads extra fields from that command's reply: a
 * tips string and a notice array, which go to the view as text and as a list of strings.
 * Broadcasts keep it current: logout clears the rebate on the main thread, while login and
 * APPLY_REBATE_SUCCESS refresh the list. applyRebate only forwards the chosen item to the view.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.RebateInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RebatePresenter extends BaseListPresenter<RebatePresenter.RebateView, RebateInfo> {

    public RebatePresenter(RebateView view) {
        super(view);
    }

    @Override
    protected int getCmd() {
        return 10601;
    }

    @Override
    protected void onCallbackEvent(int cmd, JSONObject response) {
        switch (cmd) {
            case 10601: {
                try {
                    String data = response.optString("data");
                    JSONObject jsonObject = new JSONObject(data);
                    // Tips reach the view before the notice array is read. getJSONArray throws
                    // when "notice" is missing, so such a reply still shows its tips but shows no
                    // notices.
                    view.showTips(jsonObject.optString("tips"));

                    JSONArray array = jsonObject.getJSONArray("notice");
                    // Each entry is read with optString, so non-string entries arrive in their
                    // string form. For example, a notice array of "a" and "b" gives the list a, b
                    // in the same order.
                    ArrayList<String> notices = new ArrayList<>(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        notices.add(array.optString(i));
                    }
                    view.showNotices(notices);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (TextUtils.equals("com.norvatro.android.LOGOUT_SUCCESS", action)) {
            // Only clearing the rebate is posted to the main thread. refresh below is called on
            // the thread that delivered the broadcast.
            runOnMainThread(() -> onLogout());
        }

        // This is a separate if rather than an else-if. The actions are distinct, so at most one
        // branch acts on any one intent.
        if (TextUtils.equals("com.norvatro.android.LOGIN_SUCCESS", action)
                || TextUtils.equals(action, "com.norvatro.android.APPLY_REBATE_SUCCESS")) {
            refresh();
        }
    }

    private void onLogout() {
        view.clearRebate();
    }

    /**
     * Makes no request and changes no state. The view just shows the given item.
     */
    public void applyRebate(RebateInfo rebateInfo) {
        view.showRebate(rebateInfo);
    }

    public interface RebateView extends BaseListPresenter.ListView<RebateInfo> {
        void clearRebate();

        void showRebate(RebateInfo rebateInfo);

        void showNotices(List<String> notices);

        void showTips(String tips);
    }

    @Override
    protected void addActions(ArrayList<String> list) {
        super.addActions(list);
        list.add("com.norvatro.android.APPLY_REBATE_SUCCESS");
        list.add("com.norvatro.android.LOGIN_SUCCESS");
        list.add("com.norvatro.android.LOGOUT_SUCCESS");
    }
}
