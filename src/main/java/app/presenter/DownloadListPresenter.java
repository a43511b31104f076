/*
 * Shows the local download tasks as a single list sorted by priority, highest first. Both
 * loadPage() and refresh() ignore paging. Each posts a task that takes every task from the
 * registry, sorts it and wraps it as page 1, with the page size equal to the item count. The
 * result then goes to the view's page-loaded or refresh-loaded callback.
 */
package app.presenter;

import com.norvatro.android.common.base.AppInstallPresenter;
import com.norvatro.android.common.download.DownloadTaskRegistry;
import com.norvatro.android.data.entity.CommonListInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import downloader.DownloadItem;

/**
 * 下载列表Presenter
 */
public class DownloadListPresenter extends AppInstallPresenter<DownloadListPresenter.DownloadListView, DownloadItem> {
    public DownloadListPresenter(DownloadListView view) {
        super(view);
    }

    public interface DownloadListView extends AppInstallPresenter.AppInstallView<DownloadItem> {

    }

    /**
     * 降序排列DownloadItem
     *
     * @param i1
     * @param i2
     * @return
     */
    private static int compareDescending(DownloadItem i1, DownloadItem i2) {
        // Priorities are compared as long, and larger values sort earlier. Example: priorities 3
        // and 5 give 1, so the item with 5 comes first.
        long v1 = i1.getInfo().getPriority();
        long v2 = i2.getInfo().getPriority();

        if (v1 < v2) {
            return 1;
        } else if (v1 == v2) {
            return 0;
        }

        return -1;
    }

    /**
     * 将下载项按优先级排序
     *
     * @param items
     */
    public void sortByPriority(List<DownloadItem> items) {
        // Null or empty lists are left alone; the sort is in place, so the list passed in is
        // reordered.
        if (items != null && items.size() > 0) {
            Collections.sort(items, (i1, i2) -> compareDescending(i1, i2));
        }
    }

    @Override
    public void loadPage(int page) {
        // The page argument is not used; every page request reloads the full set of tasks.
        this.post(new Runnable() {
            @Override
            public void run() {
                CommonListInfo list = new CommonListInfo<DownloadItem>();
                ArrayList<DownloadItem> data = DownloadTaskRegistry.getAllTasks();
                //重新排序
                sortByPriority(data);

                list.setList(data);
                list.setPage(1);
                // An empty registry yields a page size of 0.
                list.setPageSize(data.size());

                view.onListLoaded(list, list.getHasNext() == 0);
            }
        });
    }

    @Override
    public void refresh() {
        this.post(new Runnable() {
            @Override
            public void run() {
                CommonListInfo<DownloadItem> list = new CommonListInfo<DownloadItem>();
                ArrayList<DownloadItem> data = DownloadTaskRegistry.getAllTasks();
                //重新排序
                sortByPriority(data);

                list.setList(data);
                list.setPage(1);
                list.setPageSize(data.size());

                view.onRefreshLoaded(list, list.getHasNext() == 0);
            }
        });
    }
}
