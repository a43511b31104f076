/*
 * Hosts five bottom-bar tab fragments and switches between them, and routes launch intents to a
 * tab or a jump target. onCreate restores saved state, builds the fragment list, and selects the
 * tab named by the intent. It then follows a JUMP_KEY link, or records and opens the current game
 * id, and shows the agreement dialog if it was not yet agreed. switchTab hides the current
 * fragment and shows the chosen one in one transaction, clears the message badge of the tab
 * entered, and allows grayscale only on the home tab.
 */
package com.norvatro.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseMvpActivity;
import com.norvatro.android.data.entity.JumpInfo;
import com.norvatro.android.ui.widget.bottombar.HomeBottomBar;

import config.AppConfig;
import appcore.AppExitManager;

import app.ui.helper.AccountManager;
import com.norvatro.android.common.download.DownloadManager;
import app.ui.helper.MessageCenter;
import app.ui.helper.Navigator;
import app.ui.helper.PopupScheduler;
import app.ui.helper.ServiceManager;

import util.ShareUtils;
import util.AppUtils;

import app.binding.MainActivityBinding;
import app.dialog.AgreementDialog;

import app.presenter.SessionPresenter;

import app.bravelor.CategoryFragment;
import app.bravelor.HomeFragment;
import app.bravelor.HomeWelfareFragment;
import app.bravelor.MineFragment;
import app.bravelor.RoleTradeFragment;

import network.InstanceStateManager;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 底部导航栏容器 Activity，承载五个底部导航 Fragment 的切换。
 *
 * <p>关键职责：
 * <ul>
 *   <li>初始化并管理五个底部导航 Fragment</li>
 *   <li>处理底部导航栏的点击切换逻辑（{@link #switchTab(int)}）</li>
 *   <li>监听消息中心红点状态并更新导航栏角标</li>
 *   <li>处理外部跳转意图（{@link #handleJumpIntent(Intent)}）</li>
 *   <li>按配置在首页启用灰度显示</li>
 *   <li>双击返回退出应用逻辑</li>
 * </ul>
 *
 * <p>依赖关系：
 * <ul>
 *   <li>基于 {@link BaseMvpActivity} MVP 框架，对接 {@link SessionPresenter}</li>
 *   <li>使用 {@link MainActivityBinding} 进行 ViewBinding</li>
 *   <li>与 {@link MessageCenter} 交互获取红点状态</li>
 * </ul>
 */
public class MainActivity extends BaseMvpActivity<SessionPresenter> implements MessageCenter.MessageListener, SessionPresenter.SessionView {

    private MainActivityBinding binding;
    /**
     * List index equals tab id and the tag suffix: 0 home, 1 category, 2 welfare, 3 trade, 4 mine.
     * switchTab and applyIntentTab index it directly.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Null until the first switchTab, so the first switch hides nothing.
     */
    private Fragment currentFragment;
    /**
     * Written to the saved state and read back in onRestoreInstanceState.
     */
    private int currentTab;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * toast.
     */
    private long lastBackPressTime;
    @Override
    protected View createContentView() {
        binding = MainActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Recomputes every badge from MessageCenter rather than changing a single one.
     */
    @Override
    public void onTabsChanged() {
        refreshTabStates();
    }

    @Override
    public SessionPresenter createPresenter() {
        return new SessionPresenter(this);
    }

    /**
     * Sets one badge directly; it does nothing if the bar is missing.
     */
    public void setTabBadge(int tabId, boolean hasRedPoint) {
        HomeBottomBar bottomBar = binding.bottomBar;
        if (bottomBar != null) {
            bottomBar.setRedPoint(tabId, hasRedPoint);
        }
    }

    /**
     * Restarts the popup scheduler with true, whereas onResume passes false, and refreshes the
     * service state.
     */
    @Override
    public void onLoginSuccess() {
        PopupScheduler.getInstance().start(true);
        ServiceManager.getInstance().refresh();
    }

    @Override
    public void onLogoutSuccess() {
    }

    /*
        记录尚未处理过的游戏 ID（逗号分隔）并打开
    * */
    private void saveHistory() {
        String gameid = AppUtils.getGameId();
        if (TextUtils.isEmpty(gameid)) {
            return;
        }
        String idStr = AccountManager.getInstance().getGameIds();
        // The match is by whole id on the comma-joined string. With "123" saved, id "12" is still
        // new and is opened.
        if (TextUtils.isEmpty(idStr) || !("," + idStr + ",").contains("," + gameid + ",")) {
            // Appends the new id to the saved ones. For example, "5,9" plus "7" gives "5,9,7", and
            // an empty store gives "7".
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(idStr)) {
                builder.append(idStr).append(',');
            }
            builder.append(gameid);
            AccountManager.getInstance().setGameIds(builder.toString());

            // Opens the game only when its id was newly recorded, so each id is opened once for as
            // long as it stays in the stored list.
            Navigator.openGame(gameid);
        }
    }

    /**
     * 处理外部跳转意图：解析 JUMP_KEY 并委托 Navigator 执行页面跳转。
     */
    private boolean handleJumpIntent(Intent intent) {
        // Returns true only when decoding and jumping both succeed. Any exception is printed and
        // false is returned, so onCreate falls back to saveHistory.
        if (intent != null) {
            String info = intent.getStringExtra("JUMP_KEY");
            if (!TextUtils.isEmpty(info)) {
                try {
                    // The single-argument URLDecoder.decode uses the platform default charset.
                    JumpInfo jumpInfo = JumpInfo.objectFromData(URLDecoder.decode(info));
                    Navigator.jump(jumpInfo);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * For example, a press at t = 10000 ms with the last at 0 shows the toast and stores 10000. A
     * press at 11500 ms is 1500 ms later, at most 2000, so the app exits.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        // 防误触：两秒内连续点击返回才真正退出
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Marks the app as exiting before finishing.
            AppExitManager.getInstance().setExiting(true);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is restored before the fragments are built.
        InstanceStateManager.getInstance().restore(savedInstanceState);
        // Must come before applyIntentTab, which indexes the fragment list.
        initFragments(savedInstanceState);
        applyIntentTab(getIntent());
        // The game-id history runs only when no jump link was followed.
        if (!handleJumpIntent(getIntent())) {
            saveHistory();
        }
        // The privacy consent comes first, at each start until it is agreed.
        if (!AgreementDialog.isAgreed(this)) {
            new AgreementDialog(this).show();
        }
    }

    /**
     * Removes the listener that initFragments registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageCenter.getInstance().removeListener(this);
    }

    /**
     * A new intent may change the tab and follow a jump link, but unlike onCreate it never falls
     * back to saveHistory.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        applyIntentTab(intent);
        handleJumpIntent(intent);
    }

    /**
     * Android calls this after onStart, so the saved tab overrides the one applyIntentTab chose in
     * onCreate.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        int tabId = savedInstanceState.getInt("currentTab");
        switchTab(tabId);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PopupScheduler.getInstance().start(false);
    }

    /**
     * Stores the current tab before the base class saves its own state, and the state manager
     * saves its data after that.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("currentTab", currentTab);
        super.onSaveInstanceState(outState);
        InstanceStateManager.getInstance().save(outState);
    }

    /**
     * Saturation is 0, meaning gray, only when AppConfig.grayMode and enable are both true;
     * otherwise it is 1, full colour. The filter is set on the decor view's hardware layer, so it
     * covers the whole window, bottom bar included.
     */
    private void setGrayscale(boolean enable) {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation((!AppConfig.grayMode || !enable) ? 1 : 0);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /* 初始化fragment
     */
    private void initFragments(Bundle savedInstanceState) {
        fragments = new ArrayList<>();

        HomeFragment homeFragment = null;
        CategoryFragment gameRankFragment = null;
        HomeWelfareFragment welfareFragment = null;
        RoleTradeFragment tradeFragment = null;
        MineFragment mineFragment = null;

        // After recreation, the fragment manager holds the fragments that switchTab added under
        // "FRAGMENT_TAG" plus the index. Looking them up avoids creating a second instance of
        // each.
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG0");
            gameRankFragment = (CategoryFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG1");
            welfareFragment = (HomeWelfareFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG2");
            tradeFragment = (RoleTradeFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG3");
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG4");
        }
        // Any tag not found, such as a tab never opened before recreation, gets a new instance.
        homeFragment = homeFragment == null ? HomeFragment.newInstance() : homeFragment;
        gameRankFragment = gameRankFragment == null ? CategoryFragment.newInstance() : gameRankFragment;
        welfareFragment = welfareFragment == null ? HomeWelfareFragment.newInstance() : welfareFragment;
        tradeFragment = tradeFragment == null ? RoleTradeFragment.newInstance() : tradeFragment;
        mineFragment = mineFragment == null ? MineFragment.newInstance() : mineFragment;

        fragments.add(homeFragment);
        fragments.add(gameRankFragment);
        fragments.add(welfareFragment);
        fragments.add(tradeFragment);
        fragments.add(mineFragment);

        // 底部导航点击事件
        binding.bottomBar.setOnItemClickListener(id -> MainActivity.this.switchTab(id));

        // Registered here and removed in onDestroy. refreshTabStates then sets the initial badges.
        MessageCenter.getInstance().addListener(this);
        refreshTabStates();
        ShareUtils.init();
        DownloadManager.getInstance().init(true);
    }

    /*
        切换到第id个Fragment
    * */
    private void switchTab(int id) {
        // On the same-tab path this transaction is dropped without being committed.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // An id outside 0 to 4 throws IndexOutOfBoundsException here.
        Fragment fragment = fragments.get(id);
        //位置没变
        if (currentFragment == fragment) {
            // Tapping the home tab again while it is shown selects the home fragment's first inner
            // tab.
            if (id == 0 && currentFragment != null && currentFragment instanceof HomeFragment) {
                ((HomeFragment) currentFragment).selectTab(0);
            }
            return;
        }
        currentTab = id;
        // The first visit adds the fragment under the tag that initFragments looks up after
        // recreation.
        if (!fragment.isAdded()) {
            //添加到R.id.main_pager容器里
            fragmentTransaction.add(R.id.main_pager, fragment, "FRAGMENT_TAG" + id);
        }
        //隐藏当前页
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        //显示
        fragmentTransaction.show(fragment);
        //提交事务
        fragmentTransaction.commit();
        currentFragment = fragment;
        binding.bottomBar.setSelectedTab(id);
        // Reads the id back from the bar after setSelectedTab, then clears that tab's messages.
        updateTabPage();
        if (id == 0 && currentFragment instanceof HomeFragment) {
            setGrayscale(true);// 首页灰度配置
            // The commit is asynchronous, so the home tab's text styles are refreshed in a posted
            // runnable that runs after it.
            binding.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    if (currentFragment instanceof HomeFragment) {
                        HomeFragment fragment = ((HomeFragment) currentFragment);
                        fragment.updateTabTextStyles(fragment.getCurrentTabIndex());
                    }
                }
            });
        } else {
            setGrayscale(false);
        }

    }

    /**
     * Tab 0 has no badge. Tabs 1 to 4 read MessageCenter entries 2, 3, 4 and 7.
     */
    private void refreshTabStates() {
        if (binding.bottomBar != null) {
            binding.bottomBar.setRedPoint(1, MessageCenter.getInstance().hasRedPoint(2));
            binding.bottomBar.setRedPoint(2, MessageCenter.getInstance().hasRedPoint(3));
            binding.bottomBar.setRedPoint(3, MessageCenter.getInstance().hasRedPoint(4));
            binding.bottomBar.setRedPoint(4, MessageCenter.getInstance().hasRedPoint(7));
        }
    }

    /**
     * 根据 Intent 中的 JUMP_TAB_ID 切换到目标底部导航页。
     * 若 Intent 携带附加数据，则合并到目标 Fragment 的 arguments 中。
     */
    private void applyIntentTab(Intent intent) {
        // Defaults to tab 0 when the intent carries no JUMP_TAB_ID.
        int tabId = 0;
        if (intent != null) {
            tabId = intent.getIntExtra("JUMP_TAB_ID", 0);
        }
        // Intent extras are merged into the target fragment's arguments, and putAll lets intent
        // keys replace existing ones. When the fragment has no arguments, the extras bundle itself
        // becomes its arguments.
        if (intent.getExtras() != null && fragments.get(tabId) != null) {
            Fragment fragment = fragments.get(tabId);
            Bundle args = fragment.getArguments();
            Bundle extras = intent.getExtras();
            if (args == null) {
                fragment.setArguments(extras);
            } else {
                args.putAll(extras);
                fragment.setArguments(args);
            }
        }
        switchTab(tabId);
    }

    // 进入对应页面后清除其红点
    private void updateTabPage() {
        // Marks entries 2, 3, 4 and 5 read for tabs 1 to 4; entering tab 0 clears nothing.
        int tabId = binding.bottomBar.getCurrentTabId();

        if (tabId == 1) {
            MessageCenter.getInstance().markRead(2);
        } else if (tabId == 2) {
            MessageCenter.getInstance().markRead(3);
        } else if (tabId == 3) {
            MessageCenter.getInstance().markRead(4);
        } else if (tabId == 4) {
            MessageCenter.getInstance().markRead(5);
        }
    }

}
