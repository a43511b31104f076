/*
 * Game page controller. onPreCreate captures appid, and onCreate builds five tab fragments sharing
 * that id and asks GameDetailPresenter for the detail. showGameDetail fills the header, hands the
 * result to the home and goods tabs, and redraws the action row. Favour state lives in isFavor and
 * reservation state in detail, and showButtons derives every button from them, so each state
 * change ends with a showButtons call. The public setCommentCount and setGoodsCount let other code
 * relabel tabs with counts.
 */
package com.norvatro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.GameDetailInfo;
import com.norvatro.android.ui.widget.button.BigMagicButton;

import java.util.ArrayList;
import java.util.List;

import account.UserSession;
import app.adapter.TabPagerAdapter;
import app.bravelor.CommentListFragment;
import app.bravelor.GameDetailHomeFragment;
import app.bravelor.GameGoodsFragment;
import app.bravelor.GameServicesFragment;
import app.bravelor.GameWelfareFragment;
import app.constant.CommentTypes;
import app.dialog.ShareDialog;
import app.presenter.GameDetailPresenter;
import app.ui.helper.LoadingOverlay;
import app.ui.helper.Navigator;
import util.BroadcastUtils;
import util.ImageLoader;

/**
 * A game's page: header, the tabs 详情 / 评论 / 福利 / 交易 / 开服, and the favour, reserve and download
 * buttons. Extras: appid, appname and the tab to open.
 */
public class GameDetailActivity extends BaseTitleActivity<GameDetailPresenter>
        implements GameDetailPresenter.GameDetailView, View.OnClickListener {
    public static final String EXTRA_APP_ID = "appid";
    public static final String EXTRA_APP_NAME = "appname";
    public static final String EXTRA_TAB = "tab";

    /**
     * The tab order must match the fragment order in onCreate and the indices setTabCount is
     * called with: 1 for comments, 3 for goods.
     */
    private static final String[] TABS = {"详情", "评论", "福利", "交易", "开服"};

    private String appId;
    /**
     * Null until the first successful load; onClick drops every tap until then.
     */
    private GameDetailInfo detail;
    /**
     * Local favour flag where 1 means favoured. onFavorUpdated flips it between 1 and 0 without
     * reloading the detail.
     */
    private int isFavor;
    private LoadingOverlay loadingOverlay;
    private TabLayout tabLayout;
    private GameDetailHomeFragment homeFragment;
    private GameGoodsFragment goodsFragment;
    private TextView favorText;
    private TextView orderText;
    private TextView giftText;
    private BigMagicButton magicButton;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_game_detail;
    }

    @Override
    protected void onPreCreate() {
        appId = getIntent().getStringExtra(EXTRA_APP_ID);
    }

    @Override
    public GameDetailPresenter createPresenter() {
        return new GameDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appName = getIntent().getStringExtra(EXTRA_APP_NAME);
        setTitle(TextUtils.isEmpty(appName) ? "游戏详情" : appName);
        tabLayout = findViewById(R.id.tab_layout);
        favorText = findViewById(R.id.tv_favor);
        orderText = findViewById(R.id.tv_order);
        giftText = findViewById(R.id.tv_gift);
        magicButton = findViewById(R.id.big_magic_btn);
        favorText.setOnClickListener(this);
        orderText.setOnClickListener(this);
        giftText.setOnClickListener(this);
        // The comment tab's own entry (its footer) shows only while it has no comments.
        findViewById(R.id.tv_comment).setOnClickListener(this);
        setViewClickText(R.id.tv_title_text_btn, "分享", this);

        homeFragment = GameDetailHomeFragment.newInstance(appId);
        goodsFragment = GameGoodsFragment.newInstance(appId);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(CommentListFragment.newInstance(appId));
        fragments.add(GameWelfareFragment.newInstance(appId));
        fragments.add(goodsFragment);
        fragments.add(GameServicesFragment.newInstance(appId));
        List<String> titles = new ArrayList<>();
        for (String tab : TABS) {
            titles.add(tab);
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Keeping all five pages alive stops ViewPager tearing down off-screen tabs.
        // showGameDetail calls into homeFragment and goodsFragment whichever tab is visible.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
        // The tab extra is an index into TABS, defaulting to 0; for example, tab 1 opens the
        // comment list.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, 0));

        loadingOverlay = new LoadingOverlay(findViewById(R.id.layout_content));
        presenter.loadGameDetail(appId);
    }

    @Override
    public void showLoading() {
        loadingOverlay.showLoading();
    }

    @Override
    public void showLoadError() {
        // Retry reloads with the same appid, which restarts the showLoading then showGameDetail or
        // showLoadError cycle.
        loadingOverlay.showRetry("加载失败，请点击屏幕重试", v -> presenter.loadGameDetail(appId));
    }

    @Override
    public void showGameDetail(GameDetailInfo info) {
        loadingOverlay.hide();
        detail = info;
        // Copied out of info so favour toggles can change the flag without touching the loaded
        // detail.
        isFavor = info.getIsFavor();
        AppInfo app = info.getApp();
        if (app != null) {
            setTitle(app.getAppName());
            ImageLoader.load(this, app.getIcon(), (ImageView) findViewById(R.id.iv_icon), 8);
            ((TextView) findViewById(R.id.tv_name)).setText(app.getAppName());
            ((TextView) findViewById(R.id.tv_desc)).setText(app.getSimpleDesc());
            // The gift entry shows only for a non-empty gift list, so a gift tap always has gifts
            // to pass on.
            giftText.setVisibility(app.getGiftInfos() != null && !app.getGiftInfos().isEmpty() ? View.VISIBLE : View.GONE);
            // The download button receives the app through its tag before showButtons asks it to
            // refresh.
            magicButton.setTag(app);
        }
        showButtons();
        homeFragment.setDetail(info);
        goodsFragment.refreshHeader();
    }

    private void showButtons() {
        // Before the first load, app is null, which hides both the reserve and download buttons.
        AppInfo app = detail != null ? detail.getApp() : null;
        favorText.setText(isFavor == 1 ? "已收藏" : "收藏");
        // A game open for reservation is reserved here; any other one has the download button.
        boolean canOrder = app != null && app.getState() == AppInfo.STATE_CAN_ORDER;
        orderText.setVisibility(canOrder ? View.VISIBLE : View.GONE);
        // Example: a state of STATE_CAN_ORDER shows only the reservation text. Any other state
        // with a loaded app shows only the download button, and no app hides both.
        magicButton.setVisibility(canOrder || app == null ? View.GONE : View.VISIBLE);
        if (canOrder) {
            orderText.setText(getOrderState() == AppInfo.WARM_UP_STATE_HAS_ORDERED ? "已预约" : "预约");
        } else if (app != null) {
            magicButton.refreshState();
        }
    }

    @Override
    public void onClick(View v) {
        // Gift, share and the login-gated actions all depend on detail, so every tap is ignored
        // until the first load.
        int id = v.getId();
        if (detail == null) {
            return;
        }
        if (id == R.id.tv_gift) {
            startActivity(new Intent(this, GameGiftActivity.class).putParcelableArrayListExtra(
                    GameGiftActivity.EXTRA_GIFTS, new ArrayList<>(detail.getApp().getGiftInfos())));
        } else if (id == R.id.tv_title_text_btn) {
            new ShareDialog(this, detail.getShareInfo()).show();
        } else if (!UserSession.isLoggedIn()) {
            showToast("请先登录");
            Navigator.toLogin();
        } else if (id == R.id.tv_favor) {
            // Sends 2 to remove an existing favour and 1 to add one. The local flag changes only
            // when the presenter reports success through onFavorUpdated.
            presenter.setFavor(isFavor == 1 ? 2 : 1, appId);
        } else if (id == R.id.tv_order) {
            presenter.toggleOrder(appId);
        } else if (id == R.id.tv_comment) {
            showWriteComment();
        }
    }

    @Override
    public void onAppStateChanged() {
        // The download button follows installs and downloads by itself (BaseMagicButton).
    }

    @Override
    public void onLoginStateChanged() {
        // Reloads after login so the favour and reservation state reflect the current user.
        presenter.loadGameDetail(appId);
    }

    @Override
    public int getOrderState() {
        // Returns 0 before the detail loads or when it has no app.
        return detail != null && detail.getApp() != null ? detail.getApp().getWarmUpState() : 0;
    }

    @Override
    public void onOrderToggled() {
        // The new state is the opposite of the stored one; for example, HAS_ORDERED gives
        // CAN_ORDER. It is used only for the toast and the broadcast, and detail is left unchanged
        // here.
        int state = getOrderState() == AppInfo.WARM_UP_STATE_HAS_ORDERED
                ? AppInfo.WARM_UP_STATE_CAN_ORDER : AppInfo.WARM_UP_STATE_HAS_ORDERED;
        showToast(state == AppInfo.WARM_UP_STATE_HAS_ORDERED ? "预约成功" : "已取消预约");
        // Lists showing this game follow the broadcast; this screen too, via onWarmUpStateChanged.
        BroadcastUtils.send(new Intent("com.norvatro.android.APP_ORDER_OR_CANCEL")
                .putExtra("appId", appId).putExtra("warmUpState", state));
        // This broadcast carries no extras; it only signals receivers of GET_MINE_INFO.
        BroadcastUtils.send(new Intent("com.norvatro.android.GET_MINE_INFO"));
    }

    @Override
    public void onWarmUpStateChanged(String id, int warmUpState) {
        // Broadcasts for other games are ignored by comparing ids; TextUtils.equals treats two
        // nulls as equal.
        if (detail != null && detail.getApp() != null && TextUtils.equals(id, appId)) {
            detail.getApp().setWarmUpState(warmUpState);
            showButtons();
        }
    }

    @Override
    public void onFavorUpdated() {
        // Flips 1 to 0 and anything else to 1, then redraws the favour text.
        isFavor = isFavor == 1 ? 0 : 1;
        showToast(isFavor == 1 ? "收藏成功" : "已取消收藏");
        showButtons();
    }

    public void setCommentCount(int count) {
        setTabCount(1, count);
    }

    public void setGoodsCount(int count) {
        setTabCount(3, count);
    }

    /**
     * The index must be valid for TABS. For example, setTabCount(1, 12) labels the comment tab
     * with its name followed by "(12)", and a count of 0 restores the plain name. A missing tab is
     * skipped.
     */
    private void setTabCount(int index, int count) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.setText(count > 0 ? TABS[index] + "(" + count + ")" : TABS[index]);
        }
    }

    public String getGoodsTip() {
        return detail != null ? detail.getGoodsTip() : null;
    }

    public void showWriteComment() {
        // Opens the reply screen as a top-level COMMENT with no comment id.
        Navigator.openReply(appId, CommentTypes.COMMENT, null, "写写你对游戏的评价");
    }
}
