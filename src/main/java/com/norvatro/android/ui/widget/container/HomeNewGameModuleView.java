/*
 * Shows a list of new-game groups, each with an optional label pill, an optional left line and a
 * nested app list. Each group's open-time flag is pushed into the nested list before its apps, so
 * the nested rows bind with the right setting. Selecting a whole group does nothing.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.binding.NewGameModuleItemBinding;

import recycler.BaseItemAdapter;
import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.NewGameModuleListInfo;

import java.util.List;

public class HomeNewGameModuleView extends ItemCollectionView<NewGameModuleListInfo, ItemViewHolder<NewGameModuleItemBinding>> {

    public HomeNewGameModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewGameModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a new solid, uniformly rounded drawable on each call, so bound rows never share one
     * mutable background. The radius is in pixels.
     */
    private GradientDrawable createRoundedBackground(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Rounds to the nearest pixel: 14 dp at density 2.75 gives 38.5 + 0.5 = 39.0, so 39 px.
     */
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onItemSelected(int position, NewGameModuleListInfo newGameModule) {

    }

    @Override
    protected BaseItemAdapter<NewGameModuleListInfo, ItemViewHolder<NewGameModuleItemBinding>> createAdapter() {
        return new BaseRecyclerAdapter<NewGameModuleListInfo, NewGameModuleItemBinding>() {
            @Override
            public void onBindItem(NewGameModuleItemBinding binding, NewGameModuleListInfo entity, int position) {
                if (entity != null) {
                    String label = entity.getLabel();
                    if (!TextUtils.isEmpty(label)) {
                        binding.tvLabel.setText(label);
                        // 动态更新背景
                        binding.tvLabel.setBackground(createRoundedBackground(getResources().getColor(R.color.status_bar_top), dpToPx(14)));
                    } else {
                        // An empty label clears only the text; any background set on a recycled
                        // holder earlier stays.
                        binding.tvLabel.setText("");
                    }
                    binding.leftLine.setVisibility(entity.isNeedLeftLine() ? VISIBLE : GONE);
                    List<AppInfo> appInfoList = entity.getAppInfoList();
                    if (appInfoList != null) {
                        // The flag is set before setDatas so the nested rows see it when bound.
                        // When the app list is null, the nested list keeps whatever data it had.
                        binding.gameList.setNeedOpenTimeLabel(entity.isNeedOpenTimeLabel());
                        binding.gameList.setDatas(appInfoList);
                    }
                }
            }
        };
    }

}
