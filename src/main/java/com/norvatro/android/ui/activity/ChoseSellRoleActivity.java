/*
 * Lists the user's roles that can be put up for sale, for the app whose id arrives in the
 * "toappid" intent extra. The id is read in onPreCreate and handed to SellRolePresenter through
 * getAppId. A right-hand title button opens the seller-notice dialog.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListActivity;
import com.norvatro.android.data.entity.SellRoleInfo;

import app.adapter.SellRoleAdapter;
import app.data.AppConstants;
import app.binding.ChoseSellRoleActivityBinding;
import app.dialog.SellerNoticeDialog;
import app.presenter.SellRolePresenter;

/**
 * 选择角色
 */
public class ChoseSellRoleActivity extends BaseListActivity<SellRolePresenter, SellRoleInfo> implements SellRolePresenter.SellRoleView, View.OnClickListener {

	private ChoseSellRoleActivityBinding binding;

	protected View createContentView() {
		binding = ChoseSellRoleActivityBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	private String appId;

	@Override
	protected void onPreCreate() {
		// Stored before onCreate so the presenter can read it through getAppId; it is null if the
		// extra is absent.
		appId = getIntent().getStringExtra("toappid");
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initTitle();
	}

	private void initTitle() {
		setTitle("选择出售角色");
		// The title button is set up only when createContentView has inflated the binding.
		if (binding != null) {
			binding.titleBar.rightTextButton.setText("卖家须知");
			binding.titleBar.rightTextButton.setVisibility(View.VISIBLE);
			binding.titleBar.rightTextButton.setOnClickListener(this);
		}
	}

	@Override
	public String getLoadingText() {
		return "暂无角色可出售";
	}

	protected SellRoleAdapter createAdapter() {
		return new SellRoleAdapter();
	}

	@Override
	public SellRolePresenter createPresenter() {
		return new SellRolePresenter(this);
	}

	@Override
	public String getAppId() {
		return appId;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Only the title button is listened to; it opens a notice built from
			// AppConstants.SELLER_NOTICE.
			case R.id.tv_title_text_btn:
				SellerNoticeDialog dialog = new SellerNoticeDialog(this, AppConstants.SELLER_NOTICE, 2);
				dialog.setDialogTitle("卖家须知");
				dialog.show();
				break;
		}
	}
}
