/*
 * Hosts phone-number sign-up and login with an SMS code and a password, with QQ login, WeChat
 * login and a drop-down of saved accounts as the other ways in. onCreate wires the clickable views
 * to the single onClick switch and asks the AccountLoginPresenter for saved accounts. Those
 * accounts come back through showAccounts and fill the list behind the popup. The first get-code
 * tap builds a CountdownPresenter, whose tick, start and finish callbacks drive the get-code
 * label. The login button checks its input in order before calling presenter.loginByCode, whose
 * results return through showLoading, showLoginResult and onLoginSuccess.
 */
package com.norvatro.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;
import com.norvatro.android.data.entity.UserInfo;

import app.ui.helper.LoadingOverlay;
import app.ui.helper.Navigator;
import qq.QqLoginManager;
import qq.QqUserInfo;
import wechat.WxLoginManager;
import wechat.WxUserInfo;
import logger.AppLogger;
import store.AccountStore;
import util.AppUtils;
import config.AgreementUrls;
import app.binding.LoginByPhoneBinding;
import app.presenter.CountdownPresenter;
import app.presenter.AccountLoginPresenter;
import app.dialog.AccountPopupWindow;
import util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity acts as view for both presenters, text watcher of the phone field, and listener for
 * the account popup and for clicks. Each of these callbacks therefore lands on this one object.
 */
public class LoginByPhoneActivity extends BaseTitleActivity<AccountLoginPresenter> implements
        CountdownPresenter.CountdownView, AccountLoginPresenter.LoginView, TextWatcher,
        AccountPopupWindow.AccountSelectListener, View.OnClickListener {

    /**
     * Stays null until showAccountPopup first runs, and is reused after that. onAccountSelected
     * and onAccountRemoved dereference it.
     */
    private AccountPopupWindow accountPopup;
    private LoginByPhoneBinding binding;
    /**
     * Shared by the QQ and WeChat result handlers. Because it cannot be cancelled, it stays up
     * after code 1 until a handler dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Covers content_layout while the presenter logs in: showLoading shows it and showLoginResult
     * hides it.
     */
    private LoadingOverlay statusViewHelper;
    /**
     * 保存的账号
     */
    private List<UserInfo> accounts = new ArrayList<>();
    /**
     * Built on the first get-code tap that has a non-empty phone, then reused, so one countdown
     * presenter serves every later request.
     */
    private CountdownPresenter smsPresenter;

    /**
     * Sets binding here because onCreate reads binding right after super.onCreate returns.
     */
    @Override
    protected View createContentView() {
        binding = LoginByPhoneBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any QQ or WeChat callback can reach the handlers that show or dismiss it.
        initProgressDialog();
        setTitle("手机号注册");
        statusViewHelper = new LoadingOverlay(binding.contentLayout);
        // The saved accounts arrive later in showAccounts, which decides whether iv_more is shown.
        presenter.requestSavedAccounts();
        // The clear icon and the cursor stay hidden until the field is touched or typed in;
        // onPhoneTouch turns the cursor on.
        binding.ivClear.setVisibility(View.GONE);
        binding.etPhone.setCursorVisible(false);
        binding.etPhone.setOnFocusChangeListener(this::onPhoneFocusChange);
        binding.etPhone.setOnTouchListener(this::onPhoneTouch);
        binding.etPhone.addTextChangedListener(this);
        // The password starts masked, to match the hide icon set next. The iv_toggle_pwd branch
        // treats any value other than the text class with VISIBLE_PASSWORD as masked.
        binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        binding.ivTogglePwd.setImageResource(R.drawable.app_ic_pwd_hide);
        // The password field gets the same focus, touch and text hooks as the phone field. Its
        // text hook is a separate watcher, because the activity's own TextWatcher methods drive
        // the phone clear icon.
        binding.etPassword.setOnFocusChangeListener(this::onPasswordFocusChange);
        binding.etPassword.setOnTouchListener(this::onPasswordTouch);
        binding.etPassword.addTextChangedListener(passwordWatcher);

        //设置监听
        binding.tvGetCode.setOnClickListener(this);
        // Like tv_get_code above, each of these views is handled in onClick, which dispatches on
        // the view id.
        binding.btnLogin.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.tvRegisterLicence.setOnClickListener(this);
        binding.llLoginWx.setOnClickListener(this);
        binding.llLoginAccount.setOnClickListener(this);
        binding.llLoginQq.setOnClickListener(this);
        binding.ivTogglePwd.setOnClickListener(this);
        binding.ivClearPwd.setOnClickListener(this);
        binding.cbLicence.setOnClickListener(this);
        binding.tvRegisterPrivacy.setOnClickListener(this);
    }

    /**
     * Non-cancellable, so a back press cannot close the dialog while a third-party login is
     * running.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    /**
     * Detaches this activity from the WeChat manager before the base class tears the screen down.
     */
    @Override
    protected void onDestroy() {
        WxLoginManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Replaces the list rather than appending, so repeated calls never duplicate entries. A null
     * or empty argument leaves the list empty and hides iv_more, so the drop-down cannot be opened
     * with nothing in it.
     */
    @Override
    public void showAccounts(List<UserInfo> accounts) {
        this.accounts.clear();
        if (accounts != null && accounts.size() > 0) {
            this.accounts.addAll(accounts);
        }
        binding.ivMore.setVisibility(this.accounts.size() == 0 ? View.GONE : View.VISIBLE);
        if (this.accounts.size() > 0) {
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Shows the clear icon only while the phone field has text; deleting the last digit hides it
     * again.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        binding.ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Disables the button on every tick, so no new code can be requested during the countdown. For
     * example, seconds = 59 shows "59s".
     */
    @Override
    public void onCountdownTick(int seconds) {
        binding.tvGetCode.setEnabled(false);
        binding.tvGetCode.setText(seconds + "s");
    }

    @Override
    public void onCountdownStart() {
        ToastUtils.show("验证码发送成功，请注意查收");
    }

    /**
     * Re-enables the button and replaces the seconds label with the retry text.
     */
    @Override
    public void onCountdownFinished() {
        binding.tvGetCode.setEnabled(true);
        binding.tvGetCode.setText("重新获取");
    }

    //QQ
    private void handleQqLoginResult(int result, String msg, Object userInfo) {
        // Code 1 shows the dialog, which cannot be cancelled (see initProgressDialog). Codes 2, 3,
        // 6, 8, 10 and unknown codes dismiss it. Code 10 casts userInfo to QqUserInfo, so it must
        // be of that type.
        switch (result) {
            case 1:
                progressDialog.setMessage("正在登录...");
                progressDialog.show();
                break;
            case 2:
                //取消登录
                progressDialog.dismiss();
                ToastUtils.show("登录授权取消...");
                break;
            case 3:
                //授权失败
                progressDialog.dismiss();
                ToastUtils.show("登录授权失败..." + msg);
                break;
            case 6:
                //尚未登录
                progressDialog.dismiss();
                ToastUtils.show("尚未登录或已登录过期,请重新登录");
                break;
            case 8:
                // 登录失败
                progressDialog.dismiss();
                ToastUtils.show("登录失败,请稍后重试");
                break;
            case 10:
                //用户信息
                progressDialog.dismiss();
                // Code 10 only logs the profile; nothing here stores it or closes the screen.
                AppLogger.log("======loginInfo====" + ((QqUserInfo) userInfo).toString());
                break;
            default:
                progressDialog.dismiss();
                break;
        }
    }

    //WX
    private void handleWxLoginResult(int code, String msg, Object userInfo) {
        // Uses the same code scheme as the QQ handler. Here code 10 casts userInfo to WxUserInfo.
        switch (code) {
            case 1:
                progressDialog.setMessage("正在登录...");
                progressDialog.show();
                break;

            case 2:
                //取消登录
                progressDialog.dismiss();
                ToastUtils.show("登录授权取消...");
                break;

            case 3:
                //授权失败
                progressDialog.dismiss();
                ToastUtils.show("登录授权失败..." + msg);
                break;

            case 6:
                //尚未登录
                progressDialog.dismiss();
                ToastUtils.show("尚未登录或已登录过期,请重新登录");
                break;

            case 8:
                // 登录失败
                progressDialog.dismiss();
                ToastUtils.show("登录失败,请稍后重试");
                break;

            case 10:
                //用户信息
                progressDialog.dismiss();
                // As on the QQ path, the WeChat profile is only logged.
                AppLogger.log("wx---用户信息获取结果：" + ((WxUserInfo) userInfo).toString());
                break;

            default:
                progressDialog.dismiss();
                break;
        }
    }


    /**
     * Closes the screen once the presenter reports a successful login.
     */
    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void showLoading() {
        statusViewHelper.show();
    }

    /**
     * The overlay is hidden for either outcome, and the toast text comes from the presenter
     * unchanged.
     */
    @Override
    public void showLoginResult(String msg, boolean success) {
        statusViewHelper.hide();
        ToastUtils.show(msg);
    }

    /**
     * Only shows a toast; the get-code label is left to the countdown callbacks.
     */
    @Override
    public void onCodeSendFailed(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public AccountLoginPresenter createPresenter() {
        return new AccountLoginPresenter(this);
    }

    /**
     * Concatenating with "" turns the bound number into text, so 123 becomes "123", and the
     * selection puts the cursor after the last character. setText fires onTextChanged, which would
     * show the clear icon, so it is hidden again last.
     */
    @Override
    public void onAccountSelected(int id, UserInfo account) {
        binding.etPhone.setText(account.getBindPhoneNum() + "");
        binding.etPhone.setSelection((account.getBindPhoneNum() + "").length());
        accountPopup.dismiss();
        binding.ivClear.setVisibility(View.GONE);
    }

    /**
     * id is used as a list index into accounts, so it must match the order passed to the popup
     * through setAccounts. The entry is removed from both the in-memory list and AccountStore.
     * When none are left, iv_more is hidden and dismissing the popup resets the arrow through its
     * dismiss listener.
     */
    @Override
    public void onAccountRemoved(int id, UserInfo account) {
        accounts.remove(id);
        AccountStore.remove(account);
        accountPopup.setAccounts(accounts);
        if (accounts.size() == 0) {
            binding.ivMore.setVisibility(View.GONE);
            accountPopup.dismiss();
        }
    }

    /**
     * Hides the clear icon when focus moves away; it returns on the next touch or text change.
     */
    private void onPhoneFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            binding.ivClear.setVisibility(View.GONE);
        }
    }

    /**
     * Returning false lets the EditText still handle the touch itself, for focus and cursor
     * placement. The clear icon is shown only if the field already has text.
     */
    private boolean onPhoneTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            binding.etPhone.setCursorVisible(true);
            binding.ivClear.setVisibility(TextUtils.isEmpty(binding.etPhone.getText()) ? View.GONE : View.VISIBLE);
        }
        return false;
    }

    /**
     * Hides both password icons when focus leaves, unlike the phone field, which keeps no toggle.
     */
    private void onPasswordFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            binding.ivClearPwd.setVisibility(View.GONE);
            binding.ivTogglePwd.setVisibility(View.GONE);
        }
    }

    /**
     * The show/hide toggle appears on any touch, even when the field is empty; the clear icon
     * still needs text.
     */
    private boolean onPasswordTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            binding.etPassword.setCursorVisible(true);
            binding.ivClearPwd.setVisibility(TextUtils.isEmpty(binding.etPassword.getText()) ? View.GONE : View.VISIBLE);
            binding.ivTogglePwd.setVisibility(View.VISIBLE);
        }
        return false;
    }

    /**
     * Runs from the popup's dismiss listener, so the arrow points down again however the popup was
     * closed.
     */
    private void resetArrowDown() {
        binding.ivMore.setImageResource(R.drawable.app_ic_arrow_down);
    }

    /**
     * The manager reports each stage through the lambda as a numeric code. onActivityResult
     * forwards activity results to the same manager.
     */
    private void loginByQq() {
        QqLoginManager.getInstance().login(this, (result, msg, userInfo) -> {
            handleQqLoginResult(result, msg, userInfo);
        });
    }

    /**
     * Every WeChat stage comes back as a code to handleWxLoginResult.
     */
    private void loginByWx() {
        //WX事件回调
        WxLoginManager.getInstance().login(new WxLoginManager.LoginCallback() {
            @Override
            public void onResult(int code, String msg, Object userInfo) {
                handleWxLoginResult(code, msg, userInfo);
            }
        });
    }

    /**
     * Kept apart from the activity's own watcher so that password edits toggle only ivClearPwd.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.ivClearPwd.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The keyboard is hidden first and the popup opens 200 ms later. The showing check
            // inside the runnable stops a second tap in that window from opening the popup again,
            // and flips the arrow only when the popup is actually shown.
            case R.id.iv_more:
                hideSoftKeyboard();
                binding.llPhone.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (accountPopup == null || !accountPopup.isShowing()) {
                            showAccountPopup();
                            binding.ivMore.setImageResource(R.drawable.app_ic_arrow_up);
                        }
                    }
                }, 200);
                break;
            case R.id.tv_get_code:
                // Only emptiness is checked here; any non-empty text is sent as the phone number.
                String phone = binding.etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (smsPresenter == null) {
                    smsPresenter = new CountdownPresenter(this);
                }
                smsPresenter.sendCode("", "", phone, 1);
                break;
            case R.id.ll_login_qq:
                // QQ and WeChat login both need the agreement box ticked first.
                if (!binding.cbLicence.isChecked()) {
                    showToast("请同意《用户协议和隐私协议》");
                    return;
                }
                loginByQq();
                break;
            case R.id.ll_login_wx:
                if (!binding.cbLicence.isChecked()) {
                    showToast("请同意《用户协议和隐私协议》");
                    return;
                }
                loginByWx();
                break;
            case R.id.ll_login_account:
                // Switches to the account-password screen with a fade, and finishes this one so it
                // does not stay under it.
                startActivity(new Intent(getBaseContext(), LoginByAccountActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.tv_register_licence:
                Navigator.openUrl(AgreementUrls.getLicenceUrl());
                break;
            case R.id.tv_register_privacy:
                Navigator.openUrl(AgreementUrls.getPrivacyUrl());
                break;
            case R.id.iv_clear:
                // Clearing the text fires onTextChanged, which hides the clear icon.
                binding.etPhone.setText("");
                break;
            case R.id.iv_clear_pwd:
                binding.etPassword.setText("");
                break;
            case R.id.iv_toggle_pwd:
                // This equality holds for the value the else branch sets, VISIBLE_PASSWORD with the
                // text class. The masked value has the PASSWORD variation and never matches.
                if (binding.etPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    binding.ivTogglePwd.setImageResource(R.drawable.app_ic_pwd_hide);
                } else {
                    binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.ivTogglePwd.setImageResource(R.drawable.app_ic_pwd_show);
                }
                // After the input type changes, the cursor is moved back to the end of the text;
                // this is skipped when the field is empty.
                if (!TextUtils.isEmpty(binding.etPassword.getText())) {
                    binding.etPassword.setSelection(binding.etPassword.getText().toString().length());
                }
                break;
            // Checks run in order: agreement, phone, SMS code, then password length. The first
            // failure shows its toast and returns. Length 3 ("abc") is rejected, 4 to 20 pass, and
            // 21 is rejected.
            case R.id.btn_login:
                String phoneStr = binding.etPhone.getText().toString();
                String code = binding.etCode.getText().toString();
                String password = binding.etPassword.getText().toString();
                if (!binding.cbLicence.isChecked()) {
                    showToast("请同意《用户协议和隐私协议》");
                    return;
                }
                if (TextUtils.isEmpty(phoneStr)) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入短信验证码");
                    return;
                }
                if (TextUtils.isEmpty(password) || password.length() < 4 || password.length() > 20) {
                    showToast("请输入4-20位密码");
                    return;
                }
                presenter.loginByCode(phoneStr, code, password);
                break;
            case R.id.cb_licence:
                // Mirrors the checkbox on the login button. The btn_login branch also checks the
                // box itself.
                binding.btnLogin.setEnabled(binding.cbLicence.isChecked());
                break;
        }
    }

    /**
     * The popup width is taken from llPhone only when the popup is first built. Later calls just
     * refresh the accounts and show it again.
     */
    private void showAccountPopup() {
        if (accountPopup == null) {
            accountPopup = new AccountPopupWindow(this, 1);
            accountPopup.setWidth(binding.llPhone.getWidth());
            accountPopup.setListener(this);
            accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetArrowDown();
                }
            });
        }
        accountPopup.setAccounts(accounts);
        // The negative y offset of 2 dp pulls the popup up so it overlaps the bottom edge of
        // llPhone slightly.
        accountPopup.showAsDropDown(binding.llPhone, 0, AppUtils.dp2px(2.0F) * -1);
    }


    /**
     * QQ login results come back as activity results, so they are forwarded to the QQ manager
     * before the base handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        QqLoginManager.getInstance().onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
