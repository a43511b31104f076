/*
 * Resets a password against the user-center URL instead of the default endpoint. The password and
 * SMS code go through EncodeUtils before sending, while the phone number is sent as given. On
 * success the user gets a toast, login is flagged as required, and the view receives the phone
 * number. On failure the error is toasted and loading is hidden.
 */
package app.presenter;

import app.ui.helper.LoginStateHelper;
import callback.RequestCallback;
import http.HttpClient;
import http.ParamsBuilder;
import listener.SimpleRequestListener;
import mvp.BroadcastPresenter;
import request.RequestBuilder;
import util.EncodeUtils;
import config.AgreementUrls;

/**
 * 重置密码 Presenter
 */
public class ResetPasswordPresenter extends BroadcastPresenter<ResetPasswordPresenter.ResetPasswordView> {
    public ResetPasswordPresenter(ResetPasswordView view) {
        super(view);
    }

    /**
     * 重置密码
     *
     * @param phone       手机号码
     * @param code        手机验证码
     * @param newPassword 新密码
     */
    public void resetPassword(final String phone, final String code, final String newPassword) {
        // The listener shows loading as the request starts, so the view needs no separate call
        // before resetPassword().
        HttpClient.getInstance().enqueue(new RequestBuilder()
                .owner(context)
                .url(AgreementUrls.getUserCenterUrl())
                .params(new ParamsBuilder()
                        .put("cmd", 108)
                        .put("phone", phone)
                        .put("password", EncodeUtils.encode(newPassword))
                        .put("smscode", EncodeUtils.encode(code))
                        .build())
                .listener(new SimpleRequestListener() {
                    @Override
                    public void onRequestStart() {
                        view.showLoading();
                    }
                })
                .callback(108, new RequestCallback<String>() {
                    @Override
                    public void onFailure(String err) {
                        showToast(err);
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(String data, String tips) {
                        ResetPasswordPresenter.this.showToast("密码重置成功");
                        // Sets the shared login state to require login before the view is told of
                        // success.
                        LoginStateHelper.getInstance().setRequireLogin(true);
                        // Unlike the failure path, hideLoading() is not called, so
                        // onResetSuccess() has to clear any loading state itself.
                        view.onResetSuccess(phone);
                    }
                })
                .build());

    }


    /**
     * 重置密码视图
     */
    public interface ResetPasswordView {
        void showLoading();

        void hideLoading();

        //密码重置成功
        void onResetSuccess(String phone);
    }
}
