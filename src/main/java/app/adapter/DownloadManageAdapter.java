/*
 * Lists download tasks with icon, name, percentage, size and a status line, and asks for
 * confirmation before deleting one. bindItem tags the row with the task key and the state button
 * with the task itself, then lets the button refresh its own state and picks the status line from
 * that state. The delete icon opens a dialog on the current activity whose positive button hands
 * the task to DownloadManager.delete.
 */
package app.adapter;

import android.view.View;

import app.dialog.ConfirmDialog;

import app.core.AppContext;

import com.bumptech.glide.Glide;
import com.norvatro.android.R;
import com.norvatro.android.common.download.DownloadManager;

import downloader.DownloadItem;

import app.binding.DownloadItemBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.base.BaseRecyclerAdapter;

public class DownloadManageAdapter extends BaseRecyclerAdapter<DownloadItem, DownloadItemBinding> {

    public DownloadManageAdapter() {
        addChildClickListener(R.id.app_ib_delete, (view, position, item) -> {
            DownloadManageAdapter.showDeleteDialog(view, position, item);
        });
    }

    @Override
    public void bindItem(DownloadItemBinding binding, DownloadItem item, int position) {
        if (item == null) {
            return;
        }
        binding.getRoot().setTag(item.getKey());
        String iconUrl = item.getIconUrl();
        Glide.with(getContext()).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.app_img_default_icon).centerInside().into(binding.appIvIcon);
        binding.appTvName.setText(item.getName());
        int progress = DownloadManager.getProgress(item);
        binding.appDownloadingProgressbar.setProgress(progress);
        binding.appTvProgress.setText(progress + "%");
        binding.appTvFileSize.setText(DownloadManager.getSizeText(item));
        binding.magicButton.setTag(item);
        binding.magicButton.refreshState();
        // The state is read after refreshState so it matches the task just tagged. State 4 shows
        // the manager's status text, 5 hides the line, 8 shows a fixed completion label and every
        // other state hides it.
        int state = binding.magicButton.getState();
        if (state == 4 || state == 5) {
            if (state == 5) {
                binding.speedText.setVisibility(View.GONE);
            } else {
                binding.speedText.setVisibility(View.VISIBLE);
                binding.speedText.setText(DownloadManager.getStatusText(item));
            }

        } else if (state == 8) {
            binding.speedText.setVisibility(View.VISIBLE);
            binding.speedText.setText("下载完成");
        } else {
            binding.speedText.setVisibility(View.GONE);
        }
    }


    /**
     * Static, so the dialog depends only on the tapped item and the current activity, not on this
     * adapter instance.
     */
    private static void showDeleteDialog(View view, int position, DownloadItem item) {
        ConfirmDialog dialog = new ConfirmDialog(AppContext.getInstance().getCurrentActivity(), "是否删除该游戏？");
        dialog.setNegativeButton("取消");
        dialog.setPositiveButton("确认", v -> {
            DownloadManageAdapter.confirmDelete(item, v);
        });
        dialog.show();
    }

    private static void confirmDelete(DownloadItem item, View v) {
        DownloadManager.delete(item, true);
    }
}
