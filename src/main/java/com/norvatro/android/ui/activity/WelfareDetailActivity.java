/*
 * Loads one welfare offer and lets the user apply for it. A WelfareDetailRequest presenter fetches
 * the offer by its config id. Once the offer arrives, a second request, WelfareApplyRequest, loads
 * the game's roles and either single dates or, when the offer has a recharge type, date periods.
 * Role and date are picked from drop-down popups. Picking a date triggers a match check whose tips
 * are shown under the form. The apply button sends the id, the role, the date and the recharge
 * type, and on success a broadcast goes out and the screen closes.
 */
package com.norvatro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;
import com.norvatro.android.data.entity.GameWelfareDetailInfo;
import com.norvatro.android.data.entity.RoleInfo;
import com.norvatro.android.data.entity.WelfareApplyDateMultiInfo;
import com.norvatro.android.data.entity.WelfareApplyDateSingleInfo;
import com.norvatro.android.data.entity.WelfareApplyMatchInfo;
import com.norvatro.android.ui.widget.container.GameRechargeListView;

import java.util.List;

import app.binding.GameDateMultiChooseBinding;
import app.binding.PopGameDateSingleChooseBinding;
import app.binding.PopGameRoleChooseBinding;
import app.presenter.WelfareApplyRequest;
import app.presenter.WelfareDetailRequest;
import app.ui.helper.LoadingOverlay;
import app.ui.helper.ProgressDialogHelper;
import util.BroadcastUtils;

/**
 * A welfare offer (extra "configid") and the form that applies for it: pick a role and a date
 * (one day, or a period when the offer has a recharge type), then apply.
 */
public class WelfareDetailActivity extends BaseTitleActivity<WelfareDetailRequest>
        implements WelfareDetailRequest.WelfareDetailView, WelfareApplyRequest.WelfareApplyView, View.OnClickListener {
    /**
     * Intent extra that carries the offer's config id.
     */
    public static final String EXTRA_CONFIG_ID = "configid";

    /**
     * Read in onPreCreate, because createPresenter passes it on to the detail request.
     */
    private String configId;
    /**
     * Null until showWelfareDetail gets data, and onClick ignores every tap until then.
     */
    private GameWelfareDetailInfo detail;
    /**
     * A second presenter that this activity creates and destroys itself, in onCreate and
     * onDestroy, alongside the base-managed detail presenter.
     */
    private WelfareApplyRequest applyRequest;
    private LoadingOverlay loadingOverlay;
    private TextView roleText;
    private TextView dateText;
    /**
     * Only the latest popup is kept, and each choice dismisses it before storing the picked value.
     */
    private PopupWindow popup;
    private List<RoleInfo> roles;
    private List<WelfareApplyDateSingleInfo> singleDates;
    private List<WelfareApplyDateMultiInfo> multiDates;
    /**
     * Stays null when no role is picked, and the apply call then sends empty strings for server,
     * id and role name.
     */
    private RoleInfo role;
    /**
     * Starts as "" so that applying without a chosen date sends an empty date rather than null.
     */
    private String date = "";

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_welfare_detail;
    }

    @Override
    protected void onPreCreate() {
        // Read before the presenter is created, since createPresenter needs it.
        configId = getIntent().getStringExtra(EXTRA_CONFIG_ID);
    }

    @Override
    public WelfareDetailRequest createPresenter() {
        return new WelfareDetailRequest(this, configId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("福利详情");
        applyRequest = new WelfareApplyRequest(this);
        applyRequest.onCreate();
        roleText = findViewById(R.id.tv_role);
        dateText = findViewById(R.id.tv_date);
        roleText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        findViewById(R.id.btn_apply).setOnClickListener(this);
        // The overlay covers the content area while the detail loads and offers a retry when
        // loading fails.
        loadingOverlay = new LoadingOverlay(findViewById(R.id.layout_content));
        // Starts the only detail load; everything else on the form follows from its result.
        presenter.loadWelfareDetail();
    }

    @Override
    protected void onDestroy() {
        // The apply request is torn down before the base class finishes its own teardown.
        applyRequest.onDestroy();
        super.onDestroy();
    }

    /**
     * Needs detail to be set. An offer with any non-empty recharge type uses date periods, and one
     * without uses single dates.
     */
    private boolean isMultiDate() {
        return !TextUtils.isEmpty(detail.getRechargeType());
    }

    @Override
    public void showWelfareDetail(GameWelfareDetailInfo data) {
        ProgressDialogHelper.getInstance().dismiss();
        // A null result is treated like a network failure, so the retry overlay appears.
        if (data == null) {
            onLoadFailed();
            return;
        }
        loadingOverlay.hide();
        // Stored before the loads below, because isMultiDate and later clicks read it.
        detail = data;
        ((TextView) findViewById(R.id.tv_name)).setText(data.getFanLiName());
        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml("" + data.getFanLiTxt()));
        ((GameRechargeListView) findViewById(R.id.list_fanli)).setDatas(data.getFanLiList());
        // Roles are loaded for the offer's app, and the date list is chosen by recharge type: for
        // example a recharge type of "1" loads periods, while an empty one loads single dates.
        applyRequest.loadRoles(data.getAppId());
        if (isMultiDate()) {
            applyRequest.loadMultiDates(configId, data.getRechargeType());
        } else {
            applyRequest.loadApplyDates(configId);
        }
    }

    @Override
    public void onLoadFailed() {
        ProgressDialogHelper.getInstance().dismiss();
        // Retry repeats the whole detail load, which in turn reloads roles and dates.
        loadingOverlay.showRetry(v -> presenter.loadWelfareDetail());
    }

    @Override
    public void showLoading() {
        ProgressDialogHelper.getInstance().show("加载中...");
    }

    @Override
    public void showRoles(List<RoleInfo> data) {
        // The progress dialog closes on roles, not on dates, so dates may still be loading after
        // it goes away.
        ProgressDialogHelper.getInstance().dismiss();
        roles = data;
    }

    @Override
    public void showSingleDates(List<WelfareApplyDateSingleInfo> data) {
        singleDates = data;
    }

    @Override
    public void showMultiDates(List<WelfareApplyDateMultiInfo> data) {
        multiDates = data;
    }

    @Override
    public void showMatchInfo(WelfareApplyMatchInfo data) {
        ((TextView) findViewById(R.id.tv_match)).setText(data != null ? data.getTips() : null);
    }

    @Override
    public void onApplySuccess() {
        ProgressDialogHelper.getInstance().dismiss();
        showToast("申请已提交");
        // Tells other screens that an application went through, then this screen closes.
        BroadcastUtils.send(new Intent("com.norvatro.android.APPLY_REBATE_SUCCESS"));
        finish();
    }

    @Override
    public void onApplyFailed() {
        ProgressDialogHelper.getInstance().dismiss();
    }

    private void showPopup(View content, View anchor) {
        // The popup is as wide as the field it drops from, and focusable, so tapping outside it
        // dismisses it.
        popup = new PopupWindow(content, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.showAsDropDown(anchor);
    }

    /**
     * Shared by both date popups; it stores the picked value and asks the server whether it
     * matches the offer, which ends in showMatchInfo.
     */
    private void onDateChosen(String value) {
        popup.dismiss();
        date = value;
        dateText.setText(value);
        applyRequest.checkFanliMatch(configId, detail.getRechargeType(), date);
    }

    @Override
    public void onClick(View v) {
        if (detail == null) {
            return;
        }
        int id = v.getId();
        // Each tap builds a fresh popup from the current lists; a list that has not loaded yet is
        // passed on as null.
        if (id == R.id.tv_role) {
            PopGameRoleChooseBinding binding = PopGameRoleChooseBinding.inflate(getLayoutInflater());
            binding.roleRecyclerView.setDatas(roles);
            binding.roleRecyclerView.setOnItemClickListener((position, item) -> {
                popup.dismiss();
                role = item;
                roleText.setText(item.getRoleName() + "  " + item.getServerName());
            });
            showPopup(binding.getRoot(), roleText);
        } else if (id == R.id.tv_date && isMultiDate()) {
            GameDateMultiChooseBinding binding = GameDateMultiChooseBinding.inflate(getLayoutInflater());
            binding.dateRecyclerView.setDatas(multiDates);
            binding.dateRecyclerView.setOnItemClickListener((position, item) -> onDateChosen(item.getTitle()));
            showPopup(binding.getRoot(), dateText);
        } else if (id == R.id.tv_date) {
            PopGameDateSingleChooseBinding binding = PopGameDateSingleChooseBinding.inflate(getLayoutInflater());
            binding.dateRecyclerView.setDatas(singleDates);
            binding.dateRecyclerView.setOnItemClickListener((position, item) -> onDateChosen(item.getValue()));
            showPopup(binding.getRoot(), dateText);
        } else if (id == R.id.btn_apply) {
            // Sends whatever was picked; a missing role or date goes out as empty strings, and
            // checking them is left to the request or server.
            applyRequest.applyWelfare(configId, role != null ? role.getServerName() : "", role != null ? role.getAltId() : "",
                    role != null ? role.getRoleName() : "", date, detail.getRechargeType());
        }
    }
}
