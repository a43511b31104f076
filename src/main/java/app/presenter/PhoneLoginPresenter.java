/*
 * Logs in with a username, password, phone number and SMS code by sending command 111 to the API
 * URL from AgreementUrls. The request listener shows loading when the request starts. The command
 * 111 callback passes either the returned UserInfo or the error message to the view. No state is
 * kept between calls.
 */
package app.presenter;

import com.norvatro.android.data.entity.UserInfo;

import java.util.LinkedHashMap;

import callback.ResponseCallback;
import config.AgreementUrls;
import listener.RequestStartListener;
import mvp.HandlerPresenter;
import http.HttpClient;
import http.ParamsBuilder;
import request.RequestBuilder;
import util.CryptoUtils;

public class PhoneLoginPresenter extends HandlerPresenter<PhoneLoginPresenter.PhoneLoginView> {
    public interface PhoneLoginView {
        void showLoading();

        void showUserInfo(UserInfo user);

        void showError(String error);
    }

    public PhoneLoginPresenter(PhoneLoginView view) {
        super(view);
    }

    /**
     * No argument is checked here; empty values are sent as they are.
     */
    public void loginWithSmsCode(String username, String password, String phone, String captcha) {
        // Password and SMS code pass through CryptoUtils.encode, while username and phone are sent
        // as given.
        LinkedHashMap<String, Object> params = new ParamsBuilder()
                .put("cmd", 111)
                .put("username", username)
                .put("token", CryptoUtils.encode(password))
                .put("phone", phone)
                .put("smscode", CryptoUtils.encode(captcha))
                .build();
        HttpClient.getInstance().execute(new RequestBuilder()
                .setBaseUrl(baseUrl)
                .setUrl(AgreementUrls.getApiUrl())
                .setParams(params)
                .setRequestListener(new RequestStartListener() {
                    @Override
                    public void onRequestStart() {
                        view.showLoading();
                    }
                })
                .addCallback(111, new ResponseCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data, String message) {
                        // The user data is passed on as received, even when null, and is not
                        // stored in any session here.
                        view.showUserInfo(data);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Loading is not hidden here, so ending the loading state is left to the
                        // view's showError.
                        view.showError(message);
                    }
                })
                .build());
    }
}
