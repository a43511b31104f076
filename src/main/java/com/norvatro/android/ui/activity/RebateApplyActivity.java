/*
 * Rebate application form bound to one RebateRecordInfo. onCreate takes the passed record, or
 * builds a new one from the app id and name extras, and fills the inputs from it. On submit the
 * four inputs are written back into that same record, which is sent with the date extra to
 * RebateRecordPresenter. The presenter answers through showLoading, hideLoading and
 * onApplySuccess. Success broadcasts APPLY_REBATE_SUCCESS and closes the screen.
 */
package com.norvatro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;
import com.norvatro.android.data.entity.RebateRecordInfo;

import app.presenter.RebateRecordPresenter;
import app.ui.helper.ProgressDialogHelper;
import util.BroadcastUtils;

/**
 * The rebate application form: for a game (extras appid, appname, date) or, opened from the
 * history, filled with an earlier application (extra "record").
 */
public class RebateApplyActivity extends BaseTitleActivity<RebateRecordPresenter>
        implements RebateRecordPresenter.RebateRecordView {
    public static final String EXTRA_APP_ID = "appid";
    public static final String EXTRA_APP_NAME = "appname";
    public static final String EXTRA_DATE = "date";
    public static final String EXTRA_RECORD = "record";

    private RebateRecordInfo record;
    private EditText serverInput;
    private EditText roleNameInput;
    private EditText roleInput;
    private EditText remarkInput;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_rebate_apply;
    }

    @Override
    public RebateRecordPresenter createPresenter() {
        return new RebateRecordPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("申请返利");
        Intent intent = getIntent();
        // A passed record wins, and the appid and appname extras are then ignored. A new record
        // leaves server, role and remark null, so those inputs start empty.
        record = intent.getParcelableExtra(EXTRA_RECORD);
        if (record == null) {
            record = new RebateRecordInfo();
            record.setAppId(intent.getStringExtra(EXTRA_APP_ID));
            record.setAppName(intent.getStringExtra(EXTRA_APP_NAME));
        }
        ((TextView) findViewById(R.id.tv_app_name)).setText(record.getAppName());
        serverInput = findViewById(R.id.et_server);
        roleNameInput = findViewById(R.id.et_role_name);
        roleInput = findViewById(R.id.et_role);
        remarkInput = findViewById(R.id.et_remark);
        serverInput.setText(record.getServerName());
        roleNameInput.setText(record.getRoleName());
        roleInput.setText(record.getRole());
        remarkInput.setText(record.getRemark());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Values are stored untrimmed; a blank input becomes an empty string, not null.
            record.setServerName(serverInput.getText().toString());
            record.setRoleName(roleNameInput.getText().toString());
            record.setRole(roleInput.getText().toString());
            record.setRemark(remarkInput.getText().toString());
            // The date defaults to 0 when the Intent carries no date extra.
            presenter.submitRebateRecord(intent.getIntExtra(EXTRA_DATE, 0), record);
        });
    }

    @Override
    public void showLoading() {
        ProgressDialogHelper.getInstance().show("正在提交中...");
    }

    @Override
    public void hideLoading() {
        ProgressDialogHelper.getInstance().dismiss();
    }

    @Override
    public void onApplySuccess() {
        // Dismisses the shared dialog before finishing so it is not left showing over a closed
        // screen.
        hideLoading();
        showToast("申请已提交");
        BroadcastUtils.send(new Intent("com.norvatro.android.APPLY_REBATE_SUCCESS"));
        finish();
    }
}
