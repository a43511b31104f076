/*
 * Hosts the rebate application and FAQ tabs under a title bar with record and service buttons.
 * Each time the fragment resumes or its hidden state changes, refreshRebateTab looks at the
 * selected tab. On tab 0 it prompts for login, or, when logged in, waits 2000 ms and reports the
 * pay time left in RebateFragment's static payTime. It then clears that field, so the value is
 * reported once. The record button is gated behind the same login prompt.
 */
package app.bravelor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvatro.android.R;

import app.adapter.TabPagerAdapter;
import mvp.BaseFragment;
import app.binding.ChargeDetailBinding;
import app.core.AppContext;
import account.UserSession;
import app.dialog.ConfirmDialog;
import app.presenter.SimplePresenter;
import app.ui.helper.AccountManager;
import app.ui.helper.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Container with two tabs: rebate application and rebate FAQ. When tab 0 is showing, it either
 * asks for login or flushes a pending pay time.
 */
@SuppressLint("NonConstantResourceId")
public class RebateTabsFragment extends BaseFragment<SimplePresenter> implements SimplePresenter.SimpleView,View.OnClickListener {
    /**
     * Set in inflateView; refreshRebateTab reads the tab layout from it.
     */
    private ChargeDetailBinding binding;


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen checks login again and submits any
        // pay time still pending.
        refreshRebateTab();
    }

    /**
     * Does nothing when isHidden() holds or when a tab other than 0 is selected. It runs from both onResume
     * and onHiddenChanged, so the login dialog can appear on each of those calls.
     */
    private void refreshRebateTab() {
        if (isHidden()) {
            return;
        }
        // Index 0 is the application tab, as built in onViewCreated. Switching tabs does not call
        // this method; only resume and hidden-state changes do.
        if (binding.tabLayout.getSelectedTabPosition() == 0) {
            if (!UserSession.isLogin()) {
                showLoginDialog();
            } else {
                postDelay();
            }
        }
    }

    /**
     * The shared RebateFragment.payTime is reported once, then set to null so a later call does
     * not report it again.
     */
    private static void submitPendingPayTime() {
        if (RebateFragment.payTime != null) {
            AccountManager.getInstance().reportPayTime(String.valueOf(RebateFragment.payTime));
            RebateFragment.payTime = null;
        }
    }

    private static void onLoginClick(View view) {
        Navigator.toLogin();
    }

    private void showLoginDialog() {
        // The dialog is built on AppContext's top activity, not on this fragment's own activity.
        ConfirmDialog dialog = new ConfirmDialog(AppContext.getInstance().getTopActivity(), "登录后才可查看可申请的返利，是否登录？");
        dialog.setCancelText("关闭");
        dialog.setConfirmButton("立即登录", (view) -> onLoginClick(view));
        dialog.show();
    }

    public static RebateTabsFragment newInstance() {
        return new RebateTabsFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        binding.layoutTitle.tvTitle.setVisibility(View.VISIBLE);
        binding.layoutTitle.ivTitleApplyRecord.setVisibility(View.VISIBLE);
        binding.layoutTitle.tvTitle.setText("申请返利");
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("返利申请");
        titles.add("返利FAQ");
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(RebateFragment.newInstance());
        fragments.add(FaqFragment.newInstance());
        // The titles list and the fragments list are matched by index, so both must keep the same
        // order.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Both title buttons share this fragment's onClick, which tells them apart by view ID.
        binding.layoutTitle.ivTitleApplyRecord.setOnClickListener(this);
        binding.layoutTitle.ivTitleService.setOnClickListener(this);
    }

    @Override
    protected View inflateView() {
        binding = ChargeDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public SimplePresenter createPresenter() {
        return new SimplePresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_service:
                Navigator.openCustomerService();
                break;
            case R.id.iv_title_apply_record:
                // Records need a login. Without one, the same prompt as on tab 0 appears and
                // nothing opens.
                if (!UserSession.isLogin()) {
                    showLoginDialog();
                    return;
                }
                Navigator.openRebateRecords();
                break;
        }
    }

    /**
     * Submits the pay time after 2000 ms. The no-argument Handler uses the Looper of the calling
     * thread.
     */
    private void postDelay(){
        // Each call creates a new Handler. If two calls fall within 2000 ms, the second runnable
        // finds payTime already null and reports nothing.
        new Handler().postDelayed(()->{
            submitPendingPayTime();
        },2000);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show. The isHidden() check in refreshRebateTab turns the hide case
        // into a no-op.
        refreshRebateTab();
    }
}
