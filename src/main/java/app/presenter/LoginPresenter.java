/*
 * Logs a user in with one request that bundles three commands to AgreementUrls.getApiUrl(): 104
 * with the username and encoded password, 802 with the username, and 208 with no arguments. The
 * 104 callback decides the outcome. If it returns a user, the session is saved, the need-login
 * flag is cleared, LOGIN_SUCCESS is broadcast and the view is told. Otherwise the view is told
 * that login failed. The 802 reply is stored in AppConfig, and the 208 reply sets pay channels and
 * rebate and vip flags in PayChannelUtils; neither callback checks whether login succeeded.
 */
package app.presenter;

import android.content.Intent;

import app.ui.helper.SessionHelper;
import com.norvatro.android.data.entity.UserInfo;
import config.AppConfig;
import account.UserSession;
import parser.ChannelListParser;
import pay.PayChannelUtils;
import mvp.BasePresenter;
import config.AgreementUrls;
import request.RequestBuilder;
import callback.ApiCallback;
import callback.ObjectCallback;
import listener.RequestStartListener;
import util.BroadcastUtils;
import util.CryptoUtils;
import util.ToastUtils;
import http.HttpClient;
import http.ParamsBuilder;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginPresenter.LoginView> {
    public LoginPresenter(LoginView view) {
        super(view);
    }

    public void login(String nick, String pwd) {
        LinkedHashMap<String, Object> params1 = new ParamsBuilder()
                .put("cmd", 104)
                .put("username", nick)
                .put("password", CryptoUtils.encode(pwd))
                .build();
        LinkedHashMap<String, Object> params2 = new ParamsBuilder()
                .put("cmd", 802)
                .put("username", nick)
                .build();
        LinkedHashMap<String, Object> params3 = new ParamsBuilder()
                .put("cmd", 208)
                .build();
        HttpClient.getInstance().execute(new RequestBuilder()
                .tag(tag)
                .url(AgreementUrls.getApiUrl())
                .addParams(params1)
                .addParams(params2)
                .addParams(params3)
                .callback(104, new ObjectCallback<UserInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(msg);
                        view.onLoginFail();
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo, String msg) {
                        // A success with no user object is handled as a failure. onFailure is
                        // called with a fixed message, so the toast and onLoginFail run just as
                        // for a server error.
                        if (userInfo != null) {
                            // The session is saved and the need-login flag cleared before
                            // LOGIN_SUCCESS is broadcast. CommentPresenter, HomeDataPresenter,
                            // MineInfoReceiver and RebatePresenter react to that action.
                            UserSession.saveUserInfo(userInfo);
                            SessionHelper.getInstance().setNeedLogin(false);
                            BroadcastUtils.send(new Intent("com.norvatro.android.LOGIN_SUCCESS"));
                            view.onLoginSuccess();
                        } else {
                            onFailure("注册异常");
                        }
                    }
                })
                .callback(802, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The raw data string is stored whole. Only onSuccess is overridden for
                        // 802 and 208, so their failures get whatever ApiCallback does by default.
                        AppConfig.save(data);
                    }
                })
                .callback(208, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            // optInt gives 0 for a missing isrebate or isvip. A data string that
                            // is not a JSON object throws before any setter runs, so none of the
                            // three values change.
                            JSONObject jsonObject = new JSONObject(data);
                            int isRebate = jsonObject.optInt("isrebate");
                            int isVip = jsonObject.optInt("isvip");
                            String payChannel = jsonObject.optString("list");
                            // The list field is taken as a string and parsed by ChannelListParser,
                            // apart from this object.
                            PayChannelUtils.setPayChannels(ChannelListParser.parse(payChannel));
                            PayChannelUtils.setRebate(isRebate);
                            PayChannelUtils.setVip(isVip);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .listener(new RequestStartListener() {
                    @Override
                    public void onRequestStart() {
                        // No finish listener is set, so after showLoading the view hears only
                        // onLoginSuccess or onLoginFail from the 104 callback.
                        view.showLoading();
                    }
                })
                .build());
    }

    public interface LoginView {
        void showLoading();

        void onLoginSuccess();

        void onLoginFail();
    }

}
