/*
 * Registers a new account with command 108 on the user-center URL. The password and the SMS code
 * are both encrypted with EncryptUtils.encrypt, while the phone number is sent as given. The view
 * receives the returned UserInfo on success or the server message on failure.
 */
package app.presenter;

import com.norvatro.android.data.entity.UserInfo;

import callback.RequestCallback;
import config.AgreementUrls;
import http.HttpClient;
import http.ParamsBuilder;
import mvp.BasePresenter;
import request.RequestBuilder;
import util.EncryptUtils;

/**
 * 描述: 注册Presenter，负责协调网络层和UI层交互
 */
public class RegisterPresenter extends BasePresenter<RegisterPresenter.RegisterView> {

    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    /**
     * captcha is sent, encrypted, as "smscode". The method returns at once, and no input is
     * checked before the request.
     */
    public void register(String phone, String password, String captcha) {
        HttpClient.getInstance()
                .execute(new RequestBuilder()
                        .setTag(tag)
                        .setUrl(AgreementUrls.getUserCenterUrl())
                        .setParams(new ParamsBuilder()
                                .put("cmd", 108)
                                .put("phone", phone)
                                .put("password", EncryptUtils.encrypt(password))
                                .put("smscode", EncryptUtils.encrypt(captcha))
                                .build())
                        .setCallback(108, new RequestCallback<UserInfo>() {
                            @Override
                            public void onFailure(String message) {
                                view.showError(message);
                            }

                            @Override
                            public void onSuccess(UserInfo data, String message) {
                                view.onRegisterSuccess(data);
                            }
                        })
                        .build());
    }

    public interface RegisterView {
        void onRegisterSuccess(UserInfo info);

        void showError(String message);
    }
}
