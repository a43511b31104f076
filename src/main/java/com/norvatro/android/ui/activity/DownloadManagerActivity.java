/*
 * Shows the download list through the base list activity and keeps it current from download
 * callbacks. An install-state change reloads the list through the presenter, and any item change
 * rebinds every row. A progress event instead updates one on-screen row in place, found by the
 * item's key. Tapping an item that has a URL starts its download through Navigator.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListActivity;
import com.norvatro.android.common.download.DownloadManager;

import app.adapter.DownloadManageAdapter;
import app.presenter.DownloadListPresenter;
import app.ui.helper.Navigator;

import downloader.DownloadItem;
import downloader.DownloadListener;

public class DownloadManagerActivity extends BaseListActivity<DownloadListPresenter, DownloadItem>
        implements DownloadListPresenter.DownloadListView {

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_common_list;
    }

    @Override
    public void onInstallStateChanged() {
        // Install-state changes reload the data through the presenter rather than just rebinding
        // the rows already held.
        presenter.refresh();
    }

    @Override
    public void onDownloadItemChanged(DownloadItem item, int event) {
        // The whole list is rebound; event is not used.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected DownloadManageAdapter createAdapter() {
        return new DownloadManageAdapter();
    }

    @Override
    public DownloadListPresenter createPresenter() {
        return new DownloadListPresenter(this);
    }

    @Override
    public void onItemClick(int position, DownloadItem item) {
        // The base click handling runs first, and the download starts after it.
        super.onItemClick(position, item);
        // A null item or an empty URL makes the click do nothing beyond the base handling.
        if (item != null && !TextUtils.isEmpty(item.getUrl())) {
            Navigator.startDownload(item.getUrl(), item.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的下载");
    }

    @Override
    public void onDownloadItemUpdated(DownloadItem item, int event) {
        // Only progress events touch the UI; all others are ignored.
        if (event == DownloadListener.EVENT_PROGRESS) {
            String key = item.getKey();
            // The row is found by a tag equal to the item key. Rows that are not on screen give
            // null and are skipped.
            final View view = recyclerView.findViewWithTag(key);
            if (view != null) {
                // Each tagged row must hold all four of these child views, because the lookups
                // below are used without null checks.
                ProgressBar progressBar = view.findViewById(R.id.app_downloading_progressbar);
                TextView progressText = view.findViewById(R.id.app_tv_progress);
                TextView sizeText = view.findViewById(R.id.app_tv_file_size);
                TextView speedText = view.findViewById(R.id.app_tv_speed);
                int progress = DownloadManager.getProgress(item);
                progressBar.setProgress(progress);
                // The progress value is shown with a percent sign; for example, 42 shows as "42%".
                progressText.setText(progress + "%");
                sizeText.setText(DownloadManager.getSizeText(item));
                // The speed text is made visible on every progress event before it is filled.
                speedText.setVisibility(View.VISIBLE);
                speedText.setText(DownloadManager.getSpeedText(item));
            }
        }
    }
}
