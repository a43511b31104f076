/*
 * Lists goods for sale for one game inside the game detail screen, paging through GoodsListRequest
 * with the app id from the arguments, which getToAppId returns. After each page or refresh, the
 * total count is passed to the hosting GameDetailActivity. refreshHeader reads that activity's
 * goods tip to show a sell banner. Tapping the banner opens the sell page for this game, or the
 * login page when no user is logged in.
 */
package app.bravelor;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListFragment;
import com.norvatro.android.data.entity.CommonListInfo;
import com.norvatro.android.data.entity.GoodsInfo;
import com.norvatro.android.ui.activity.GameDetailActivity;

import app.adapter.GoodsAdapter;
import app.binding.GameGoodsBinding;
import app.ui.helper.LoadingOverlay;
import app.ui.helper.Navigator;
import app.presenter.GoodsListRequest;

import account.UserSession;
import util.AppUtils;
import util.ToastUtils;

public class GameGoodsFragment extends BaseListFragment<GoodsListRequest, GoodsInfo> implements GoodsListRequest.GoodsListView {
    private String appId;
    private GameGoodsBinding binding;

    /**
     * The key "appId" must match the one read in onCreate.
     */
    public static GameGoodsFragment newInstance(String appId) {
        GameGoodsFragment fragment = new GameGoodsFragment();
        //添加参数
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView() {
        binding = GameGoodsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public View getErrorView() {
        return LoadingOverlay.PlaceholderBuilder.create(2)
                .setText(getErrorText())
                .setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.app_bg_white_bottom_r6, null))
                .setTopOffset(AppUtils.dp2px(30.0F))
                .setOnRetryListener(new View.OnClickListener() {
                    // 点击重新加载
                    @Override
                    public void onClick(View view) {
                        // Retrying reloads the list through listHelper.refresh.
                        listHelper.refresh();
                    }
                }).build();
    }

    @Override
    public String getLoadingText() {
        // Also used as the text of the footer placeholder built in getFooterView.
        return "暂无角色出售";
    }

    @Override
    public View getFooterView() {
        return LoadingOverlay.PlaceholderBuilder.create(1)
                .setTargetView(recyclerView)
                .setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.app_bg_white_bottom_r6, null))
                .setTopOffset(AppUtils.dp2px(30.0F))
                .setText(getLoadingText())
                .build();
    }

    @Override
    protected GoodsAdapter createAdapter() {
        return new GoodsAdapter(true);
    }

    @Override
    public GoodsListRequest createPresenter() {
        return new GoodsListRequest(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so appId is already set for anything the base class does
        // while it is created.
        if (getArguments() != null) {
            appId = getArguments().getString("appId");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getToAppId() {
        return appId;
    }

    @Override
    public void onItemClick(int position, GoodsInfo data) {
        if (data != null) {
            Navigator.openGoodsDetail(data.getId());
        }
    }

    /**
     * Does nothing unless the fragment is alive, its view is bound and its host is a
     * GameDetailActivity. It is called from onViewCreated and can be run again to pick up a
     * changed tip. An empty tip hides the banner and sets no listener.
     */
    public void refreshHeader() {
        if (!AppUtils.isFragmentAlive(this) || binding == null || !(getActivity() instanceof GameDetailActivity)) {
            return;
        }
        GameDetailActivity activity = (GameDetailActivity) getActivity();
        String hint = activity.getGoodsTip();
        binding.tvSellTip.setText(!TextUtils.isEmpty(hint) ? Html.fromHtml(hint) : "");
        binding.layoutSellTip.setVisibility(!TextUtils.isEmpty(hint) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(hint)) {
            binding.tvSellTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at tap time, because the fragment may have been removed since
                    // the listener was set.
                    if (!AppUtils.isFragmentAlive(GameGoodsFragment.this)) {
                        return;
                    }
                    if (!UserSession.isLoggedIn()) {
                        ToastUtils.show("请先登录");
                        Navigator.openLogin();
                        return;
                    }
                    Navigator.openSellGoods(appId);
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshHeader();
    }


    @Override
    public void onListLoaded(CommonListInfo<GoodsInfo> data, boolean isEnd) {
        super.onListLoaded(data, isEnd);
        if (data != null) {
            // Passes getTotalNum, not the number of rows on this page, to the host.
            updateGoodsCount(data.getTotalNum());
        }
    }

    @Override
    public void onRefreshLoaded(CommonListInfo<GoodsInfo> data, boolean isEnd) {
        super.onRefreshLoaded(data, isEnd);
        if (data != null) {
            updateGoodsCount(data.getTotalNum());
        }
    }

    public void updateGoodsCount(int count) {
        // Ignored when the fragment is not alive or is hosted by another activity.
        if (AppUtils.isFragmentAlive(this) && getActivity() instanceof GameDetailActivity) {
            ((GameDetailActivity) getActivity()).setGoodsCount(count);
        }
    }

}
