/*
 * Account sign-up form that checks the username, password and agreement box, then submits the
 * credentials through the presenter's login call. onLoginSuccess closes the screen and onLoginFail
 * hides the overlay. The same click handler also switches password visibility, keeps the register
 * button enabled only while the agreement box is checked, and opens the license and privacy pages.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import app.binding.ActivityRegisterBinding;
import config.AgreementUrls;
import app.presenter.LoginPresenter;
import app.ui.helper.LoadingOverlay;
import app.ui.helper.Navigator;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;

/**
 * @brief 账号注册页面
 */
public class RegisterActivity extends BaseTitleActivity<LoginPresenter> implements LoginPresenter.LoginView, View.OnClickListener {

    private ActivityRegisterBinding binding;
    private LoadingOverlay loadingHelper;


    @Override
    protected View createContentView() {
        // onCreate uses these binding fields right after super.onCreate, so they must already be
        // set by then.
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_register;
    }

    @Override
    public void onLoginSuccess() {
        this.finish();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //注册
            case R.id.btn_register: {
                String username = binding.etUsername.getText().toString();
                String password = binding.etPwd.getText().toString();

                String errorTip = null;
                // Lengths are counted in characters, 4 to 20 inclusive: "abc" fails and "abcd"
                // passes. Only the first failing rule's message is shown.
                if (TextUtils.isEmpty(username) || username.length() < 4 || username.length() > 20) {
                    errorTip = "请输入4-20位数字/字母账号";
                } else if (TextUtils.isEmpty(password) || password.length() < 4 || password.length() > 20) {
                    errorTip = "请输入4-20位数字/字母密码";
                } else if (!binding.cbLicence.isChecked()) {
                    errorTip = "请勾选同意《用户协议和隐私协议》";
                }

                if (!TextUtils.isEmpty(errorTip)) {
                    this.showToast(errorTip);
                    return;
                }

                // Sign-up goes through login with the same two strings, and the result returns
                // through onLoginSuccess or onLoginFail.
                this.getPresenter().login(username, password);
                hideSoftKeyboard();
            }
            break;
            //显示隐藏密码
            case R.id.iv_toggle_pwd: {
                // Only the bare visible-password variation (no text class) switches to masked text
                // with the hide icon. Any other type, including the masked text set in onCreate,
                // switches to that variation with the show icon.
                if (binding.etPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.ivTogglePwd.setImageResource(R.drawable.app_ic_pwd_hide);
                } else {
                    binding.etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.ivTogglePwd.setImageResource(R.drawable.app_ic_pwd_show);
                }
            }
            break;
            //勾选用户协议隐私协议
            case R.id.cb_licence: {
                // After each click the button's enabled state copies the checkbox.
                binding.btnRegister.setEnabled(binding.cbLicence.isChecked());
            }
            break;
            //点击注册时的用户协议
            case R.id.tv_register_licence: {
                Navigator.openUrl(AgreementUrls.getLicenseUrl());
            }
            break;
            //点击注册时的隐私协议
            case R.id.tv_register_privacy: {
                Navigator.openUrl(AgreementUrls.getPrivacyUrl());
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("账号注册");

        // The overlay wraps contentLayout, so the loading state covers the form.
        loadingHelper = new LoadingOverlay(binding.contentLayout);
        // The password field starts as masked text, whatever the layout declares.
        binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        binding.ivTogglePwd.setOnClickListener(this);
        binding.btnRegister.setOnClickListener(this);
        binding.tvRegisterLicence.setOnClickListener(this);
        binding.tvRegisterPrivacy.setOnClickListener(this);
        binding.cbLicence.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        loadingHelper.show();
    }

    @Override
    public void onLoginFail() {
        // Only failure hides the overlay; success closes the screen instead.
        loadingHelper.hide();
    }
}
