/*
 * Keeps login-dependent data current. It listens for login and logout broadcasts, and on either
 * one it re-fetches the balance and the user profile before telling the view. The message center
 * is refreshed on every resume. Both fetches are fire-and-forget: their raw responses go to a
 * static save() call and their failures are ignored.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

import app.ui.helper.MessageCenter;
import callback.RequestCallback;
import http.HttpClient;
import http.ParamsBuilder;
import mvp.BroadcastPresenter;
import request.RequestBuilder;
import config.AppConfig;
import app.data.AppConstants;
import config.AgreementUrls;

/**
 * 登录会话Presenter
 */
public class SessionPresenter extends BroadcastPresenter<SessionPresenter.SessionView> {
    /**
     * 视图接口
     */
    public interface SessionView {
        // 登录成功
        void onLoginSuccess();

        // 登出成功
        void onLogoutSuccess();
    }

    public SessionPresenter(SessionView view) {
        super(view);
    }

    @Override
    public void addActions(ArrayList<String> actions) {
        super.addActions(actions);
        // Added to the inherited action list so that onReceive() receives both broadcasts.
        actions.add("com.norvatro.android.LOGIN_SUCCESS");
        actions.add("com.norvatro.android.LOGOUT_SUCCESS");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Login and logout run the same two fetches, so the data is reloaded in either state; the
        // view is told right away, before those requests return.
        if (TextUtils.equals("com.norvatro.android.LOGIN_SUCCESS", intent.getAction())) {
            // 请求用户钱包信息
            fetchBalance();
            // 请求用户信息
            fetchUserProfile();
            // 登录成功
            view.onLoginSuccess();
        } else if (TextUtils.equals("com.norvatro.android.LOGOUT_SUCCESS", intent.getAction())) {
            // 请求用户钱包信息
            fetchBalance();
            // 请求用户信息
            fetchUserProfile();
            // 登出成功
            view.onLogoutSuccess();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only after a login change.
        MessageCenter.getInstance().refresh();
    }

    /**
     * 请求用户余额信息
     */
    public void fetchBalance() {
        // Uses the default endpoint and stores the raw response string through
        // AppConstants.save().
        HttpClient.getInstance().enqueue(new RequestBuilder()
                .owner(context)
                .params(new ParamsBuilder()
                        .put("cmd", 10010)
                        .build())
                .callback(10010, new RequestCallback<String>() {
                    // Failure is ignored: nothing is saved and nothing is shown.
                    @Override
                    public void onFailure(String err) {

                    }

                    @Override
                    public void onSuccess(String data, String tips) {
                        AppConstants.save(data);
                    }
                })
                .build());
    }

    /**
     * 请求用户信息
     */
    public void fetchUserProfile() {
        // Goes to the user-center URL, like the password reset, and stores the raw response
        // through AppConfig.save().
        HttpClient.getInstance().enqueue(new RequestBuilder()
                .owner(context)
                .url(AgreementUrls.getUserCenterUrl())
                .params(new ParamsBuilder()
                        .put("cmd", 802)
                        .build())
                .callback(802, new RequestCallback<String>() {
                    // As with the balance, a failure is dropped without a toast or a view
                    // callback.
                    @Override
                    public void onFailure(String err) {

                    }

                    @Override
                    public void onSuccess(String data, String tips) {
                        AppConfig.save(data);
                    }
                })
                .build());
    }
}
