/*
 * Binds entrance tiles with an icon, an HTML title and an unread badge, keyed by module id.
 */
package app.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.norvatro.android.data.entity.EntranceInfo;

import app.binding.EntranceHolder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class EntranceAdapter extends app.base.BaseRecyclerAdapter<EntranceInfo, EntranceHolder> {


    @Override
    public String getItemKey(EntranceInfo info) {
        // The module id is turned into a string to serve as the item key, so two entries with the
        // same id share a key.
        return String.valueOf(info.getModId());
    }

    @Override
    public void onBindItem(EntranceHolder holder, EntranceInfo data, int position) {
        // The icon uses the entry's own default drawable as both placeholder and error image. The
        // DATA strategy keeps the original downloaded data in the disk cache.
        if (null != data) {
            // 显示图标
            com.bumptech.glide.Glide.with(holder.ivIcon.getContext())
                    .load(data.getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)   // 缓存策略
                    .placeholder(data.getDefaultDrawableId())  // 读取图片时显示的图片
                    .error(data.getDefaultDrawableId())  // 图片加载失败显示的图片
                    .into(holder.ivIcon);

            // 显示内容
            holder.tvTitle.setText(Html.fromHtml(data.getTitle()));

            // 未读消息标识
            holder.tvUnread.setVisibility(View.GONE);
            // The badge is hidden first and shown only for non-empty unread text, so a reused row
            // does not keep an earlier badge.
            if (!TextUtils.isEmpty(data.getUnReadNum())) {
                holder.tvUnread.setVisibility(View.VISIBLE);
                holder.tvUnread.setText(data.getUnReadNum());
            }
        }
    }
}
