/*
 * Serves one view with two separate concerns. Login and logout broadcasts are mapped by onReceive
 * to onLoginSuccess or onLogoutSuccess on the UI thread. A command 10015 request loads warm apps,
 * and its start, success and failure each map to one view method. addActions lists exactly the two
 * actions that onReceive checks. Unlike the other classes, it extends BasePresenter, yet it still
 * tags its request with the inherited tag.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import http.HttpClient;
import http.ParamsBuilder;
import listener.RequestStartListener;
import mvp.BasePresenter;
import request.RequestBuilder;

public class UserStateReceiver
        extends BasePresenter<UserStateReceiver.UserStateView> {
    public interface UserStateView {
        void onLoginSuccess();

        void onLogoutSuccess();

        void onWarmAppsLoaded(Map<String, List<AppInfo>> list);

        void onWarmAppsFailed();

        void showLoading();
    }

    public UserStateReceiver(UserStateView l) {
        super(l);
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        super.onReceive(context, intent);
        // With no view set, nothing is posted, so a broadcast that arrives then is dropped.
        if (view != null) {
            // View callbacks go through runOnUiThread. The intent parameter is final so that the
            // Runnable can read its action there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String action = intent.getAction();
                    if (TextUtils.equals(action, "com.norvatro.android.LOGIN_SUCCESS")) {
                        view.onLoginSuccess();
                    } else if (TextUtils.equals(action, "com.norvatro.android.LOGOUT_SUCCESS")) {
                        view.onLogoutSuccess();
                    }
                }
            });
        }
    }

    @Override
    public void addActions(ArrayList<String> filters) {
        super.addActions(filters);
        filters.add("com.norvatro.android.LOGIN_SUCCESS");
        filters.add("com.norvatro.android.LOGOUT_SUCCESS");
    }

    /**
     * Sends iswarm exactly as given, together with command 10015. The success data is a map from
     * string keys to AppInfo lists and reaches the view unchanged.
     */
    public void loadWarmApps(final int iswarm) {
        RequestBuilder builder = new RequestBuilder()
                .setTag(tag)
                .setParams(new ParamsBuilder().put("cmd", 10015).put("iswarm", iswarm).build());
        builder.setCallback(10015, new ResultCallback<Map<String, List<AppInfo>>>() {
            @Override
            public void onFailure(String errorMsg) {
                view.onWarmAppsFailed();
            }

            @Override
            public void onSuccess(Map<String, List<AppInfo>> data, String extra) {
                view.onWarmAppsLoaded(data);
            }
        }).setStartListener(new RequestStartListener() {
            @Override
            public void onRequestStart() {
                // Runs when the request starts, before either outcome callback.
                view.showLoading();
            }
        });
        HttpClient.getInstance().enqueue(builder.build());
    }
}
