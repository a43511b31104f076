/*
 * Fragment base for a single refreshable list, matching the list activity base. Once the
 * fragment's view exists, initViews finds the recycler, refresh and header views, builds the
 * adapter and creates a ListPresenter helper with the host activity as context. Loading is lazy:
 * the first refresh waits until the base fragment calls onLazyLoad. Presenter callbacks and host
 * queries are forwarded to the helper or answered with defaults, and the placeholder texts come
 * from overridable getters. setRefreshTopMargin lets a parent shift the refresh layout down.
 */
package com.norvatro.android.common.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.CommonListInfo;

import recycler.BaseItemAdapter;

import app.ui.helper.ListPresenter;
import app.ui.helper.LoadingOverlay;

import mvp.BaseFragment;

public abstract class BaseListFragment<P extends BaseListPresenter, M> extends BaseFragment<P> implements BaseListPresenter.ListView<M>, ListPresenter.ListHost {
    protected RecyclerView recyclerView;
    protected ListPresenter<M> listHelper;
    /**
     * Built by createAdapter in initViews and shared with the helper.
     */
    protected BaseItemAdapter<M, RecyclerView.ViewHolder> adapter;
    protected SwipeRefreshLayout refreshLayout;//下拉刷新
    protected LinearLayout headerLayout;//顶部布局

    // 创建适配器
    protected abstract BaseItemAdapter createAdapter();

    /**
     * The views are looked up inside the inflated fragment view. The helper receives the presenter
     * field inherited from BaseFragment.
     */
    protected void initViews(View v) {
        recyclerView = v.findViewById(R.id.recycler_view);
        refreshLayout = v.findViewById(R.id.layout_refresh);
        headerLayout = v.findViewById(R.id.layout_header);
        adapter = createAdapter();
        listHelper = new ListPresenter<>(getActivity(),
                this,
                this,
                presenter,
                recyclerView,
                adapter,
                refreshLayout);
    }

    /**
     * Does nothing until initViews has found refreshLayout. The cast needs the parent to give
     * margin-capable layout params.
     */
    public void setRefreshTopMargin(int topMargin) {
        if (refreshLayout != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
            layoutParams.topMargin = topMargin;
            refreshLayout.setLayoutParams(layoutParams);
        }
    }

    public String getLoadingText() {
        return null;
    }

    public String getErrorText() {
        return null;
    }

    public String getEmptyText() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Base fragment setup runs first, then the list views are wired up.
        initViews(view);
    }

    @Override
    protected int getLayoutId() {
        // The layout id comes from ListPresenter. initViews expects recycler_view, layout_refresh
        // and layout_header in it.
        return ListPresenter.getLayoutResId();
    }

    @Override
    public void onListLoaded(CommonListInfo<M> result, boolean isEnd) {
        // Ignored until initViews has built the helper.
        if (listHelper != null) {
            listHelper.onLoaded(result, isEnd);
        }
    }

    @Override
    public void onRefreshLoaded(CommonListInfo<M> result, boolean isEnd) {
        if (listHelper != null) {
            listHelper.onRefreshed(result, isEnd);
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return ListPresenter.createLayoutManager(true);
    }

    @Override
    public boolean needRefresh() {
        return true;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void onItemClick(int i, M item) {

    }

    @Override
    public void showLoading() {
        if (listHelper != null) {
            listHelper.showLoading();
        }
    }

    @Override
    public View getErrorView() {
        // The retry click goes through onRetryClick to refreshData.
        return LoadingOverlay.PlaceholderBuilder.create(2)
                .setText(getErrorText())
                .setOnRetryListener(v -> onRetryClick(v))
                .build();
    }

    @Override
    public View getEmptyView() {
        return LoadingOverlay.PlaceholderBuilder.create(0).setText(getEmptyText()).build();
    }

    @Override
    public View getFooterView() {
        // The footer placeholder is attached to the recycler view and shows getLoadingText.
        return LoadingOverlay.PlaceholderBuilder.create(1)
                .attachTo(recyclerView)
                .setText(getLoadingText())
                .build();
    }

    @Override
    public void showError(int page) {
        if (listHelper != null) {
            listHelper.showError(page);
        }
    }

    @Override
    public void showEmpty() {
        if (listHelper != null) {
            listHelper.showEmpty();
        }
    }

    @Override
    protected boolean isLazyLoad() {
        // Lazy loading defers the first refresh from view creation to onLazyLoad.
        return true;
    }

    @Override
    protected void onLazyLoad() {
        // Runs the first refresh. It needs the helper to exist, so it must come after
        // onViewCreated.
        listHelper.refresh();
    }

    /**
     * Requires initViews to have run, because this call is not null-guarded.
     */
    public void refreshData() {
        listHelper.refresh();
    }

    private void onRetryClick(View view) {
        refreshData();
    }

}
