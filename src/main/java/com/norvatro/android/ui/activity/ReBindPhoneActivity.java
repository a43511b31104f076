/*
 * Moves the account's bound phone to a new number, which needs one code sent to the old phone and
 * one sent to the new phone. Each get-code tap builds a fresh CountdownPresenter whose callbacks
 * disable that button and show the seconds left, then re-enable it when the count ends.
 * submitRebind checks the three inputs, resets both countdowns and passes the two codes joined as
 * one string to the presenter. showUserInfo stores the returned user, broadcasts the change and
 * closes the screen, while showLoading and showError drive the overlay.
 */
package com.norvatro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import account.UserSession;
import app.presenter.CountdownPresenter;
import app.presenter.PhoneRegisterPresenter;
import app.ui.helper.LoadingOverlay;
import app.ui.helper.Navigator;
import util.BroadcastUtils;
import util.ToastUtils;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;
import com.norvatro.android.data.entity.UserInfo;

/**
 * @brief 绑定手机号
 */
public class ReBindPhoneActivity extends BaseTitleActivity<PhoneRegisterPresenter> implements View.OnClickListener, PhoneRegisterPresenter.PhoneRegisterView {

    private ScrollView scrollView;
    private TextView usernameView;
    private TextView phoneView;
    //原手机号验证码
    private EditText verifyCodeInput;
    //新手机手机号
    private EditText newPhoneInput;
    //新手机手机号验证码
    private EditText newCodeInput;
    //获取原手机验证码
    private TextView getOldCodeButton;
    //获取新手机验证码
    private TextView getNewCodeButton;
    //绑定
    private Button bindButton;

    private TextView serviceTipsView;
    /**
     * Created at the end of onCreate around the scroll view, so the loading state covers the whole
     * form.
     */
    private LoadingOverlay loadingHelper;
    //原手机计时器
    private CountdownPresenter oldPhoneTimer;
    //新手机计时器
    private CountdownPresenter newPhoneTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_rebind_phone;
    }

    @Override
    public PhoneRegisterPresenter createPresenter() {
        return new PhoneRegisterPresenter(this);
    }

    @Override
    public void showLoading() {
        loadingHelper.show();
    }

    @Override
    public void showError(String error) {
        loadingHelper.hide();
        ToastUtils.show(error);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A null userInfo skips only the save and broadcast; the success toast and finish still
        // happen.
        if (null != userInfo) {
            UserSession.saveUserInfo(userInfo);
            BroadcastUtils.send(new Intent("com.norvatro.android.ACTION_USERINFO_CHANGED"));
        }
        ToastUtils.show("新手机号绑定成功");
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == getOldCodeButton) {
            //获取原手机号验证码
            String from = UserSession.getBoundPhone();
            String username = UserSession.getUsername();
            String userId = UserSession.getUserId();
            oldPhoneTimer = new CountdownPresenter(new CountdownPresenter.CountdownView() {
                @Override
                public void onCountdownStart() {
                    ToastUtils.show("验证码已发送原手机号，请注意查收");
                }

                @Override
                public void onCodeSendFailed(String message) {
                    ToastUtils.show(message);
                }

                @Override
                public void onCountdownTick(int sec) {
                    // Disabling on every tick keeps the button unclickable for the whole count,
                    // until onCountdownFinished re-enables it.
                    getOldCodeButton.setEnabled(false);
                    getOldCodeButton.setText(sec + "s");
                }

                @Override
                public void onCountdownFinished() {
                    getOldCodeButton.setEnabled(true);
                    getOldCodeButton.setText("重新获取");
                }
            });
            // The two branches differ only in the phone number and this last argument, 3 here and
            // 4 for the new phone.
            oldPhoneTimer.sendCode(username, userId, from, 3);
            hideSoftKeyboard();
        } else if (v == getNewCodeButton) {
            //获取新手机号验证码
            String from = newPhoneInput.getText().toString();
            // Only emptiness is checked before the code request is sent to the new number.
            if (TextUtils.isEmpty(from)) {
                ToastUtils.show("请输入新的手机号");
                return;
            }
            String username = UserSession.getUsername();
            String userId = UserSession.getUserId();
            newPhoneTimer = new CountdownPresenter(new CountdownPresenter.CountdownView() {
                @Override
                public void onCountdownStart() {
                    ToastUtils.show("验证码已发送新手机号，请注意查收");
                }

                @Override
                public void onCodeSendFailed(String message) {
                    ToastUtils.show(message);
                }

                @Override
                public void onCountdownTick(int sec) {
                    getNewCodeButton.setEnabled(false);
                    getNewCodeButton.setText(sec + "s");
                }

                @Override
                public void onCountdownFinished() {
                    getNewCodeButton.setEnabled(true);
                    getNewCodeButton.setText("重新获取");
                }
            });

            newPhoneTimer.sendCode(username, userId, from, 4);
            hideSoftKeyboard();
        } else if (v == bindButton) {
            this.submitRebind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("手机号绑定");
        // A static method reference is enough because the handler uses no activity state.
        this.setViewClick(R.id.iv_title_service, ReBindPhoneActivity::onServiceClick);

        scrollView = findViewById(R.id.scrollview);
        usernameView = findViewById(R.id.tv_username);
        phoneView = findViewById(R.id.tv_phone);
        verifyCodeInput = findViewById(R.id.et_code);
        newPhoneInput = findViewById(R.id.et_phone);
        newCodeInput = findViewById(R.id.et_code_new);
        getOldCodeButton = findViewById(R.id.tv_get_code);
        getNewCodeButton = findViewById(R.id.tv_get_code_new);
        bindButton = findViewById(R.id.btn_bind_phone);
        serviceTipsView = findViewById(R.id.tv_service_tips);

        getOldCodeButton.setOnClickListener(this);
        getNewCodeButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);

        usernameView.setText("账号：" + UserSession.getUsername());
        phoneView.setText("当前绑定手机号：" + UserSession.getBoundPhone());
        serviceTipsView.setText("若有疑问，请联系客服");

        loadingHelper = new LoadingOverlay(scrollView);
    }

    /**
     * 联系客服
     */
    private static void onServiceClick(View v) {
        Navigator.openCustomerService();
    }

    private void submitRebind() {
        String newPhone = newPhoneInput.getText().toString();
        String oldCode = verifyCodeInput.getText().toString();
        String newCode = newCodeInput.getText().toString();
        // Checks run in order: new phone, old code, new code. The first empty one shows its toast
        // and stops the submit.
        if (TextUtils.isEmpty(newPhone)) {
            ToastUtils.show("请输入新手机号");
            return;
        }

        if (TextUtils.isEmpty(oldCode)) {
            ToastUtils.show("请输入原手机验证码");
            return;
        }

        if (TextUtils.isEmpty(newCode)) {
            ToastUtils.show("请输入新手机验证码");
            return;
        }

        String username = UserSession.getUsername();
        String userId = UserSession.getUserId();
        // Any started countdown is reset before the request goes out; a timer that was never
        // started stays null and is skipped.
        if (oldPhoneTimer != null) {
            oldPhoneTimer.resetCountdown();
        }

        if (newPhoneTimer != null) {
            newPhoneTimer.resetCountdown();
        }
        // The two codes are joined with no separator. Example: old "1234" and new "5678" are sent
        // as "12345678".
        final String smsCode = oldCode + newCode;
        presenter.registerWithPhone(username, userId, newPhone, smsCode);
        hideSoftKeyboard();
    }
}
