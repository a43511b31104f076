/*
 * A password-reset screen that takes a phone number, an SMS code and a new password. The send-code
 * click creates a CountdownPresenter once, and its start, tick, finish and failure callbacks drive
 * the send button and toasts. Submit checks the three fields locally, resets any running countdown
 * and asks ResetPasswordPresenter to reset. On success the screen closes and login opens with that
 * mobile number. A loading overlay over the container is shown and hidden by presenter callbacks,
 * and a button toggles whether the password is visible.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;

import binding.FindPwdActivityBinding;
import app.presenter.CountdownPresenter;
import app.presenter.ResetPasswordPresenter;
import app.ui.helper.LoadingOverlay;
import app.ui.helper.Navigator;

import util.ToastUtils;

public class FindPwdActivity extends BaseTitleActivity<ResetPasswordPresenter> implements
        CountdownPresenter.CountdownView, ResetPasswordPresenter.ResetPasswordView, View.OnClickListener {

    private FindPwdActivityBinding binding;

    /**
     * This stays null until the first valid send-code click, and is then reused for later sends.
     */
    private CountdownPresenter smsSender;

    private LoadingOverlay pageHelper;

    /**
     * The View parameter exists only so the method fits the click lambda in onCreate.
     */
    private static void openCustomerService(View v) {
        Navigator.openCustomerService();
    }

    private void submitReset() {
        String account = binding.phoneEdit.getText().toString();
        String smsCode = binding.codeEdit.getText().toString();
        String newPwd = binding.passwordEdit.getText().toString();

        // The checks run in order and stop at the first failure, so only one toast shows.
        if (TextUtils.isEmpty(account)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            showToast("请输入短信验证码");
            return;
        }
        // Lengths from 4 to 20 inclusive pass. For example, 3 characters are rejected, 20 are
        // accepted and 21 are rejected.
        if (TextUtils.isEmpty(newPwd) || newPwd.length() < 4 || newPwd.length() > 20) {
            showToast("请输入4-20位新密码");
            return;
        }

        // The countdown is reset only if a code was requested on this screen, since smsSender is
        // null otherwise.
        if (smsSender != null) {
            smsSender.resetCountdown();
        }
        getPresenter().resetPassword(account, smsCode, newPwd);
        this.hideSoftKeyboard();
    }

    @Override
    public void hideLoading() {
        // pageHelper is created in onCreate, so loading callbacks must not come before then.
        pageHelper.hide();
    }

    @Override
    protected View createContentView() {
        binding = FindPwdActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCountdownFinished() {
        binding.sendCodeButton.setEnabled(true);
        binding.sendCodeButton.setText("重新获取");
    }

    @Override
    public void onCountdownStart() {
        ToastUtils.show("验证码发送成功，请注意查收");
    }

    @Override
    public ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter(this);
    }

    @Override
    public void onResetSuccess(String mobile) {
        // The reset screen closes first, then the login screen opens prefilled with the mobile
        // number the presenter returned.
        finish();
        Navigator.openLoginWithAccount(mobile);
    }

    @Override
    public void onCodeSendFailed(String errMsg) {
        ToastUtils.show(errMsg);
    }

    @Override
    public void onCountdownTick(int sec) {
        // The button stays disabled while ticks arrive; for example, 59 shows as "59s".
        // onCountdownFinished enables it again.
        binding.sendCodeButton.setEnabled(false);
        binding.sendCodeButton.setText(sec + "s");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks are routed by resource ID, so a registered view whose ID is not one of these
        // three does nothing.
        if (id == R.id.tv_get_code) {
            String phone = binding.phoneEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号");
                return;
            }
            if (smsSender == null) {
                smsSender = new CountdownPresenter(this);
            }
            // Only the phone number is checked here; the other arguments are fixed values.
            smsSender.sendCode("", "", phone, 2);
        } else if (id == R.id.btn_submit) {
            submitReset();
        } else if (id == R.id.iv_toggle_pwd) {
            // Only the visible-password variation counts as shown. Both states set their variation
            // together with TYPE_CLASS_TEXT.
            if (binding.passwordEdit.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                binding.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.togglePwdButton.setImageResource(R.drawable.app_ic_pwd_hide);
            } else {
                binding.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                binding.togglePwdButton.setImageResource(R.drawable.app_ic_pwd_show);
            }
            // The cursor is placed after the last character once the input type changes. This is
            // skipped when the field is empty.
            if (!TextUtils.isEmpty(binding.passwordEdit.getText())) {
                binding.passwordEdit.setSelection(binding.passwordEdit.getText().toString().length());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("忘记密码");
        setViewClick(R.id.iv_title_service, v->openCustomerService(v));
        // The overlay and listeners are set up after super.onCreate, because they read views from
        // the inflated binding.
        pageHelper = new LoadingOverlay(binding.container);
        binding.sendCodeButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.togglePwdButton.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        pageHelper.show();
    }
}
