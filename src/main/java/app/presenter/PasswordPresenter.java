/*
 * Changes the account password with command 107 on the user-center URL. Both the old and the new
 * password pass through EncryptUtils.encrypt before they are added as parameters. The account name
 * is sent as given. The view receives the returned UserInfo on success or the server message on
 * failure.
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
 * 描述: 密码修改Presenter
 */
public class PasswordPresenter extends BasePresenter<PasswordPresenter.PasswordView> {

    public PasswordPresenter(PasswordView view) {
        super(view);
    }

    /**
     * No checks are made here for empty or matching passwords. Whatever the view passes is
     * encrypted and sent, so any such validation is left to the caller.
     */
    public void changePassword(String accountName, String oldPassword, String newPassword) {
        HttpClient.getInstance()
                .execute(new RequestBuilder()
                        .setTag(tag)
                        .setUrl(AgreementUrls.getUserCenterUrl())
                        .setParams(new ParamsBuilder()
                                .put("cmd", 107)
                                .put("username", accountName)
                                .put("password", EncryptUtils.encrypt(oldPassword))
                                .put("newpassword", EncryptUtils.encrypt(newPassword))
                                .build())
                        .setCallback(107, new RequestCallback<UserInfo>() {
                            @Override
                            public void onFailure(String message) {
                                view.showError(message);
                            }

                            @Override
                            public void onSuccess(UserInfo data, String message) {
                                view.onPasswordChanged(data);
                            }
                        })
                        .build());
    }

    public interface PasswordView {
        void onPasswordChanged(UserInfo info);

        void showError(String message);
    }
}
