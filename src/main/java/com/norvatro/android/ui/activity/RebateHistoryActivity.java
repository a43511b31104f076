/*
 * Lists rebate application records through the base list, with a header that shows intro text
 * rendered from HTML. initViews closes the screen at once for a logged-out user. getHeaderView
 * first fills the header from AppConfig.rebateIntro, and showTips later replaces or hides that
 * text with what the presenter sends. Tapping a row opens its detail, and the service icon opens a
 * ServiceDialog.
 */
package com.norvatro.android.ui.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.adapter.RebateRecordAdapter;
import config.AppConfig;
import account.UserSession;
import app.dialog.ServiceDialog;
import app.presenter.RebateHistoryPresenter;
import app.ui.helper.Navigator;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListActivity;
import com.norvatro.android.data.entity.RebateIntroInfo;
import com.norvatro.android.data.entity.RebateRecordInfo;

/**
 * @brief 申请返利记录
 */
public class RebateHistoryActivity extends BaseListActivity<RebateHistoryPresenter, RebateRecordInfo> implements RebateHistoryPresenter.RebateRecordView {

    /**
     * Both fields are set in getHeaderView, and showTips uses them, so the header must be built
     * before tips arrive.
     */
    private View headerView;
    private TextView introView;

    private void onHelpClick(View view) {
        new ServiceDialog(this).show();
    }

    @Override
    public String getLoadingText() {
        return "暂无申请记录";
    }

    @Override
    protected void initViews() {
        // Checked before super.initViews, so a logged-out user gets no list setup; finish is
        // followed by return to stop the rest.
        if (!UserSession.isLoggedIn()) {
            finish();
            return;
        }
        super.initViews();
        this.setTitle("申请记录");
        this.setViewClick(R.id.iv_title_service, this::onHelpClick);
    }

    @Override
    public View getHeaderView() {
        // The header is always added, so showTips can fill it later.
        headerView = LayoutInflater.from(this).inflate(R.layout.app_view_header_rebate_history_list, null);
        introView = headerView.findViewById(R.id.tv_intro);
        RebateIntroInfo rebateIntroInfo = AppConfig.rebateIntro;
        // The header shows AppConfig.rebateIntro's history text, rendered as HTML, and starts
        // hidden when that text is empty.
        if (rebateIntroInfo != null && !TextUtils.isEmpty(rebateIntroInfo.getHistory())) {
            introView.setText(Html.fromHtml(rebateIntroInfo.getHistory()));
            return headerView;
        } else {
            headerView.setVisibility(View.GONE);
            return headerView;
        }
    }

    @Override
    protected RebateRecordAdapter createAdapter() {
        return new RebateRecordAdapter();
    }

    @Override
    public RebateHistoryPresenter createPresenter() {
        return new RebateHistoryPresenter(this);
    }

    @Override
    public void onItemClick(int position, RebateRecordInfo entity) {
        Navigator.openRebateDetail(entity);
    }

    @Override
    public void showTips(String recordInfo) {
        // A null or empty string hides the header; any other value shows it and overwrites the
        // text taken from AppConfig.
        if (TextUtils.isEmpty(recordInfo)) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            introView.setText(Html.fromHtml(recordInfo));
        }
    }
}
