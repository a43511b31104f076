/*
 * Loads paged system messages with command 501 from the API URL and keeps a separate message-state
 * query, command 502, in step with the list. The state is requested whenever the first page loads
 * or refresh runs, using the sync time from AccountManager, and is shown through showSysMsgState.
 * List requests carry the static optype field. Login and logout broadcasts call refresh, which
 * reloads both the state and the list.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.MessageInfo;
import com.norvatro.android.data.entity.SysMsgStateInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.ui.helper.AccountManager;
import callback.ResponseCallback;
import config.AgreementUrls;
import http.HttpClient;
import http.ParamsBuilder;
import request.RequestBuilder;
import util.ToastUtils;

public class SysMsgList extends BaseListPresenter<SysMsgList.SysMsgListView, MessageInfo> {
    public interface SysMsgListView extends BaseListPresenter.ListView<MessageInfo> {
        void showSysMsgState(SysMsgStateInfo syncInfo);
    }

    /**
     * Static, so every SysMsgList shares one value, which is read when each request is built; set
     * it before a refresh for it to take effect.
     */
    public static int optype;

    public SysMsgList(SysMsgListView view) {
        super(view);
    }

    @Override
    protected int getCmd() {
        return 501;
    }

    @Override
    protected String getApiPath() {
        return AgreementUrls.getApiUrl();
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> params) {
        params.put("optype", optype);
        return params;
    }

    private void refreshSysMsgState() {
        long currentSysMsgSyncTime = AccountManager.getInstance().getSyncTime();
        LinkedHashMap<String, Object> params = new ParamsBuilder()
                .put("cmd", 502)
                .put("stime", currentSysMsgSyncTime)
                .build();
        HttpClient.getInstance().execute(new RequestBuilder()
                .setBaseUrl(baseUrl)
                .setUrl(AgreementUrls.getApiUrl())
                .setParams(params)
                .addCallback(502, new ResponseCallback<SysMsgStateInfo>() {
                    @Override
                    public void onSuccess(SysMsgStateInfo data, String message) {
                        view.showSysMsgState(data);
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed state request only shows a toast and leaves the list untouched.
                        ToastUtils.show(message);
                    }
                })
                .build());
    }

    @Override
    public void loadPage(int page) {
        // Only page 1 queries the state again, so loading later pages does not repeat command 502.
        if (page == 1) {
            refreshSysMsgState();
        }
        super.loadPage(page);
    }

    @Override
    public void refresh() {
        // The state request is sent before the list reload starts.
        refreshSysMsgState();
        super.refresh();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (TextUtils.equals("com.norvatro.android.LOGIN_SUCCESS", action) || TextUtils.equals("com.norvatro.android.LOGOUT_SUCCESS", action)) {
            refresh();
        }
    }

    @Override
    public void addActions(ArrayList<String> actions) {
        super.addActions(actions);
        actions.add("com.norvatro.android.LOGIN_SUCCESS");
        actions.add("com.norvatro.android.LOGOUT_SUCCESS");
    }
}
