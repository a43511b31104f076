/*
 * Signs a user in with an account name and either a typed password or a token saved for a recently
 * used account. The presenter supplies recent accounts through showAccounts, which can prefill the
 * form, and a dropdown popup lets the user pick or remove one. Picking an account that has a token
 * writes a masked placeholder into the password field and sets token and hasToken. The two
 * TextWatchers drop that token as soon as the password, or an account backed by a token, is
 * edited. The login button checks the form and calls loginByToken or loginByPassword, and results
 * come back through the LoginView methods.
 */
package com.norvatro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;
import com.norvatro.android.data.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import app.binding.LoginByAccountBinding;

import config.AppConfig;

import config.AgreementUrls;

import app.dialog.AccountPopupWindow;
import app.dialog.HelpDialog;

import app.ui.helper.LoadingOverlay;
import app.ui.helper.Navigator;

import app.presenter.AccountLoginPresenter;

import store.AccountStore;
import util.AppUtils;

import util.ToastUtils;

public class LoginByAccountActivity extends BaseTitleActivity<AccountLoginPresenter>
        implements AccountLoginPresenter.LoginView, AccountPopupWindow.AccountSelectListener, View.OnClickListener {
    private LoginByAccountBinding binding;
    private LoadingOverlay loadingOverlay;
    private List<UserInfo> accountList = new ArrayList<>();
    /**
     * User name of the account last picked from the saved list. It is passed to loginByToken
     * alongside the current field text.
     */
    private String prevUserName;
    private String token;
    /**
     * True only while the password field holds the placeholder for a saved token. Any edit to the
     * password resets it to false through passwordWatcher.
     */
    private boolean hasToken;
    /**
     * Written into the password field in place of a saved token. Its length is used to put the
     * cursor at the end.
     */
    private final String maskedPassword = "XXXXXXXXXX";
    /**
     * Created by showPopup on first use and reused after that.
     */
    AccountPopupWindow accountPopup;

    @Override
    protected View createContentView() {
        binding = LoginByAccountBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * LoginView Implement
     */
    @Override
    public void showLoading() {
        loadingOverlay.show();
    }

    @Override
    public void showLoginResult(String error, boolean success) {
        // On success the saved tokens for the typed account are cleared, so picking that account
        // from this screen's list again shows an empty password.
        loadingOverlay.hide();
        ToastUtils.show(error);
        if (success) {
            clearSavedTokens();
        }
    }

    @Override
    public void onLoginSuccess() {
        showToast("登录成功");
        finish();
    }

    @Override
    public AccountLoginPresenter createPresenter() {
        return new AccountLoginPresenter(this);
    }

    @Override
    public void showAccounts(List<UserInfo> accounts) {
        // The accounts are copied into accountList, which the popup also shows. The more button
        // appears only when the list is non-empty, and the first account is auto-selected only
        // while the account field is still empty.
        accountList.clear();
        if (accounts != null && accounts.size() > 0) {
            accountList.addAll(accounts);
        }
        binding.moreButton.setVisibility(accountList.size() == 0 ? View.GONE : View.VISIBLE);
        //如果账号是空的，就帮忙填一个
        if (accountList.size() > 0 && TextUtils.isEmpty(binding.accountInput.getText().toString())) {
            onAccountSelected(0, accounts.get(0));
        }
    }

    @Override
    public void onAccountRemoved(int position, UserInfo userInfo) {
        // Removes the entry both from this list and from AccountStore, then refreshes the popup.
        // When the last entry goes, the more button hides and the popup closes.
        accountList.remove(position);
        AccountStore.remove(userInfo);
        accountPopup.setAccounts(accountList);
        if (accountList.size() == 0) {
            binding.moreButton.setVisibility(View.GONE);
            accountPopup.dismiss();
        }
    }

    @Override
    public void onAccountSelected(int position, UserInfo userInfo) {
        // The password field is set back to hidden before the new values go in, matching the hide
        // icon.
        binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.togglePwdButton.setImageResource(R.drawable.app_ic_pwd_hide);
        prevUserName = userInfo.getUserName();
        // Changing account text runs accountWatcher. It is non-empty here, so the password is wiped
        // only when an earlier account's token is held, and it is set again below.
        binding.accountInput.setText("" + userInfo.getUserName());
        binding.accountInput.setSelection(binding.accountInput.getText().toString().length());
        if (TextUtils.isEmpty(userInfo.getToken())) {
            binding.passwordInput.setText("");
        } else {
            binding.passwordInput.setText(maskedPassword);
            binding.passwordInput.setSelection(maskedPassword.length());
            // token and hasToken are set only after the placeholder is written, because that
            // setText runs passwordWatcher, which would otherwise reset them straight away.
            token = userInfo.getToken();
            hasToken = true;
        }
        // Cursors and the clear and toggle icons are hidden here; the touch listeners in setupView
        // show them again.
        binding.accountInput.setCursorVisible(false);
        binding.passwordInput.setCursorVisible(false);
        binding.clearAccountButton.setVisibility(View.GONE);
        binding.clearPwdButton.setVisibility(View.GONE);
        binding.togglePwdButton.setVisibility(View.GONE);
        if (accountPopup != null) {
            accountPopup.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toggle_pwd:
                // This matches the value the show branch below sets: the visible-password variation
                // with TYPE_CLASS_TEXT.
                if (binding.passwordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.togglePwdButton.setImageResource(R.drawable.app_ic_pwd_hide);
                } else {
                    //保存的token不能被看到
                    if (hasToken) {
                        // Clearing the placeholder also runs passwordWatcher, so the token is
                        // dropped and a real password must be typed.
                        binding.passwordInput.setText("");
                    }
                    binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.togglePwdButton.setImageResource(R.drawable.app_ic_pwd_show);
                }
                if (!TextUtils.isEmpty(binding.passwordInput.getText())) {
                    binding.passwordInput.setSelection(binding.passwordInput.getText().toString().length());
                }
                break;
            case R.id.iv_clear_pwd:
                binding.passwordInput.setText("");
                break;
            case R.id.iv_clear_account:
                binding.accountInput.setText("");
                break;
            case R.id.iv_more:
                //先收起键盘
                hideSoftKeyboard();
                // showAccountDropdown runs 200 ms after the keyboard hide request. It does nothing
                // if the popup is already showing.
                binding.anchorView.postDelayed(this::showAccountDropdown, 200);
                break;
            case R.id.ll_login_phone:
                startActivity(new Intent(getBaseContext(), LoginByPhoneActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.tv_get_help:
                HelpDialog dialog = new HelpDialog(this);
                dialog.show();
                break;
            case R.id.tv_register_licence:
                Navigator.openUrl(AgreementUrls.getLicenceUrl());
                break;
            case R.id.tv_register_privacy:
                Navigator.openUrl(AgreementUrls.getPrivacyUrl());
                break;
            case R.id.btn_login:
                String username = binding.accountInput.getText().toString();
                String password = binding.passwordInput.getText().toString();
                String error = "";
                // Checks run in order and the first failure is shown: licence box, then an account
                // of 4 to 20 characters, then the login path. A 3-character account such as "abc"
                // fails before either login call. With a saved token the password is not checked
                // and the placeholder is never sent.
                if (!binding.licenceCheckBox.isChecked()) {
                    error = "请同意《用户协议和隐私协议》";
                } else if (TextUtils.isEmpty(username)
                        || username.length() < 4
                        || username.length() > 20) {
                    error = "请输入4-20位账号";
                } else if (hasToken) {
                    presenter.loginByToken(username, token, prevUserName);
                    return;
                } else if (TextUtils.isEmpty(password)
                        || password.length() < 4
                        || password.length() > 20) {
                    error = "请输入4-20位密码";
                } else {
                    presenter.loginByPassword(username, password);
                    return;
                }
                showToast(error);
                break;
            case R.id.cb_licence:
                // The login button is enabled only while the licence box is checked, and the login
                // branch checks the box again.
                binding.loginButton.setEnabled(binding.licenceCheckBox.isChecked());
                break;
            case R.id.tv_title_text_btn:
                startActivity(new Intent(getBaseContext(), RegisterActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Activity
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle("账号登录");
        // The overlay covers the binding root. It is built before setupView, which already asks
        // the presenter for recent accounts.
        loadingOverlay = new LoadingOverlay(binding.root);
        setupView(getIntent());
        binding.togglePwdButton.setOnClickListener(this);
        binding.loginButton.setOnClickListener(this);
        binding.moreButton.setOnClickListener(this);
        binding.clearAccountButton.setOnClickListener(this);
        binding.clearPwdButton.setOnClickListener(this);
        binding.loginPhoneLayout.setOnClickListener(this);
        binding.titleBar.registerButton.setOnClickListener(this);
        binding.getHelpText.setOnClickListener(this);
        binding.registerLicenceText.setOnClickListener(this);
        binding.licenceCheckBox.setOnClickListener(this);
        binding.registerPrivacyText.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reruns the whole view setup, so a "username" extra in it fills the account
        // field again.
        setupView(intent);
    }

    /**
     * 自定义控件行为
     */
    //认真的初始化所有view的效果
    private void setupView(Intent intent) {
        // Resets icons and cursors to the idle state, applies an optional "username" extra,
        // attaches the focus, touch, key and text listeners, and then requests recent accounts.
        binding.clearPwdButton.setVisibility(View.GONE);
        binding.clearAccountButton.setVisibility(View.GONE);
        binding.accountInput.setCursorVisible(false);
        binding.passwordInput.setCursorVisible(false);
        binding.togglePwdButton.setVisibility(View.GONE);
        binding.titleBar.registerButton.setText("账号注册");
        binding.titleBar.registerButton.setVisibility(View.VISIBLE);
        if (null != intent) {
            String username = intent.getStringExtra("username");
            if (!TextUtils.isEmpty(username)) {
                binding.accountInput.setText(username);
                binding.accountInput.setSelection(username.length());
                // An empty password also resets any saved token through passwordWatcher.
                binding.passwordInput.setText("");
            }
        }

        binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.togglePwdButton.setImageResource(R.drawable.app_ic_pwd_hide);
        //clear icon 显示和隐藏
        binding.accountInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                binding.clearAccountButton.setVisibility(View.GONE);
            }
        });
        binding.passwordInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                binding.clearPwdButton.setVisibility(View.GONE);
                binding.togglePwdButton.setVisibility(View.GONE);
            }
        });
        //绑定touch
        binding.accountInput.setOnTouchListener((v, event) -> {
            // Both touch listeners return false, so the field still takes focus and handles the
            // touch as usual.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.accountInput.setCursorVisible(true);
                binding.clearAccountButton.setVisibility(TextUtils.isEmpty(binding.accountInput.getText()) ? View.GONE : View.VISIBLE);
            }
            return false;
        });
        binding.passwordInput.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.passwordInput.setCursorVisible(true);
                binding.clearPwdButton.setVisibility(TextUtils.isEmpty(binding.passwordInput.getText()) ? View.GONE : View.VISIBLE);
                binding.togglePwdButton.setVisibility(View.VISIBLE);
            }
            return false;
        });
        //为了处理密码框，感知delete键
        binding.passwordInput.setOnKeyListener((v, keyCode, event) -> {
            // With a saved token, one delete key press wipes the whole placeholder rather than one
            // character. Returning false lets the key event carry on as usual.
            if (keyCode == KeyEvent.KEYCODE_DEL && hasToken) {
                binding.passwordInput.setText("");
            }
            return false;
        });
        //保存的password可以被删除
        binding.accountInput.addTextChangedListener(accountWatcher);
        binding.passwordInput.addTextChangedListener(passwordWatcher);
        //请求最近账号
        presenter.requestRecentAccounts();
        // This overrides the VISIBLE set at the top of the method, so the register button shows
        // only when AppConfig.registerEnabled is true.
        binding.titleBar.registerButton.setVisibility(AppConfig.registerEnabled ? View.VISIBLE : View.GONE);
    }


    private void showAccountDropdown() {
        // Opens the popup only if it does not exist yet or is closed, and turns the arrow up.
        // onDropdownDismissed turns it back down.
        if (accountPopup == null || !accountPopup.isShowing()) {
            showPopup();
            binding.moreButton.setImageResource(R.drawable.app_ic_arrow_up);
        }
    }

    private void onDropdownDismissed() {
        binding.moreButton.setImageResource(R.drawable.app_ic_arrow_down);
    }

    /**
     * Emptying the password also resets token and hasToken through passwordWatcher. Each list
     * entry whose user name equals the typed account gets an empty token, and an empty account
     * field leaves the list unchanged.
     */
    private void clearSavedTokens() {
        binding.passwordInput.setText("");
        String username = binding.accountInput.getText().toString();
        if (!TextUtils.isEmpty(username) && accountList.size() > 0) {
            for (UserInfo userInfo : accountList) {
                if (TextUtils.equals(username, userInfo.getUserName())) {
                    userInfo.setToken("");
                }
            }
        }
    }

    private void showPopup() {
        if (accountPopup == null) {
            accountPopup = new AccountPopupWindow(this, 0);
            // The width follows anchorView only when the popup is first created; later calls reuse
            // it as is.
            accountPopup.setWidth(binding.anchorView.getWidth());
            accountPopup.setListener(this);
            accountPopup.setOnDismissListener(this::onDropdownDismissed);
        }
        accountPopup.setAccounts(accountList);
        //向上偏移 2dp
        accountPopup.showAsDropDown(binding.anchorView, 0, AppUtils.dp(2.0F) * -1);
    }

    private final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any change drops the saved token, including the placeholder being written or
            // cleared. So only a token assigned after the text change survives.
            token = "";
            hasToken = false;
            binding.clearPwdButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private final TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.clearAccountButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            // An emptied account field, or an edited one while a saved token is held, clears the
            // password, which in turn resets the saved token.
            if (TextUtils.isEmpty(s) || hasToken) {
                //这里为了防止password有值，username是空的情况，所以才清除
                binding.passwordInput.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
