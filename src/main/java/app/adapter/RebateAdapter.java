/*
 * Lists rebate entries with the app icon, text and update time, and passes the item of a tapped
 * apply button to the RebatePresenter. Null items are dropped before the click reaches the
 * presenter, and a missing presenter makes the tap do nothing.
 */
package app.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.norvatro.android.R;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.RebateInfo;

import app.binding.RebateListItemBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.presenter.RebatePresenter;

import app.base.BaseRecyclerAdapter;

public class RebateAdapter extends BaseRecyclerAdapter<RebateInfo, RebateListItemBinding> {

    private final RebatePresenter applyListener;

    public RebateAdapter(RebatePresenter presenter) {
        this.applyListener = presenter;
        addChildClickListener(R.id.btn_apply, (view, position, item) -> {
            if (item != null) {
                onApplyClick(view, position, item);
            }
        });
    }

    private void onApplyClick(View view, int position, RebateInfo item) {
        if (applyListener != null) {
            applyListener.applyRebate(item);
        }
    }

    @Override
    public void bindItem(RebateListItemBinding binding, RebateInfo item, int position) {

        if (item == null) {
            return;
        }

        // The icon is loaded through Glide, with a placeholder and automatic disk caching, only
        // when the entry carries an app; otherwise the image view is not touched.
        AppInfo appInfo = item.getApp();
        if (appInfo != null) {
            Glide.with(getContext())
              .load(appInfo.getIcon())
              .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
              .placeholder(R.drawable.app_img_default_icon)
              .centerInside()
              .into(binding.icon);
        }
        binding.title.setText(item.getText());
        binding.time.setText(item.getUpdateTime());
    }

}
