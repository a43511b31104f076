/*
 * Screen showing the user's coupons in three tabs, each a CouponFragment, paged by a ViewPager
 * tied to a TabLayout. onCreate closes the screen for a logged-out user. Otherwise it reads the
 * starting tab from the intent and builds the pager.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvatro.android.common.base.BaseTitleActivity;

import account.UserSession;

import mvp.MvpPresenter;

import java.util.ArrayList;

import app.binding.ChargeDetailBinding;

import app.adapter.TabPagerAdapter;

import app.bravelor.CouponFragment;

public class MyCouponActivity extends BaseTitleActivity {
    private ChargeDetailBinding binding; // 通过ViewBinding获取布局引用
    /**
     * Comes from the INTENT_KEY_TABINDEX extra and is 0 when the extra is absent; values 0 to 2
     * match the three tabs.
     */
    private int initialTabIndex = 0; // 初始选中的Tab索引

    // 设置标签页和ViewPager
    private void setupTabs() {
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("未使用");
        tabs.add("已使用");
        tabs.add("已过期");

        ArrayList<Fragment> fragments = new ArrayList<>();
        // The fragment arguments run 1, 2, 3 in the same order as the tab titles, so position i
        // gets argument i + 1.
        fragments.add(CouponFragment.newInstance(1));
        fragments.add(CouponFragment.newInstance(2));
        fragments.add(CouponFragment.newInstance(3));

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        // With three pages, a limit of 2 keeps every page alive whichever tab is showing.
        binding.viewPager.setOffscreenPageLimit(2); // 预加载2页
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager); // 关联TabLayout和ViewPager
        // Applied after the adapter is set, so the pager already has pages to select.
        binding.viewPager.setCurrentItem(initialTabIndex); // 设置当前显示的Tab
    }

    // 创建内容视图
    @Override
    protected View createContentView() {
        binding = ChargeDetailBinding.inflate(getLayoutInflater()); // 通过ViewBinding获取布局引用
        return binding.getRoot(); // 返回根视图
    }

    // 创建Presenter（MVP模式本页不用，返回null）
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    // 页面创建时调用
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserSession.isLoggedIn()) { // 判断用户是否已登录
            finish(); // 未登录则关闭页面
            return;
        }
        initialTabIndex = getIntent().getIntExtra("INTENT_KEY_TABINDEX", 0); // 获取初始Tab索引
        setTitle("我的代金券"); // 设置标题
        setupTabs(); // 设置标签页
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
