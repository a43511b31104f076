/*
 * Activity base for a single refreshable list. Once the parent classes have set the common list
 * layout and created the presenter, initViews finds the recycler and refresh views, builds the
 * subclass's adapter and hands them, with the presenter, to a ListPresenter helper. The helper
 * then refreshes if needed. The activity serves as both the presenter's ListView and the helper's
 * ListHost. It forwards load, refresh, loading, error and empty callbacks to the helper and
 * supplies the layout manager and the footer, error and empty views.
 */
package com.norvatro.android.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.CommonListInfo;

import recycler.BaseItemAdapter;

import app.ui.helper.ListPresenter;
import app.ui.helper.LoadingOverlay;

public abstract class BaseListActivity<P extends BaseListPresenter, M> extends BaseTitleActivity<P> implements BaseListPresenter.ListView<M>, ListPresenter.ListHost {
    protected RecyclerView recyclerView;
    protected ListPresenter<M> listHelper;
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Built by createAdapter in initViews and shared with the helper.
     */
    protected BaseItemAdapter<M, RecyclerView.ViewHolder> adapter;

    // 创建适配器
    protected abstract BaseItemAdapter createAdapter();

    /**
     * Returning null passes no custom text to the footer placeholder; subclasses override it to
     * set one.
     */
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
    protected int getLayoutId() {
        return R.layout.app_activity_common_list;
    }

    protected void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.layout_refresh);
        adapter = createAdapter();
        // The helper is built only after the views and the adapter exist, since they are passed
        // into its constructor.
        listHelper = new ListPresenter<>(this,
                this,
                this,
                getPresenter(),
                recyclerView,
                adapter,
                refreshLayout);
        // The first refresh can start as soon as the activity is created. The fragment base
        // instead waits for lazy load.
        listHelper.refreshIfNeeded();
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
    public View getHeaderView() {
        return null;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public boolean needRefresh() {
        return true;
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
    public View getFooterView() {
        // The footer placeholder is attached to the recycler view and shows getLoadingText.
        return LoadingOverlay.PlaceholderBuilder.create(1)
                .attachTo(recyclerView)
                .setText(getLoadingText())
                .build();
    }

    /**
     * Requires initViews to have run, because this call is not null-guarded.
     */
    public void refreshData() {
        listHelper.refresh();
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
    public View getErrorView() {
        // The retry button reloads the list from scratch through refreshData.
        return LoadingOverlay.PlaceholderBuilder.create(2)
                .setText(getErrorText())
                .setOnRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshData();
                    }
                }).build();
    }

    @Override
    public View getEmptyView() {
        return LoadingOverlay.PlaceholderBuilder.create(0)
                .setText(getEmptyText()).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews runs after super.onCreate. By then the layout from getLayoutId is set and
        // getPresenter returns the presenter.
        super.onCreate(savedInstanceState);
        initViews();
    }
}
