package app.ui.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.CommonListInfo;
import com.norvatro.framework.base.BaseApplication;

import recycler.BaseItemAdapter;

/**
 * Runs a paged list screen: the first page (loadPage(1)), pull to refresh (refresh), the next
 * page when the list is scrolled to its end, and the view shown below the rows for the list's
 * state: getFooterView when a load brings no rows, getEmptyView when the presenter reports the
 * list empty, getErrorView (with its retry) after an error.
 */
public class ListPresenter<M> {
    public static final int STATE_NONE = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_NO_ROWS = 3;

    /**
     * What the screen supplies to the list.
     */
    public interface ListHost {
        RecyclerView.LayoutManager getLayoutManager();

        RecyclerView.ItemDecoration getItemDecoration();

        View getHeaderView();

        View getFooterView();

        View getEmptyView();

        View getErrorView();

        boolean needRefresh();
    }

    private final ListHost host;
    private final BaseListPresenter<?, M> presenter;
    private final BaseItemAdapter<M, ?> adapter;
    private final SwipeRefreshLayout refreshLayout;
    private final ViewAdapter stateAdapter = new ViewAdapter(null);
    private int state = STATE_NONE;
    private int requestedPage = 1;
    private boolean loading;
    private boolean end;

    public ListPresenter(Context context, ListHost host, final BaseListPresenter.ListView<M> view,
                         BaseListPresenter<?, M> presenter, RecyclerView recyclerView,
                         BaseItemAdapter<M, ?> adapter, SwipeRefreshLayout refreshLayout) {
        this.host = host;
        this.presenter = presenter;
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
        recyclerView.setLayoutManager(host.getLayoutManager());
        RecyclerView.ItemDecoration decoration = host.getItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        // Shared view types, so lists that share one view pool (RecyclerPoolProvider) agree on them.
        ConcatAdapter concat = new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build());
        View header = host.getHeaderView();
        if (header != null) {
            concat.addAdapter(new ViewAdapter(header));
        }
        concat.addAdapter(adapter);
        concat.addAdapter(stateAdapter);
        recyclerView.setAdapter(concat);
        adapter.setOnItemSelectListener(view::onItemClick);
        if (refreshLayout != null) {
            refreshLayout.setEnabled(host.needRefresh());
            refreshLayout.setOnRefreshListener(this::pullRefresh);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!loading && !end && state == STATE_NONE && adapter.getItemCount() > 0
                        && !rv.canScrollVertically(1) && !rv.canScrollHorizontally(1)) {
                    load(adapter.getPageInfo().getPage() + 1);
                }
            }
        });
    }

    public static int getLayoutResId() {
        return R.layout.app_fragment_common_list;
    }

    public static RecyclerView.LayoutManager createLayoutManager(boolean vertical) {
        return new LinearLayoutManager(BaseApplication.getAppContext(),
                vertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false);
    }

    private void load(int page) {
        loading = true;
        requestedPage = page;
        presenter.loadPage(page);
    }

    private void pullRefresh() {
        if (loading) {
            // The load under way brings the list up to date.
            setRefreshing(false);
            return;
        }
        showState(STATE_NONE);
        loading = true;
        requestedPage = 1;
        presenter.refresh();
    }

    /**
     * Loads the first page again.
     */
    public void refresh() {
        if (loading) {
            return;
        }
        showState(STATE_NONE);
        load(1);
    }

    /**
     * The first load of a screen that wants one (needRefresh); search screens wait for a keyword.
     */
    public void refreshIfNeeded() {
        if (host.needRefresh() && adapter.getItemCount() == 0) {
            refresh();
        }
    }

    /**
     * Loads the page that failed last.
     */
    public void retry() {
        if (loading) {
            return;
        }
        showState(STATE_NONE);
        load(requestedPage);
    }

    public void onLoaded(CommonListInfo<M> info, boolean isEnd) {
        if (requestedPage <= 1) {
            adapter.setData(info.getList());
        } else {
            adapter.addData(info.getList());
        }
        finishLoad(isEnd);
    }

    public void onRefreshed(CommonListInfo<M> info, boolean isEnd) {
        requestedPage = 1;
        adapter.setData(info.getList());
        finishLoad(isEnd);
    }

    private void finishLoad(boolean isEnd) {
        adapter.getPageInfo().setPage(requestedPage);
        loading = false;
        end = isEnd;
        setRefreshing(false);
        showState(adapter.getItemCount() == 0 ? STATE_NO_ROWS : STATE_NONE);
    }

    public void showLoading() {
        setRefreshing(true);
    }

    /**
     * A failed first page shows the error view; a later page can be loaded again by scrolling.
     */
    public void showError(int page) {
        loading = false;
        setRefreshing(false);
        if (page <= 1 || adapter.getItemCount() == 0) {
            showState(STATE_ERROR);
        }
    }

    /**
     * An error shown before stays.
     */
    public void showEmpty() {
        loading = false;
        setRefreshing(false);
        if (state != STATE_ERROR) {
            adapter.clearData();
            showState(STATE_EMPTY);
        }
    }

    public void showState(int state) {
        this.state = state;
        stateAdapter.setView(state == STATE_ERROR ? host.getErrorView()
                : state == STATE_EMPTY ? host.getEmptyView()
                : state == STATE_NO_ROWS ? host.getFooterView() : null);
    }

    private void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Shows one view, or none, as a row of the list.
     */
    private static class ViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private View view;

        ViewAdapter(View view) {
            this.view = view;
        }

        void setView(View view) {
            this.view = view;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return view == null ? 0 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            return System.identityHashCode(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            view.setLayoutParams(lp == null ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT) : new RecyclerView.LayoutParams(lp));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }
}
