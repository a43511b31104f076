/*
 * Lists newly opened games, binding each row's icon, name, tags, class name, server line, discount
 * badge, action button and optional open-hour pill. Tapping a row opens that app's detail page.
 * needOpenTimeLabel is set from outside and read during binding, so it must be set before data
 * arrives, or the rows refreshed afterwards.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.binding.NewGameItemBinding;
import app.ui.helper.Navigator;

import recycler.BaseItemAdapter;
import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.ServerInfo;
import com.norvatro.framework.base.BaseApplication;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HomeNewGameView extends ItemCollectionView<AppInfo, ItemViewHolder<NewGameItemBinding>> {
    /**
     * Read only in onBindItem; changing it affects only rows bound after the change.
     */
    private boolean needOpenTimeLabel;

    public HomeNewGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A rounded red pill with a 9 dp radius and a 0.5 dp white stroke. At density 2 the stroke is
     * 0.5 * 2 + 0.5 = 1.5, so 1 px.
     */
    private GradientDrawable getOpenTimeDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dpToPx(9));
        gradientDrawable.setColor(Color.parseColor("#FF0E00"));
        gradientDrawable.setStroke(dpToPx(0.5f), Color.parseColor("#ffffff"));
        return gradientDrawable;
    }

    /**
     * Same nearest-pixel rounding as the module view, e.g. 9 dp at density 3 gives 27.5, so 27 px.
     */
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected BaseItemAdapter<AppInfo, ItemViewHolder<NewGameItemBinding>> createAdapter() {
        return new BaseRecyclerAdapter<AppInfo, NewGameItemBinding>() {
            @Override
            public void onBindItem(NewGameItemBinding binding, AppInfo entity, int position) {
                if (entity != null) {
                    com.bumptech.glide.Glide.with(BaseApplication.getInstance())
                            .load(entity.getIcon())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.app_img_default_icon)
                            .into(binding.ivAppIcon);
                    binding.tvAppName.setText(entity.getAppName());
                    binding.tagsLayout.setTags(entity.getTagList(), true);
                    binding.tvGameClassName.setText(entity.getClassName());
                    // Both texts are cleared first so a recycled row shows nothing here when the
                    // new app has no server info.
                    binding.tvFileSize.setText("");
                    binding.tvPlayerNum.setText("");
                    // isDynamic equal to 1 shows a fixed text in the first field and leaves the
                    // time empty; any other value reads the new-server info.
                    if (entity.getIsDynamic() == 1) {
                        binding.tvFileSize.setText("动态开服");
                    } else {
                        ServerInfo newServerInfo = entity.getNewServer();
                        if (newServerInfo != null) {
                            binding.tvFileSize.setText(newServerInfo.getServerName());
                            String serverTime = newServerInfo.getServerTime();
                            if (!TextUtils.isEmpty(serverTime)) {
                                // Replaces the month and day characters with a dot and a space,
                                // e.g. "3月5日10:00" becomes "3.5 10:00".
                                serverTime = serverTime.replace("月", ".").replace("日", " ");
                            }
                            binding.tvPlayerNum.setText(serverTime);
                        }
                    }
                    // The badge shows only when discountShow is exactly 1; every other value hides
                    // it.
                    if (entity.getDiscountShow() == 1) {
                        binding.tvDiscount.setVisibility(VISIBLE);
                        binding.tvDiscount.setText(entity.getDiscount());
                    } else {
                        binding.tvDiscount.setVisibility(GONE);
                    }
                    binding.btnMagic.setTag(entity);
                    binding.btnMagic.refreshState();

                    // The last row's line is INVISIBLE rather than GONE, so it still takes its
                    // space. With 4 items, only position 3 hides it.
                    if (position == getItemCount() - 1) {
                        binding.viewLine.setVisibility(INVISIBLE);
                    } else {
                        binding.viewLine.setVisibility(VISIBLE);
                    }

                    // The pill needs both the list-wide flag and a non-empty open hour on this
                    // app.
                    if (needOpenTimeLabel && !TextUtils.isEmpty(entity.getOpenHour())) {
                        binding.tvOpenTime.setText(entity.getOpenHour());
                        binding.tvOpenTime.setBackground(getOpenTimeDrawable());
                        binding.tvOpenTime.setVisibility(VISIBLE);
                    } else {
                        binding.tvOpenTime.setVisibility(GONE);
                    }
                }
            }
        };
    }

    @Override
    public void onItemSelected(int position, AppInfo entity) {
        if (entity != null) {
            Navigator.openAppDetail(entity.getAppId(), entity.getAppName());
        }
    }

    public void setNeedOpenTimeLabel(boolean needOpenTimeLabel) {
        this.needOpenTimeLabel = needOpenTimeLabel;
    }
}
