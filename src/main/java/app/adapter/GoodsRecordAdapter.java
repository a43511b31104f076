/*
 * Binds goods trade records as a list grouped by date, showing a date header, the game icon, the
 * title, an amount and a time.
 */
package app.adapter;

import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.GoodsInfo;
import com.norvatro.android.data.entity.GoodsInfoAndDate;
import com.norvatro.framework.base.BaseApplication;

import app.base.BaseRecyclerAdapter;
import app.binding.TransHistoryListItemBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 商品交易记录
 */
public class GoodsRecordAdapter extends BaseRecyclerAdapter<GoodsInfoAndDate, TransHistoryListItemBinding> {

    public GoodsRecordAdapter() {
        super();
    }

    @Override
    public void onBindItem(TransHistoryListItemBinding holder, GoodsInfoAndDate data, int position) {
        if (data == null || data.getGoodsInfo() == null) {
            return;
        }
        GoodsInfo info = data.getGoodsInfo();

        holder.tvDate.setText(data.getDate());
        String lastDate = "";
        // Each row's date is compared with the previous row's, and row 0 compares against an empty
        // string. So dates A, A, B show headers on rows 0 and 2 only.
        if (position > 0) {
            GoodsInfoAndDate lastInfo = getItem(position - 1);
            if (lastInfo != null) {
                lastDate = lastInfo.getDate();
            }
        }
        // 与上一条日期相同时不再重复显示日期
        if (lastDate.equals(data.getDate())) {
            holder.tvDate.setVisibility(View.GONE);
        } else {
            holder.tvDate.setVisibility(View.VISIBLE);
        }

        // The icon is loaded only when both the app info and its icon are present; else the
        // default icon shows.
        if (info.getAppInfo() != null && info.getAppInfo().getIcon() != null) {
            com.bumptech.glide.Glide.with(BaseApplication.getAppContext()).load(info.getAppInfo().getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(holder.ivIcon);
        } else {
            com.bumptech.glide.Glide.with(BaseApplication.getAppContext()).clear(holder.ivIcon);
            holder.ivIcon.setImageResource(R.drawable.app_img_default_icon);
        }

        holder.tvTitle.setText(info.getAppName());
        // State 3 shows a signed price and the finished time. Any other state shows the state
        // description in both the amount and the time fields.
        if (info.getState() == 3) {
            String value;
            if (info.getIsSelfState() == 0) {
                // The %d format needs an integral price. With isSelfState 0 a price of 30 gives
                // -30, and any other value gives +30. The pay type shows only in this branch.
                value = String.format("-%d", info.getGoodsPrice());
                holder.tvPayType.setVisibility(View.VISIBLE);
                holder.tvPayType.setText(info.getPayType());
            } else {
                value = String.format("+%d", info.getGoodsPrice());
                holder.tvPayType.setVisibility(View.GONE);
            }
            holder.tvMoney.setText(value);
            holder.tvTime.setText(info.getFinishedTime());
        } else {
            holder.tvPayType.setVisibility(View.GONE);
            holder.tvMoney.setText(info.getStateDesc());
            holder.tvTime.setText(info.getStateDesc());
        }
    }
}
