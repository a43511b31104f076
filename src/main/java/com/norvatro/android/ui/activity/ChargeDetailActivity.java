/*
 * Shows wallet history as two swipeable tabs, one per coin type, each backed by its own fragment.
 * The tab strip is wired to the ViewPager, so tab taps and swipes stay in sync.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvatro.android.common.base.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TabPagerAdapter;
import app.binding.ChargeDetailBinding;
import app.bravelor.CoinBindDetailFragment;
import app.bravelor.CoinJzDetailFragment;
import app.presenter.CoinJzPresenter;

public class ChargeDetailActivity extends BaseTitleActivity<CoinJzPresenter> {

	private ChargeDetailBinding binding;

	@Override
	protected View createContentView() {
		binding = ChargeDetailBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("钱包明细");
		initViewPager();
	}

	/**
	 * Titles and fragments are paired by index, so both lists must keep the same order and length.
	 */
	private void initViewPager() {
		ArrayList<String> titles = new ArrayList<>();
		titles.add("饺子币明细");
		titles.add("绑币明细");
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(CoinJzDetailFragment.newInstance());
		fragments.add(CoinBindDetailFragment.newInstance());
		TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
		binding.viewPager.setAdapter(pagerAdapter);
		binding.tabLayout.setupWithViewPager(binding.viewPager);
	}

	@Override
	public CoinJzPresenter createPresenter() {
		// The screen supplies no presenter of its own.
		return null;
	}
}
