/*
 * Message screen with two tabs, system notices and interaction messages, each a fragment in a
 * ViewPager tied to a TabLayout. It registers with MessageCenter while building the pager and
 * unregisters in onDestroy. Each change in the unread counts redraws both tab badges from
 * MessageCenter's counts.
 */
package com.norvatro.android.ui.activity;

import com.google.android.material.badge.BadgeDrawable;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.android.common.base.BaseTitleActivity;

import app.ui.helper.MessageCenter;

import mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import app.binding.ChargeDetailBinding;

import app.adapter.TabPagerAdapter;

import common.DensityUtils;

import app.bravelor.CommentMsgFragment;
import app.bravelor.SysMsgFragment;

public class MyMsgActivity
 extends BaseTitleActivity
 implements MessageCenter.MessageListener {
 private ChargeDetailBinding binding; // 通过ViewBinding获取布局引用

 // 设置ViewPager和TabLayout
 private void setupViewPager() {
  ArrayList<String> titles = new ArrayList<>();
  titles.add("通知消息");
  titles.add("互动消息");

  List<Fragment> fragments = new ArrayList<>();
  fragments.add(SysMsgFragment.newInstance());
  fragments.add(CommentMsgFragment.newInstance());

  TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
  binding.viewPager.setAdapter(adapter);
  binding.tabLayout.setupWithViewPager(binding.viewPager);
  // Registration happens only here and is matched by removeListener in onDestroy, so the screen
  // gets callbacks for its whole lifetime.
  MessageCenter.getInstance().addListener(this); // 注册消息监听
  // Runs after setupWithViewPager so both tabs exist, and the counts present on opening show
  // without waiting for a change event.
  refreshTabBadges(); // 刷新Tab角标
 }

 // 创建内容视图
 @Override
 protected View createContentView() {
  binding = ChargeDetailBinding.inflate(getLayoutInflater()); // 通过ViewBinding获取布局引用
  return binding.getRoot(); // 返回根视图
 }

 // 消息监听回调，未读数变化时刷新角标
 @Override
 public void onUnreadChanged() {
  refreshTabBadges();
 }

 // 创建Presenter（MVP模式本页不用，返回null）
 @Override
 public MvpPresenter createPresenter() {
  return null;
 }

 // 刷新Tab上的未读消息角标
 public void refreshTabBadges() {
  // Key 8 feeds the first tab and key 9 feeds the second; swapping them would put each count on
  // the other tab.
  int sysCount = MessageCenter.getInstance().getUnreadCount(8); // 通知消息未读数
  updateTabBadge(binding.tabLayout.getTabAt(0), sysCount); // 更新第一个Tab角标

  int interactionCount = MessageCenter.getInstance().getUnreadCount(9); // 互动消息未读数
  updateTabBadge(binding.tabLayout.getTabAt(1), interactionCount); // 更新第二个Tab角标
 }

 // 更新单个Tab的角标显示
 private void updateTabBadge(TabLayout.Tab tab, int count) {
  // getTabAt returns null for a missing index, and then no badge is touched.
  if (tab != null) {
   BadgeDrawable badge = tab.getOrCreateBadge(); // 获取角标对象
   // A count of 0 hides the badge instead of showing a zero.
   badge.setVisible(count > 0); // 有未读时显示
   badge.setVerticalOffset(DensityUtils.dp2px(this, -5.0F)); // 角标偏移
   badge.setBackgroundColor(Color.RED); // 背景色
   badge.setBadgeTextColor(Color.WHITE); // 字体色
   // With three characters, counts above 99 show as "99+": 150 displays as 99+, while 42 displays
   // as 42.
   badge.setMaxCharacterCount(3);
   badge.setNumber(count); // 显示数字
  }
 }

 // 页面创建时调用
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setTitle("我的消息"); // 设置标题
  setupViewPager(); // 初始化ViewPager和TabLayout
 }

 // 页面销毁时调用
 @Override
 protected void onDestroy() {
  super.onDestroy();
  MessageCenter.getInstance().removeListener(this); // 取消消息监听
 }
}
