/*
 * An app search screen that switches between four regions: the hot-apps panel, the result list
 * inside refreshLayout, the empty-result view and the recommendation grid. Searches go to the
 * presenter from the keyboard's search action or the search icon, and the result callbacks decide
 * which regions are visible. Hot apps load once at start and again when the user taps the tips
 * text. The recommendLoading flag, set by showHotAppsLoading and cleared by showHotApps, blocks a
 * second request while one is in flight. A keyword pre-filled from AppConstants is wiped the first
 * time the input is touched.
 */
package com.norvatro.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListActivity;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.CommonListInfo;

import app.adapter.AppListAdapter;
import app.adapter.GameNameAdapter;
import app.data.AppConstants;
import databinding.SearchAppActivityBinding;
import app.ui.helper.Navigator;
import app.presenter.AppSearchPresenter;
import recycler.RecyclerPoolProvider;
import util.ToastUtils;

import java.util.List;

public class SearchAppActivity extends BaseListActivity<AppSearchPresenter, AppInfo> implements AppSearchPresenter.AppSearchView, View.OnClickListener {

    private SearchAppActivityBinding binding;
    /**
     * Backs the two-column grid of hot apps filled by showHotApps.
     */
    private GameNameAdapter recommendAdapter;

    @Override
    protected View createContentView() {
        binding = SearchAppActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean needRefresh() {
        return false;
    }

    /**
     * Non-empty results show only the list. Otherwise the hot-apps panel and empty view appear
     * with the recommend layout hidden, unlike showEmpty, which also shows it.
     */
    @Override
    public void onRefreshLoaded(CommonListInfo<AppInfo> data, boolean success) {
        super.onRefreshLoaded(data, success);
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            binding.layoutHotApps.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.layoutRecommend.setVisibility(View.GONE);
            // The cast needs a LinearLayoutManager or a subclass from the base list. Scrolling to
            // item 0 with offset 0 and turning off stack-from-end makes each new result set start
            // at its first item.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0, 0);
            layoutManager.setStackFromEnd(false);
        } else {
            binding.layoutHotApps.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            binding.layoutEmpty.setVisibility(View.VISIBLE);
            binding.layoutRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the same regions as the empty branch of onRefreshLoaded but also reveals the recommend
     * layout, so whichever of the two runs last decides that region.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        binding.layoutHotApps.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        binding.layoutRecommend.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        super.initViews();
        // Result rows come from a shared recycled view pool, so their holders can be reused across
        // lists that use the same pool.
        recyclerView.setRecycledViewPool(RecyclerPoolProvider.getSharedPool());

        binding.rvRecommend.setHasFixedSize(false);
        binding.rvRecommend.setNestedScrollingEnabled(false);
        recommendAdapter = new GameNameAdapter();
        // Recommendations are laid out two per row; with nested scrolling off, the grid does not
        // take part in nested scrolling with its parent.
        binding.rvRecommend.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvRecommend.setAdapter(recommendAdapter);

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field restores the starting layout of hot apps plus
                // recommendations. The result list is only hidden, not emptied.
                if (TextUtils.isEmpty(s)) {
                    binding.layoutHotApps.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    binding.layoutEmpty.setVisibility(View.GONE);
                    binding.layoutRecommend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both branches return false, so the action is reported as unhandled and the
                // editor's default handling still runs after the search starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.search(binding.etSearch.getText().toString());
                    return false;
                }
                return false;
            }
        });
        // 首次触摸输入框时清空预填的关键词
        binding.etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // One-shot clear: the first touch of any kind wipes the pre-filled keyword and
                // sets inputCleared. Returning false lets the touch still focus the field and
                // place the cursor.
                if (!inputCleared) {
                    binding.etSearch.setText(null);
                    inputCleared = true;
                }
                return false;
            }
        });

        // Starting state: only the hot-apps panel is visible while the recommendations load.
        binding.layoutHotApps.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        presenter.loadHotApps();

        // setText fires onTextChanged, but with non-empty text no region changes. Because
        // inputCleared is still false, this keyword is removed on the first touch.
        if (!TextUtils.isEmpty(AppConstants.searchKeyword)) {
            binding.etSearch.setText(AppConstants.searchKeyword);
        }

        binding.btnBack.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
        binding.tvNoRecommendDataTips.setOnClickListener(this);

    }

    /**
     * Any search in progress switches from the hot-apps panel to the result list area.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        binding.layoutHotApps.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected AppListAdapter createAdapter() {
        return new AppListAdapter();
    }

    @Override
    public AppSearchPresenter createPresenter() {
        return new AppSearchPresenter(this);
    }

    @Override
    public void onItemClick(int position, AppInfo data) {
        // data is used without a null check, so the list must deliver a non-null item.
        Navigator.toAppDetail(data.getAppId(), data.getAppName());
    }

    /**
     * True from showHotAppsLoading until showHotApps runs; onClick reads it to avoid a second
     * load.
     */
    private boolean recommendLoading = false;

    @Override
    public void showHotAppsLoading() {
        recommendLoading = true;
        binding.rvRecommend.setVisibility(View.GONE);
        binding.tvNoRecommendDataTips.setVisibility(View.VISIBLE);
        binding.tvNoRecommendDataTips.setText(getString(R.string.app_loading_recommends));
    }

    @Override
    public void showHotApps(List<AppInfo> data) {
        // Returning early while finishing also leaves recommendLoading set, which no longer
        // matters for a closing screen.
        if (isFinishing()) {
            return;
        }
        recommendLoading = false;
        // Three outcomes: null shows the failed-to-load text, an empty list shows the no-data
        // text, and anything else fills the grid. In the first two cases the tips view stays
        // visible and acts as the retry button.
        if (data == null) {
            binding.rvRecommend.setVisibility(View.GONE);
            binding.tvNoRecommendDataTips.setVisibility(View.VISIBLE);
            binding.tvNoRecommendDataTips.setText(getString(R.string.app_not_get_recommends));
        } else if (data.size() == 0) {
            binding.rvRecommend.setVisibility(View.GONE);
            binding.tvNoRecommendDataTips.setVisibility(View.VISIBLE);
            binding.tvNoRecommendDataTips.setText(getString(R.string.app_no_recommends_data));
        } else {
            binding.tvNoRecommendDataTips.setVisibility(View.GONE);
            binding.rvRecommend.setVisibility(View.VISIBLE);

            recommendAdapter.setData(data);
        }
    }

    private boolean inputCleared = false;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            hideSoftKeyboard();
            onBackPressed();
        } else if (id == R.id.iv_search) {
            presenter.search(binding.etSearch.getText().toString());
        } else if (id == R.id.tv_no_recommend_data_tips) {
            // Tapping the tips during a load only shows a toast; otherwise it retries loadHotApps,
            // which covers both the failed and the empty state.
            if (recommendLoading) {
                ToastUtils.show("正在加载推荐数据...");
            } else {
                presenter.loadHotApps();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because statusBarView comes from the binding, which must be
        // inflated by then.
        ImmersionBar.with(this)
                .titleBar(binding.statusBarView)
                .init();
    }
}
