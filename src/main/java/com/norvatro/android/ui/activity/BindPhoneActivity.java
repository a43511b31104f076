/*
 * Binds a phone number to the signed-in account in two steps: requesting an SMS code, then
 * submitting the phone and the code. The code request goes through a CountdownPresenter created on
 * each tap. Its callbacks toast the send result and drive the countdown text on the get-code
 * button. The bind request goes through the PhoneLoginPresenter from createPresenter, whose view
 * callbacks show or hide the loading overlay. Both requests send the account name and id read from
 * UserSession along with the phone number.
 */
package com.norvatro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;
import com.norvatro.android.data.entity.UserInfo;
import com.norvatro.android.ui.widget.button.AlphaButton;

import account.UserSession;
import app.ui.helper.LoadingOverlay;
import app.presenter.CountdownPresenter;
import app.presenter.PhoneLoginPresenter;
import util.BroadcastUtils;
import util.ToastUtils;

public class BindPhoneActivity extends BaseTitleActivity<PhoneLoginPresenter> implements View.OnClickListener, CountdownPresenter.CountdownView, PhoneLoginPresenter.PhoneLoginView {

	private ScrollView scrollView;
	private TextView accountNameView;

	private EditText phoneInput;
	private EditText codeInput;
	private TextView getCodeButton;
	private AlphaButton bindButton;
	private LoadingOverlay bindPhoneHelper;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("手机号绑定");

		scrollView = findViewById(R.id.scrollview);
		accountNameView = findViewById(R.id.tv_username);

		phoneInput = findViewById(R.id.et_phone);
		codeInput = findViewById(R.id.et_code);

		getCodeButton = findViewById(R.id.tv_get_code);
		bindButton = findViewById(R.id.btn_bind_phone);
		getCodeButton.setOnClickListener(this);
		bindButton.setOnClickListener(this);

		accountNameView.setText("账号：" + UserSession.getUserName());

		// The overlay covers the scroll view; showLoading shows it, and showError hides it again
		// before toasting the message.
		bindPhoneHelper = new LoadingOverlay(scrollView);
	}

	protected int getLayoutId() {
		return R.layout.app_activity_bind_phone;
	}

	@Override
	public PhoneLoginPresenter createPresenter() {
		return new PhoneLoginPresenter(this);
	}

	@Override
	public void showError(String message) {
		bindPhoneHelper.hide();
		ToastUtils.show(message);
	}

	@Override
	public void showLoading() {
		bindPhoneHelper.show();
	}

	@Override
	public void showUserInfo(UserInfo userInfo) {
		// A null result still counts as success: the toast shows and the screen closes, and only
		// the session save and the change broadcast are skipped.
		if (userInfo != null) {
			UserSession.saveUserInfo(userInfo);
			BroadcastUtils.send(new Intent("com.norvatro.android.ACTION_USERINFO_CHANGED"));
		}
		ToastUtils.show("手机号绑定成功");
		finish();
	}

	@Override
	public void onClick(View view) {
		// Taps are matched by view identity against the two buttons; any other view returns before
		// the keyboard is hidden.
		if (view == getCodeButton) {
			// 获取验证码发送

			String phoneNum = phoneInput.getText().toString();
			if (TextUtils.isEmpty(phoneNum)) {
				ToastUtils.show("请输入手机号");
				return;
			}
			String userName = UserSession.getUserName();
			String userId = UserSession.getUserId();

			// A new presenter is built on every tap; its tick and finish callbacks are what lock
			// and unlock the get-code button.
			CountdownPresenter countdownManager = new CountdownPresenter(this);
			countdownManager.sendCode(userName, userId, phoneNum, 4);

		} else if (view == bindButton) {

			// 绑定手机号
			String phoneNum = phoneInput.getText().toString();
			String code = codeInput.getText().toString();

			// The phone is checked before the code, so when both are empty only the phone prompt
			// shows.
			if (TextUtils.isEmpty(phoneNum)) {
				ToastUtils.show("请输入手机号");
				return;
			}

			if (TextUtils.isEmpty(code)) {
				ToastUtils.show("请输入手机验证码");
				return;
			}

			String userName = UserSession.getUserName();
			String userId = UserSession.getUserId();

			presenter.loginWithSmsCode(userName, userId, phoneNum, code);
		} else {
			return;
		}
		// Reached only after a request was issued, not after a failed empty-field check, since
		// those return early.
		hideSoftKeyboard();
	}

	@Override
	public void onCodeSendFailed(String message) {
		ToastUtils.show(message);
	}

	@Override
	public void onCountdownStart() {
		ToastUtils.show("验证码发送成功，请注意查收");
	}

	@Override
	public void onCountdownTick(int seconds) {
		// Each tick disables the button and shows the remaining seconds, e.g. 60 becomes "60s";
		// onCountdownFinished re-enables it with a retry label.
		getCodeButton.setEnabled(false);
		getCodeButton.setText(seconds + "s");
	}

	@Override
	public void onCountdownFinished() {
		getCodeButton.setEnabled(true);
		getCodeButton.setText("重新获取");
	}

}
