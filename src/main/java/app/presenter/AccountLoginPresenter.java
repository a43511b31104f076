/*
 * Drives the login screen. It loads saved or recent accounts through the message handler, and it
 * runs one of three login requests. Each request batches the login command with a profile fetch
 * (802) and a pay-channel fetch (208) in one enqueued request. A successful login stores the user
 * in UserSession, broadcasts LOGIN_SUCCESS, clears the require-login flag and tells the view; the
 * presenter also receives that broadcast itself. Every network callback checks view for null, so a
 * detached view simply misses the result.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.norvatro.android.data.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.helper.LoginStateHelper;
import callback.ApiCallback;
import callback.RequestCallback;
import http.HttpClient;
import http.ParamsBuilder;
import listener.SimpleRequestListener;
import mvp.BroadcastPresenter;
import parser.PayChannelParser;
import pay.PayChannelUtils;
import request.RequestBuilder;
import config.AppConfig;
import account.UserSession;
import store.AccountStore;
import util.BroadcastUtils;
import util.EncodeUtils;
import config.AgreementUrls;

/**
 * 登录Presenter
 */
public class AccountLoginPresenter extends BroadcastPresenter<AccountLoginPresenter.LoginView> {
    public AccountLoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * 登录视图
     */
    public interface LoginView {
        // 展示帐号列表
        void showAccounts(List<UserInfo> account);

        // 展示登录响应
        void showLoginResult(String message, boolean confirmRegister);

        // 登录成功
        void onLoginSuccess();

        /**
         * Called from each login request's start listener, before any callback result arrives.
         */
        void showLoading();
    }

    @Override
    public void addActions(ArrayList<String> actions) {
        // Keeps the base presenter's actions before adding its own.
        super.addActions(actions);
        // Must match the action checked in onReceive and the one sent by the login callbacks
        // below.
        actions.add("com.norvatro.android.LOGIN_SUCCESS");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The login callbacks call onLoginSuccess directly and also send this broadcast. The view
        // should therefore tolerate being told more than once.
        if (TextUtils.equals("com.norvatro.android.LOGIN_SUCCESS", intent.getAction())) {
            // A null view drops the broadcast, and nothing is kept for a later view.
            if (view != null) {
                view.onLoginSuccess();
            }
        }
    }

    /**
     * Stored account lists are read here. The view is touched only inside the posted Runnable.
     */
    @Override
    public void handleMessage(Message msg) {
        // Base handling runs first for every message, including codes 4 and 5.
        super.handleMessage(msg);

        // Any other message code gets only the base handling.
        switch (msg.what) {
            // 4 is sent by requestSavedAccounts and 5 by requestRecentAccounts, so these numbers
            // must stay in step.
            case 4: {
                // The list is read outside the Runnable, then captured as final, so the posted
                // code hands over the list already loaded.
                final List<UserInfo> list = AccountStore.getSavedAccounts();
                post(new Runnable() {
                    @Override
                    public void run() {
                        postSavedAccounts(list);
                    }
                });
                break;
            }

            case 5: {
                final ArrayList<UserInfo> list = AccountStore.getRecentAccounts();
                post(new Runnable() {
                    @Override
                    public void run() {
                        postRecentAccounts(list);
                    }
                });
                break;
            }
        }
    }

    /**
     * 发送已保留账号结果
     *
     * @param list
     */
    private void postSavedAccounts(List<UserInfo> list) {
        // Saved and recent lists both end in showAccounts, so the view cannot tell them apart from
        // this call. Unlike the network callbacks, this calls view without a null check, so view
        // must still be set when the Runnable runs.
        view.showAccounts(list);
    }

    /**
     * 发送登录过账号
     */
    private void postRecentAccounts(final ArrayList<UserInfo> list) {
        view.showAccounts(list);
    }

    /**
     * 请求已保留的帐号
     */
    public void requestSavedAccounts() {
        // Returns at once; the list arrives later through handleMessage case 4 and then
        // showAccounts.
        sendMessage(4);
    }

    /**
     * 请求最近登录过的帐号
     */
    public void requestRecentAccounts() {
        // Follows the same path as requestSavedAccounts, but through case 5.
        sendMessage(5);
    }

    /**
     * 密码登录
     *
     * @param account  手机号码
     * @param password 用户密码
     */
    public void loginByPassword(final String account, final String password) {
        // Three command blocks go into one builder: 102 logs in, 802 fetches the profile, 208
        // fetches pay channels. Each callback is matched by its cmd number, which must agree with
        // the params.
        HttpClient.getInstance().enqueue(new RequestBuilder()
                .owner(context)
                .url(AgreementUrls.getUserCenterUrl())
                .params(new ParamsBuilder()
                        .put("cmd", 102)
                        .put("username", account)
                        .put("password", EncodeUtils.encode(password))
                        .build())
                .params(new ParamsBuilder()
                        .put("cmd", 802)
                        .put("username", account)
                        .build())
                .params(new ParamsBuilder()
                        .put("cmd", 208)
                        .build())
                .callback(102, new RequestCallback<UserInfo>() {
                    // Only the view is told here; UserSession, AccountStore and the require-login
                    // flag are left unchanged.
                    @Override
                    public void onFailure(String err) {
                        if (view != null) {
                            // An empty server message falls back to "登录失败". False means no
                            // register confirmation.
                            view.showLoginResult(TextUtils.isEmpty(err) ? "登录失败" : err, false);
                        }
                    }

                    // The tips string is ignored; only the UserInfo object decides the outcome.
                    @Override
                    public void onSuccess(UserInfo data, String tips) {
                        if (data != null) {
                            // The user is stored before the broadcast, so receivers that fetch
                            // balance or profile on login already see the new session.
                            UserSession.setUser(data);
                            BroadcastUtils.send(new Intent("com.norvatro.android.LOGIN_SUCCESS"));
                            // Cleared only for a non-null user, so a failed or empty login keeps
                            // the require-login state.
                            LoginStateHelper.getInstance().setRequireLogin(false);
                            if (view != null) {
                                view.onLoginSuccess();
                            }
                        } else if (view != null) {
                            // A success response with no user body is still shown as a login
                            // failure.
                            view.showLoginResult("登录失败", false);
                        }
                    }

                })
                .callback(802, new ApiCallback<String>() {
                    // Nothing here checks that cmd 102 succeeded, so the profile result is saved
                    // whatever the login outcome.
                    @Override
                    public void onSuccess(String result, String tips) {
                        AppConfig.save(result);
                    }
                })
                .callback(208, new ApiCallback<String>() {
                    // Like 802, this updates PayChannelUtils whether or not the login itself
                    // succeeded.
                    @Override
                    public void onSuccess(String result, String tips) {
                        // optString and optInt give "" and 0 for missing keys. If the body cannot
                        // be parsed, none of the pay settings are updated.
                        try {
                            // Example: a body with isrebate 1 and no isvip key gives rebate 1 and
                            // vip 0.
                            JSONObject jsonObject = new JSONObject(result);
                            PayChannelUtils.setChannels(PayChannelParser.parse(jsonObject.optString("list")));
                            PayChannelUtils.setRebate(jsonObject.optInt("isrebate"));
                            PayChannelUtils.setVip(jsonObject.optInt("isvip"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .listener(new SimpleRequestListener() {
                    @Override
                    public void onRequestStart() {
                        // Shows the loading state when the batched request starts, under the same
                        // null check as the callbacks.
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                })
                .build());
    }

    /**
     * 验证码登录
     *
     * @param phone    手机号码
     * @param smsCode  手机短信验证码
     * @param password 密码
     */
    public void loginByCode(final String phone, final String smsCode, final String password) {
        // Same flow as loginByPassword, but cmd 101 logs in by phone. SMS code and password are
        // encoded; the phone is sent as entered.
        HttpClient.getInstance().enqueue(new RequestBuilder()
                .owner(context)
                .url(AgreementUrls.getUserCenterUrl())
                .params(new ParamsBuilder()
                        .put("cmd", 101)
                        .put("phone", phone)
                        .put("smscode", EncodeUtils.encode(smsCode))
                        .put("password", EncodeUtils.encode(password))
                        .build())
                .params(new ParamsBuilder()
                        .put("cmd", 802)
                        .put("username", phone)
                        .build())
                .params(new ParamsBuilder()
                        .put("cmd", 208)
                        .build())
                .callback(101, new RequestCallback<UserInfo>() {
                    // There is no onAuthFailure override here, so this path never passes true for
                    // confirmRegister.
                    @Override
                    public void onFailure(String err) {
                        if (view != null) {
                            view.showLoginResult(TextUtils.isEmpty(err) ? "登录失败" : err, false);
                        }
                    }

                    @Override
                    public void onSuccess(UserInfo data, String tips) {
                        // Same order as password login: session, then broadcast, then
                        // require-login flag, then the view.
                        if (data != null) {
                            UserSession.setUser(data);
                            BroadcastUtils.send(new Intent("com.norvatro.android.LOGIN_SUCCESS"));
                            LoginStateHelper.getInstance().setRequireLogin(false);

                            if (view != null) {
                                view.onLoginSuccess();
                            }
                        } else if (view != null) {
                            view.showLoginResult("登录失败", false);
                        }

                    }

                })
                .callback(802, new ApiCallback<String>() {
                    // Saves the profile that block 802 fetched, with the phone number sent as its
                    // username.
                    @Override
                    public void onSuccess(String result, String tips) {
                        AppConfig.save(result);
                    }
                })
                .callback(208, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result, String tips) {
                        // Parsed the same way as in loginByPassword, so any change to that block
                        // belongs here too.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            PayChannelUtils.setChannels(PayChannelParser.parse(jsonObject.optString("list")));
                            PayChannelUtils.setRebate(jsonObject.optInt("isrebate"));
                            PayChannelUtils.setVip(jsonObject.optInt("isvip"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .listener(new SimpleRequestListener() {
                    @Override
                    public void onRequestStart() {
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                })
                .build());

    }

    /**
     * token登录
     *
     * @param account
     * @param token
     * @param prevUserName
     */
    public void loginByToken(final String account, final String token, final String prevUserName) {
        // Same flow as loginByPassword, but cmd 103 logs in with a saved token, which is encoded
        // before sending.
        HttpClient.getInstance().enqueue(new RequestBuilder()
                .owner(context)
                .url(AgreementUrls.getUserCenterUrl())
                .params(new ParamsBuilder()
                        .put("cmd", 103)
                        .put("username", account)
                        .put("token", EncodeUtils.encode(token))
                        .build())
                .params(new ParamsBuilder()
                        .put("cmd", 802)
                        .put("username", account)
                        .build())
                .params(new ParamsBuilder()
                        .put("cmd", 208)
                        .build())
                .callback(103, new RequestCallback<UserInfo>() {
                    // Plain failures leave the saved token alone; only onAuthFailure clears it.
                    @Override
                    public void onFailure(String err) {
                        if (view != null) {
                            view.showLoginResult(TextUtils.isEmpty(err) ? "登录失败" : err, false);
                        }
                    }

                    // Kept separate from onFailure, and this is the only callback that touches
                    // AccountStore.
                    @Override
                    public void onAuthFailure(String msg) {
                        // The token is cleared only when prevUserName is non-empty, a stored
                        // account exists under that name, and that account's username equals the
                        // one tried. Example: prevUserName "a" with account "b" fails the match,
                        // so a's token is kept.
                        if (!TextUtils.isEmpty(prevUserName)) {
                            // The lookup uses the previous user name, not the account that was
                            // just tried.
                            UserInfo userInfo = AccountStore.find(prevUserName);
                            if (userInfo != null && account != null &&
                                    account.equals(userInfo.getUserName())) {
                                // The token becomes "" while the account itself stays in
                                // AccountStore.
                                userInfo.setToken("");
                                AccountStore.update(userInfo);
                            }
                        }

                        // The view is told after the stored token is handled, so AccountStore is
                        // already updated when the view sees the result.
                        if (view != null) {
                            // This is the only failure path that passes true for confirmRegister.
                            view.showLoginResult(TextUtils.isEmpty(msg) ? "登录失败" : msg, true);
                        }
                    }

                    @Override
                    public void onSuccess(UserInfo data, String tips) {
                        // Same success handling as the other two logins, so a token login also
                        // reaches the presenter's own LOGIN_SUCCESS receiver.
                        if (data != null) {
                            UserSession.setUser(data);
                            BroadcastUtils.send(new Intent("com.norvatro.android.LOGIN_SUCCESS"));
                            LoginStateHelper.getInstance().setRequireLogin(false);
                            if (view != null) {
                                view.onLoginSuccess();
                            }
                        } else if (view != null) {
                            view.showLoginResult("登录失败", false);
                        }

                    }

                })
                .callback(802, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result, String tips) {
                        AppConfig.save(result);
                    }
                })
                .callback(208, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result, String tips) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            PayChannelUtils.setChannels(PayChannelParser.parse(jsonObject.optString("list")));
                            PayChannelUtils.setRebate(jsonObject.optInt("isrebate"));
                            PayChannelUtils.setVip(jsonObject.optInt("isvip"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .listener(new SimpleRequestListener() {
                    @Override
                    public void onRequestStart() {
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                })
                .build());
    }
}
