/*
 * Hosts RebateTabsFragment in layout_container beneath its own title bar, which shows a history
 * icon and a customer-service icon. Both icons route through onClick to Navigator. The activity
 * uses no presenter. onResume hides the fragment's own title bar whenever it exists, so only the
 * activity's title bar is visible.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.binding.ActivityRebateBinding;
import mvp.MvpPresenter;
import app.ui.helper.Navigator;
import app.bravelor.RebateTabsFragment;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;

/**
 * @brief 申请返利
 */
public class RebateActivity extends BaseTitleActivity implements View.OnClickListener {

    private ActivityRebateBinding binding;
    private RebateTabsFragment rebateFragment;

    @Override
    protected View createContentView() {
        binding = ActivityRebateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public MvpPresenter createPresenter() {
        // Returns null; nothing in this class calls a presenter.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_apply_record: {
                //申请记录
                Navigator.openRebateHistory();
            }
            break;

            case R.id.iv_title_service:
                //联系客服
                Navigator.openCustomerService();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("申请返利");

        binding.titleBar.applyRecordView.setVisibility(View.VISIBLE);
        binding.titleBar.serviceView.setVisibility(View.VISIBLE);

        rebateFragment = RebateTabsFragment.newInstance();
        // commitAllowingStateLoss commits even if state has already been saved, without throwing;
        // the fragment's view exists only once the transaction has run.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_container, rebateFragment).commitAllowingStateLoss();

        binding.titleBar.applyRecordView.setOnClickListener(this);
        binding.titleBar.serviceView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both null checks let this pass quietly when the fragment has no view yet or its layout
        // lacks that id; otherwise its title bar is hidden on every resume.
        if (rebateFragment.getView() != null && rebateFragment.getView().findViewById(R.id.layout_titlebar) != null) {
            rebateFragment.getView().findViewById(R.id.layout_titlebar).setVisibility(View.GONE);
        }
    }
}
