/*
 * Lists the user's recharge records by filling in BaseListActivity's hooks: the layout, the row
 * adapter, the presenter for PayRecordInfo items, and the empty-list text.
 */
package com.norvatro.android.ui.activity;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListActivity;
import com.norvatro.android.data.entity.PayRecordInfo;

import app.adapter.PayRecordAdapter;
import app.presenter.PayRecordPresenter;

/**
 * 充值记录
 */
public class ChargeHistoryActivity extends BaseListActivity<PayRecordPresenter, PayRecordInfo> implements PayRecordPresenter.PayRecordView {

	@Override
	protected int getLayoutId() {
		return R.layout.app_activity_charge_history;
	}

	protected void initViews() {
		super.initViews();
		setTitle("充值记录");
	}

	protected PayRecordAdapter createAdapter() {
		return new PayRecordAdapter();
	}

	@Override
	public PayRecordPresenter createPresenter() {
		return new PayRecordPresenter(this);
	}

	/**
	 * Returns the no-records text rather than a loading message.
	 */
	@Override
	public String getLoadingText() {
		return "暂无记录";
	}
}
