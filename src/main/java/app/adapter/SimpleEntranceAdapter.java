/*
 * Binds entrance tiles with only an icon and an HTML title, without the unread badge or item key
 * of the fuller entrance adapter.
 */
package app.adapter;

import android.text.Html;

import com.norvatro.android.data.entity.EntranceInfo;

import app.binding.MineOtherServiceItemBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SimpleEntranceAdapter extends app.base.BaseRecyclerAdapter<EntranceInfo, MineOtherServiceItemBinding> {

    @Override
    public void onBindItem(MineOtherServiceItemBinding holder, EntranceInfo data, int position) {
        // Placeholder and error image both use the entry's default drawable, and the DATA strategy
        // caches the original downloaded data on disk.
        if (data != null) {
            // 显示图标
            com.bumptech.glide.Glide.with(holder.ivIcon.getContext())
                    .load(data.getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)   // 缓存策略
                    .placeholder(data.getDefaultDrawableId())  // 读取图片时显示的图片
                    .error(data.getDefaultDrawableId())  // 图片加载失败显示的图片
                    .into(holder.ivIcon);

            // 显示内容
            holder.tvTitle.setText(Html.fromHtml(data.getTitle()));
        }
    }
}
