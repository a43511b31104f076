/*
 * Shows a paged list of goods for role trading under a collapsing app bar, with a sort bar of
 * three options, an indicator anchored under the active option, and a price direction toggle. The
 * selected option id is kept in sortOptionId and the direction in isPriceAscending. getSortType
 * and getOrder turn these into the numeric codes exposed to the list machinery, and each real
 * change calls presenter.refresh with the refresh spinner shown. Buttons open search, goods
 * detail, a description web page, and, for logged-in users only, the user's own trades and the
 * sell flow.
 */
package app.bravelor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListFragment;
import com.norvatro.android.data.entity.CommonListInfo;
import com.norvatro.android.data.entity.GoodsInfo;

import app.adapter.GoodsAdapter;
import app.binding.FragmentTradeBinding;
import util.AppUtils;
import app.data.AppConstants;
import account.UserSession;
import app.presenter.GoodsListPresenter;
import app.ui.helper.Navigator;
import util.ToastUtils;

public class RoleTradeFragment extends BaseListFragment<GoodsListPresenter, GoodsInfo>
        implements GoodsListPresenter.GoodsListView, View.OnClickListener {

    private FragmentTradeBinding binding;

    /**
     * Holds the layout id of the active sort option. It starts at 0, which differs from any option
     * id, so the first switchSortOption call in onViewCreated always applies.
     */
    private int sortOptionId;

    /**
     * false means descending, which getOrder reports as 2.
     */
    private boolean isPriceAscending;

    /**
     * Builds a new filled drawable on each call; the radius is in pixels, so callers convert from
     * dp first.
     */
    private Drawable createRoundedDrawable(int color, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * GradientDrawable takes eight radii, an x/y pair per corner in the order top-left, top-right,
     * bottom-right, bottom-left; each corner here uses the same value for x and y.
     */
    private Drawable createCornerDrawable(int color, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{
                topLeft, topLeft,    // TL
                topRight, topRight,  // TR
                bottomRight, bottomRight, // BR
                bottomLeft, bottomLeft    // BL
        });
        drawable.setColor(color);
        return drawable;
    }

    private void initHeader() {
        if (binding != null) {
            binding.layoutTitle.tvTitle.setText("角色交易");
            binding.layoutTitle.tvTitle.setVisibility(View.VISIBLE);
            binding.layoutTitle.tvTitleTextBtn.setText("我要出售");
            binding.layoutTitle.tvTitleTextBtn.setVisibility(View.VISIBLE);
            binding.tvTradeDescription.setBackground(createRoundedDrawable(Color.parseColor("#FFEFAC"), AppUtils.dp2px(4)));
            binding.tvMyTrade.setBackground(createRoundedDrawable(Color.parseColor("#FFEFAC"), AppUtils.dp2px(4)));
            // Only the content panel's top corners are rounded (6dp); the bottom corners stay
            // square.
            binding.contentPanel.setBackground(createCornerDrawable(getResources().getColor(R.color.common_white), AppUtils.dp2px(6), AppUtils.dp2px(6), 0, 0));
            binding.viewIndicator.setBackground(createRoundedDrawable(getResources().getColor(R.color.title_bar_bottom), AppUtils.dp2px(1.5F)));
            // The refresh spinner travels from offset 0 down to 250 pixels.
            binding.refreshLayout.setProgressViewOffset(false, 0, 250);

            binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // Pull-to-refresh is enabled only at offset 0, when the app bar is fully
                    // expanded.
                    binding.refreshLayout.setEnabled(verticalOffset == 0);
                    // Collapsed once the absolute offset reaches the total scroll range; for
                    // example, with a range of 300, an offset of -300 gives the header a white
                    // background, and any smaller offset clears it.
                    boolean isCollapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
                    binding.layoutHeader.setBackground(isCollapsed ? new ColorDrawable(getResources().getColor(R.color.common_white)) : null);
                }
            });
        }
    }

    public static RoleTradeFragment newInstance() {
        return new RoleTradeFragment();
    }

    @Override
    protected View createContentView() {
        binding = FragmentTradeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getLoadingText() {
        return "暂无角色出售";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBar();
        //初始化顶部布局
        initHeader();
        // Selects cost-performance as the initial sort; no refresh is requested here, unlike a tap
        // in onClick.
        switchSortOption(R.id.tv_cost_perf_option);
        //绑定事件
        binding.tvTradeDescription.setOnClickListener(this);
        binding.tvMyTrade.setOnClickListener(this);
        binding.tvCostPerfOption.setOnClickListener(this);
        binding.tvReleaseOption.setOnClickListener(this);
        binding.tvPriceOption.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);
        binding.ivPriceSwitchOption.setOnClickListener(this);
        binding.layoutTitle.tvTitleTextBtn.setOnClickListener(this);
    }

    @Override
    public int getOrder() {
        // Ascending is reported as 1 and descending as 2.
        return isPriceAscending ? 1 : 2;
    }

    @Override
    public void onItemClick(int position, GoodsInfo item) {
        if (item != null) {
            Navigator.openGoodsDetail(item.getId());
        }
    }

    @Override
    protected GoodsAdapter createAdapter() {
        return new GoodsAdapter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBar();
        }
    }

    @Override
    public GoodsListPresenter createPresenter() {
        return new GoodsListPresenter(this);
    }

    private void setStatusBar() {
        // titleBar makes ImmersionBar adjust the title layout for the status-bar height; dark text
        // suits the light title.
        ImmersionBar.with(this)
                .titleBar(binding.layoutTitle.getRoot())
                .statusBarDarkFont(true)
                .init();

    }

    /**
     * Returns false when the view does not exist or the same option is tapped again, so onClick
     * refreshes only on a real change. The chosen option is coloured title_bar_bottom and the
     * other two common_w1.
     */
    private boolean switchSortOption(int optionId) {
        if (binding != null && sortOptionId != optionId) {
            if (optionId == R.id.tv_cost_perf_option) {
                binding.tvCostPerfOption.setTextColor(getResources().getColor(R.color.title_bar_bottom));
                binding.tvReleaseOption.setTextColor(getResources().getColor(R.color.common_w1));
                binding.tvPriceOption.setTextColor(getResources().getColor(R.color.common_w1));
            } else if (optionId == R.id.tv_release_option) {
                binding.tvReleaseOption.setTextColor(getResources().getColor(R.color.title_bar_bottom));
                binding.tvCostPerfOption.setTextColor(getResources().getColor(R.color.common_w1));
                binding.tvPriceOption.setTextColor(getResources().getColor(R.color.common_w1));
            } else if (optionId == R.id.tv_price_option) {
                binding.tvPriceOption.setTextColor(getResources().getColor(R.color.title_bar_bottom));
                binding.tvCostPerfOption.setTextColor(getResources().getColor(R.color.common_w1));
                binding.tvReleaseOption.setTextColor(getResources().getColor(R.color.common_w1));
            }
            anchorIndicator(optionId);
            sortOptionId = optionId;
            return true;
        }
        return false;
    }

    // 将指示条的约束锚定到选中的排序项
    private void anchorIndicator(int optionId) {
        // The indicator moves only when it sits in a ConstraintLayout.
        if (binding.viewIndicator.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.viewIndicator.getLayoutParams();
            params.leftToLeft = optionId;
            params.rightToRight = optionId;
            // Constraining both the left and right sides to the option centres the indicator under
            // it, and topToBottom places it just below.
            params.topToBottom = optionId;

            // Reassigning the params makes the layout apply the new anchors.
            binding.viewIndicator.setLayoutParams(params);

        }
    }

    @Override
    public int getSortType() {
        // Cost-performance maps to 1, release to 2 and price to 3; any other value, such as the
        // initial 0, also gives 1.
        if (sortOptionId == R.id.tv_cost_perf_option)
            return 1;
        else if (sortOptionId == R.id.tv_release_option) {
            return 2;
        } else if (sortOptionId == R.id.tv_price_option) {
            return 3;
        }
        return 1;
    }

    @Override
    public void onRefreshLoaded(CommonListInfo<GoodsInfo> data, boolean isEnd) {
        // Jumps to the top before the base class applies the new data, so a refreshed sort is
        // shown from its first item.
        if (binding != null)
            binding.recyclerView.scrollToPosition(0);
        super.onRefreshLoaded(data, isEnd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cost_perf_option:
            case R.id.tv_release_option:
            case R.id.tv_price_option:
                if (switchSortOption(v.getId())) {
                    if (binding != null)
                        binding.refreshLayout.setRefreshing(true);
                    presenter.refresh();
                }
                break;
            case R.id.search_layout:
                Navigator.openGoodsSearch();
                break;
            case R.id.iv_price_switch_option:
                // The direction toggle is ignored unless price is the active sort; otherwise it
                // flips the direction, relabels the option and reloads.
                if (sortOptionId != R.id.tv_price_option) return;
                if (binding != null) {
                    isPriceAscending = !isPriceAscending;
                    binding.tvPriceOption.setText(isPriceAscending ? "价格升序" : "价格降序");
                    binding.refreshLayout.setRefreshing(true);
                    presenter.refresh();
                }
                break;
            case R.id.tv_my_trade:
                // Without a session the login screen opens with a toast, and the trade screen is
                // not opened.
                if (!UserSession.isLoggedIn()) {
                    Navigator.openLogin();
                    ToastUtils.show("请先登录");
                    return;
                }
                Navigator.openMyTrade();
                break;
            case R.id.tv_title_text_btn:
                if (!UserSession.isLoggedIn()) {
                    Navigator.openLogin();
                    ToastUtils.show("请先登录");
                    return;
                }
                Navigator.openSellRole();
                break;
            case R.id.tv_trade_description:
                Navigator.openWebPage(AppConstants.tradeDescriptionUrl);
                break;
        }
    }
}
