/*
 * Turns a raw login result string into view updates through the presenter's handler.
 * sendLoginRequest queues message 16 carrying the string. handleMessage first posts the progress
 * callback, then parses the string into a LoginResult; on success it stores the user info and
 * broadcasts the change. It then posts exactly one of the success, verify-needed or error
 * callbacks.
 */
package app.presenter;

import android.content.Intent;
import android.os.Message;

import com.norvatro.android.data.entity.UserInfo;

import login.LoginResult;
import mvp.HandlerPresenter;
import account.UserSession;
import util.BroadcastUtils;

public class LoginHandler extends HandlerPresenter<LoginHandler.LoginCallback> {
    public interface LoginCallback {
        void showLoginProgress();

        void showVerifyNeeded();

        void showLoginError(String error);

        void showLoginSuccess(int userId, int status, String nickname, String askSignData);
    }

    public LoginHandler(LoginCallback view) {
        super(view);
    }

    private void onLoginSuccess(LoginResult result) {
        // The result's message text is passed as the askSignData argument.
        view.showLoginSuccess(result.getUserId(), result.getStatus(), result.getNickname(), result.getMessage());
    }

    private void onLoginNeedVerify() {
        view.showVerifyNeeded();
    }

    private void onLoginFailed(LoginResult result) {
        view.showLoginError(result.getMessage());
    }

    private void onLoginStart() {
        view.showLoginProgress();
    }

    public void sendLoginRequest(String result) {
        Message message = obtainMessage();
        message.what = 16;
        // A null result becomes an empty string, so the instanceof String check in handleMessage
        // still accepts the message.
        message.obj = result == null ? "" : result;
        message.sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 16 && msg.obj instanceof String) {
            // Posted instead of called directly, so the view update runs as a separate queued task
            // ahead of the result callbacks.
            post(this::onLoginStart);
            // waits three seconds on the handler thread before the result is parsed
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String result = (String) msg.obj;
            LoginResult response = new LoginResult().parse(result);
            Runnable nextAction;
            if (response.isSuccess()) {
                UserInfo userInfo = response.getUserInfo();
                if (userInfo != null) {
                    // The session is updated and the change broadcast before the success callback
                    // is posted.
                    UserSession.setUserInfo(userInfo);
                    BroadcastUtils.send(new Intent("com.norvatro.android.ACTION_USERINFO_CHANGED"));
                }
                nextAction = () -> onLoginSuccess(response);
            } else {
                // Verification takes priority over the error message: a failed result that needs
                // verification posts only onLoginNeedVerify and skips the error callback.
                if (response.needVerify()) {
                    post(this::onLoginNeedVerify);
                    return;
                }
                nextAction = () -> onLoginFailed(response);
            }
            post(nextAction);
        }
    }
}
