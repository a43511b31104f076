/*
 * Debug screen that shows the version name, version code and channel, and switches the server
 * environment kept by AgreementUrls. On open, the radio group reflects the stored environment.
 * Picking another one stores it and then shuts the whole app down after a delay, so the next
 * launch uses it.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;

import mvp.MvpPresenter;
import config.AgreementUrls;
import app.core.AppContext;
import appcore.AppExitManager;
import app.binding.DebugActivityBinding;
import util.AppUtils;

public class DebugActivity extends BaseTitleActivity {

	DebugActivityBinding binding;

	@Override
	protected View createContentView() {
		binding = DebugActivityBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		bindListeners();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		setTitle("DEBUG");

		binding.versionName.setText(AppUtils.getVersionName());
		binding.versionCode.setText(String.valueOf(AppUtils.getVersionCode()));
		binding.channelId.setText(String.valueOf(AppUtils.getChannel()));
		// Runs before bindListeners, so checking the current radio button does not count as a
		// change and does not trigger a switch or shutdown.
		updateEnvRadio();
	}

	private void updateEnvRadio() {
		// Environments 0, 1 and 2 map to the online, online-test and test buttons; any other value
		// leaves no button checked.
		int env = AgreementUrls.getEnv();
		switch (env) {
			case 0:
				binding.urlOnlineRadio.setChecked(true);
				break;
			case 1:
				binding.urlOnlineTestRadio.setChecked(true);
				break;
			case 2:
				binding.urlTestRadio.setChecked(true);
				break;
		}
	}

	private void switchEnvironment(int checkedId) {
		switch (checkedId) {
			case R.id.rbtn_url_online:
				AgreementUrls.setEnv(0);
				break;
			case R.id.rbtn_url_online_test:
				AgreementUrls.setEnv(1);
				break;
			case R.id.rbtn_url_test:
				AgreementUrls.setEnv(2);
				break;
		}

		showToast("已切换环境，即将关闭，请重新打开App");
		// After 3000 ms, which leaves time for the toast, all activities finish, the exit manager
		// runs and the process ends.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				AppContext.getInstance().finishAllActivities();
				AppExitManager.getInstance().exit(true);
				System.exit(0);
			}
		}, 3000);
	}

	private void bindListeners() {
		binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
				switchEnvironment(checkId);
			}
		});
	}

	@Override
	public MvpPresenter createPresenter() {
		return null;
	}
}
