/*
 * Screen that resets the signed-in user's password with an SMS code sent to the phone stored in
 * UserSession. Tapping the code button creates a CountdownPresenter, which sends the code and
 * drives the button through onCountdownStart, onCountdownTick and onCountdownFinished. Tapping
 * confirm checks the code and the new password and submits them through
 * RegisterPresenter.register. Success arrives in onRegisterSuccess, and failures arrive in
 * showError or onCodeSendFailed, each shown as a toast.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;
import com.norvatro.android.data.entity.UserInfo;

import account.UserSession;

import app.presenter.CountdownPresenter;
import app.presenter.RegisterPresenter;

import util.ToastUtils;

public class ModifyPwdByPhoneActivity extends BaseTitleActivity<RegisterPresenter>
        implements View.OnClickListener, RegisterPresenter.RegisterView, CountdownPresenter.CountdownView {
    private TextView usernameLabel;
    private TextView getCodeButton;
    private EditText codeInput;
    private EditText pwdInput;
    private Button confirmButton;
    private ImageButton togglePwdButton;
    /**
     * Stays null until the first tap on the code button, and each later tap replaces it with a
     * fresh presenter.
     */
    private CountdownPresenter sendCodePresenter;

    @Override
    public void onCountdownFinished() {
        // 倒计时结束，恢复获取验证码按钮
        getCodeButton.setEnabled(true);
        getCodeButton.setText("重新获取");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_modify_pwd_by_phone;
    }

    @Override
    public void onCountdownStart() {
        // 提示验证码已发送
        ToastUtils.show("验证码发送成功，请注意查收");
    }

    @Override
    public void onCodeSendFailed(String errMsg) {
        // 验证码发送失败，提示错误信息
        ToastUtils.show(errMsg);
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public void showError(String errMsg) {
        // 显示错误信息
        ToastUtils.show(errMsg);
    }

    @Override
    public void onCountdownTick(int time) {
        // 倒计时中，禁用按钮并显示倒计时
        getCodeButton.setEnabled(false);
        // Disabling the button on every tick blocks new code requests while the countdown runs,
        // and a tick of 45 reads "45s". onCountdownFinished is the only place that enables it
        // again.
        getCodeButton.setText(time + "s");
    }

    @Override
    public void onClick(View view) {
        // 点击“获取验证码”按钮，发送验证码
        if (view == getCodeButton) {
            String username = UserSession.getUsername();
            String phone = UserSession.getPhone();
            sendCodePresenter = new CountdownPresenter(ModifyPwdByPhoneActivity.this);
            // The username and the phone both come from UserSession, so nothing typed on this
            // screen goes into this request.
            sendCodePresenter.sendCode(username, "", phone, 2);
            hideSoftKeyboard();
        }
        // 点击“确认修改”按钮，提交密码和验证码修改
        else if (view == confirmButton) {
            String newPassword = pwdInput.getText().toString();
            // The code is only checked for emptiness, while the password must be 4 to 20
            // characters. When both are wrong, the code message wins because it is checked first.
            String code = codeInput.getText().toString();
            // 校验验证码
            if (TextUtils.isEmpty(code)) {
                showToast("请输入手机验证码");
                return;

            }
            // 校验密码长度
            if (TextUtils.isEmpty(newPassword) || newPassword.length() < 4 || newPassword.length() > 20) {
                showToast("请输入4-20位密码");
                return;
            }
            // 获取用户名
            String username = UserSession.getUsername();
            // The null check covers a confirm tap made before any code was requested on this
            // screen; otherwise the running countdown is reset. The request then sends the session
            // phone, the new password and the typed code.
            if (sendCodePresenter != null) {
                sendCodePresenter.resetCountdown();
            }
            // 修改密码
            presenter.register(UserSession.getPhone(), newPassword, code);
            hideSoftKeyboard();
        }
        // 切换密码可见性
        else if (view == togglePwdButton) {
            // The visible state is the text class with the visible-password variation, and anything
            // else is treated as hidden.
            if (pwdInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                togglePwdButton.setImageResource(R.drawable.app_ic_pwd_hide);
            } else {
                pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                togglePwdButton.setImageResource(R.drawable.app_ic_pwd_show);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改密码"); // 设置页面标题
        // 初始化控件
        usernameLabel = findViewById(R.id.tv_username);
        codeInput = findViewById(R.id.et_code);
        getCodeButton = findViewById(R.id.tv_get_code);
        pwdInput = findViewById(R.id.et_pwd);
        confirmButton = findViewById(R.id.btn_ok);
        togglePwdButton = findViewById(R.id.iv_toggle_pwd);
        // 设置点击监听
        getCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        togglePwdButton.setOnClickListener(this);
        // 显示用户名
        String username = UserSession.getUsername();
        usernameLabel.setText("账号：" + username);
        // 默认密码不可见
        pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void onRegisterSuccess(UserInfo info) {
        // 修改密码成功，刷新用户信息并提示
        if (info != null) {
            // A null info skips this session update, but the toast still shows and the screen
            // still closes.
            UserSession.saveUserInfo(info);
        }
        ToastUtils.show("修改成功");
        finish();
    }
}
