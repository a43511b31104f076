/*
 * Screen listing the user's trades in a buy tab and a sell tab. onCreate reads show_type, builds
 * the title bar and an empty pager, then asks GoodsDateRequest for both lists. onRequestStart
 * shows a loading overlay, onListFailed replaces it with a retry prompt that loads again, and
 * showGoodsDateLists fills the pager with one GoodsTradeFragment per list.
 */
package com.norvatro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvatro.android.common.base.BaseTitleActivity;
import com.norvatro.android.data.entity.GoodsInfoAndDate;

import app.ui.helper.LoadingOverlay;

import java.util.ArrayList;
import java.util.List;

import app.binding.ChargeDetailBinding;

import app.presenter.GoodsDateRequest;

import app.adapter.TabPagerAdapter;

import app.bravelor.GoodsTradeFragment;

public class MyTransHistoryActivity
 extends BaseTitleActivity<GoodsDateRequest>
 implements GoodsDateRequest.GoodsDateView {
 private ChargeDetailBinding binding; // 通过ViewBinding获取布局引用
 /**
  * Only the show_type extra changes this value: 2 opens the sell tab, and any other value leaves
  * the first tab selected.
  */
 private int showType = 1; // 显示类型（1为买入，2为卖出）
 private LoadingOverlay loadingView; // 加载遮罩
 private TabPagerAdapter pagerAdapter; // ViewPager适配器

 // 初始化视图和控件
 private void setupViews() {
  loadingView = new LoadingOverlay(binding.getRoot());
  setTitle("我的交易"); // 设置标题
  binding.titleBar.backButton.setVisibility(View.VISIBLE); // 显示返回按钮
  binding.titleBar.backButton.setOnClickListener(this::onBackClick);
  ArrayList<String> titles = new ArrayList<>();
  titles.add("购买");
  titles.add("出售");
  // The pager starts with no fragments, and showGoodsDateLists supplies them once the data
  // arrives.
  pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), new ArrayList<>(), titles);
  binding.viewPager.setAdapter(pagerAdapter);
  binding.tabLayout.setupWithViewPager(binding.viewPager);
 }

 private void onBackClick(View v) {
  finish();
 }

 private void onRetryClick(View v) {
  // A retry sends the same request that onCreate sends.
  presenter.loadGoodsDateLists(); // 重试加载数据
 }

 // 创建内容视图
 @Override
 protected View createContentView() {
  binding = ChargeDetailBinding.inflate(getLayoutInflater()); // 通过ViewBinding获取布局引用
  return binding.getRoot(); // 返回根视图
 }

 // 加载失败时回调
 @Override
 public void onListFailed() {
  loadingView.showRetry("加载失败，请点击屏幕重试", this::onRetryClick);
 }

 // 显示买入和卖出交易数据
 @Override
 public void showGoodsDateLists(
  ArrayList<GoodsInfoAndDate> buyLists,
  ArrayList<GoodsInfoAndDate> sellLists
 ) {
  // Each successful load builds new fragments and replaces the previous set in the adapter.
  loadingView.hide();
  List<Fragment> fragmentList = new ArrayList<>();
  fragmentList.add(GoodsTradeFragment.newInstance(buyLists)); // 购买Fragment
  fragmentList.add(GoodsTradeFragment.newInstance(sellLists)); // 出售Fragment
  pagerAdapter.setFragments(fragmentList);
  pagerAdapter.notifyDataSetChanged();
  // Opens the sell tab when show_type asks for it (the pager had no pages to switch to in
  // onPostCreate), else keeps the pager on the tab already selected.
  binding.viewPager.setCurrentItem(showType == 2 ? 1 : binding.tabLayout.getSelectedTabPosition()); // 设置当前Tab
 }

 // 创建Presenter
 @Override
 public GoodsDateRequest createPresenter() {
  return new GoodsDateRequest(this);
 }

 // 页面创建时调用
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  Intent intent = getIntent();
  if (intent != null && intent.hasExtra("show_type")) {
   showType = intent.getIntExtra("show_type", 1); // 获取显示类型
  }
  // setupViews must run first because it creates loadingView, which the request callbacks use.
  setupViews();
  presenter.loadGoodsDateLists(); // 加载交易数据
 }

 // 页面创建后回调，设置当前显示的Tab
 @Override
 protected void onPostCreate(Bundle savedInstanceState) {
  super.onPostCreate(savedInstanceState);
  // This runs before any data arrives, while the pager still has no pages, so showGoodsDateLists
  // repeats the switch once the pages exist.
  if (showType == 2) {
   binding.viewPager.setCurrentItem(1); // 如果需要显示卖出，切换到第二个Tab
  }
 }

 // 请求开始时回调，显示加载动画
 @Override
 public void onRequestStart() {
  loadingView.showLoading("正在加载中...");
 }
}
