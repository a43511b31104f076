/*
 * Collects a user's real name and ID card number and submits them through IdentityPresenter, which
 * calls back into the view methods here. On create it reads whether the screen may be left, binds
 * the views, asks the presenter for an existing identity and shows the current account. If an
 * identity comes back, showIdentity fills and locks the form; otherwise the submit button checks
 * the two fields and sends them with the session account and token. A submitted result broadcasts
 * a user-info change and closes the screen.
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
import com.norvatro.android.data.entity.IdConfigInfo;
import com.norvatro.android.ui.widget.button.AlphaButton;

import config.AppConfig;
import account.UserSession;

import app.ui.helper.LoadingOverlay;

import app.presenter.IdentityPresenter;

import util.BroadcastUtils;
import util.ToastUtils;

public class IdentityCollectNewActivity extends BaseTitleActivity<IdentityPresenter>
        implements IdentityPresenter.IdentityView, View.OnClickListener {
    private EditText realNameInput;
    private EditText cardInput;
    private TextView usernameText;
    private AlphaButton submitButton;
    private ScrollView scrollView;
    private LoadingOverlay loadingOverlay;
    /**
     * Read from the "intent_key_can_close" extra with a default of 0. A value of 0 shows the back
     * button and any other value hides it. Only a value of 1 lets onBackPressed hold the screen
     * open when a tip is configured.
     */
    private int canClose = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_identity_collect_new;
    }

    @Override
    public void showLoading() {
        loadingOverlay.show();
    }

    @Override
    public void showError(String error) {
        loadingOverlay.hide();
        ToastUtils.show(error);
    }

    /**
     * The type and error arguments are not read here. Any result shows the submitted message,
     * sends ACTION_USERINFO_CHANGED to receivers of that action, and finishes the screen.
     */
    @Override
    public void showIdentityResult(int type, String error) {
        ToastUtils.show("已提交实名认证信息");
        BroadcastUtils.send(new Intent("com.norvatro.android.ACTION_USERINFO_CHANGED"));
        finish();
    }

    /**
     * Fills in the already verified name and ID, then disables both inputs and the submit button,
     * so this form cannot send the identity again.
     */
    @Override
    public void showIdentity(String name, String id) {
        loadingOverlay.hide();
        realNameInput.setText(name);
        cardInput.setText(id);
        realNameInput.setEnabled(false);
        cardInput.setEnabled(false);
        submitButton.setEnabled(false);
        submitButton.setText("已实名认证");
    }

    @Override
    public IdentityPresenter createPresenter() {
        return new IdentityPresenter(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            canClose = getIntent().getIntExtra("intent_key_can_close", 0);
        }
        backButton.setVisibility(canClose == 0 ? View.VISIBLE : View.GONE);
        setTitle("实名认证");
        scrollView = findViewById(R.id.scrollview);
        usernameText = findViewById(R.id.tv_username);
        realNameInput = findViewById(R.id.et_username);
        cardInput = findViewById(R.id.et_card);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        presenter.queryIdentity();
        usernameText.setText("账号：" + UserSession.getAccount());
        loadingOverlay = new LoadingOverlay(scrollView);
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        IdConfigInfo idConfig = AppConfig.idConfig;
        // With canClose at 1 and a non-empty tip, back only shows the tip and the screen stays
        // open. In every other case normal back handling runs, and the title back button reaches
        // it too through onBackClick.
        if (canClose == 1 && null != idConfig
                && !TextUtils.isEmpty(idConfig.getRealNameAuthLoginAfterTip())) {
            ToastUtils.show(idConfig.getRealNameAuthLoginAfterTip());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == submitButton) {
            String realName = realNameInput.getText().toString();
            String cardNo = cardInput.getText().toString();
            // Only the first empty field is reported, so with both fields empty only the name
            // message shows. Text made only of spaces is not empty to TextUtils.isEmpty, so it
            // passes this check.
            boolean hasEmptyField = false;
            if (TextUtils.isEmpty(realName)) {
                ToastUtils.show("姓名不能为空");
                hasEmptyField = true;
            } else if (TextUtils.isEmpty(cardNo)) {
                ToastUtils.show("身份证号码不能为空");
                hasEmptyField = true;
            }
            if (!hasEmptyField) {
                String account = UserSession.getAccount();
                String token = UserSession.getToken();
                presenter.submitIdentity(account, token, realName, cardNo);
            }
        }
    }
}
