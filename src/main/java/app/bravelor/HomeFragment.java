/*
 * Hosts a five-page ViewPager under a title bar that can fade from a transparent look to an opaque
 * one: tab labels, search box, icons, a mask view and the status-bar font all follow an alpha
 * computed from a scroll distance passed to updateTitleAlpha. The selected page index is kept in
 * selectedTab and mirrored into the arguments bundle under "KEY_TAB_INDEX", so a restored or
 * replaced bundle moves the pager to that page. Page changes run through onPageSelected into
 * updateTabState and updateTabTextStyles, which restyle the labels and choose between the fading
 * bar on page 0 and a fixed bar on the other pages. The static headerHeight and the pages' top
 * margins are measured after layout. Install-state and message callbacks refresh the download
 * badge and the red dot, with the MessageCenter listener added when the view is created and
 * removed when it is destroyed.
 */
package app.bravelor;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.norvatro.android.R;
import com.norvatro.android.common.download.DownloadManager;
import com.norvatro.android.ui.activity.MainActivity;

import app.adapter.TabPagerAdapter;
import mvp.BaseFragment;
import app.binding.FragmentHomeBinding;
import app.data.AppConstants;
import app.util.MathUtils;
import downloader.DownloadItem;
import app.presenter.AppInstallWatcher;
import app.ui.helper.AccountManager;
import app.ui.helper.MessageCenter;
import app.ui.helper.Navigator;
import common.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页（顶部含搜索等）
 */
public class HomeFragment extends BaseFragment<AppInstallWatcher>
        implements AppInstallWatcher.AppStateListener, MessageCenter.MessageListener, View.OnClickListener {

    // 当前选中Tab
    private int selectedTab = 0;

    // 标题栏渐变相关变量
    private int textColorSelected;
    private int textColorSecondary;
    private int backgroundColor;

    /**
     * Drawable the title bar should show while page 0 is current; updateTitleAlpha switches it
     * between the two drawables below, and updateTabTextStyles re-applies it when page 0 is
     * selected again.
     */
    private Drawable currentBarBackground;
    private Drawable titleBarBackground;
    private Drawable titleBarDividerBackground;
    /**
     * One shared instance recoloured in place by updateTitleAlpha; onViewCreated gives it a 30dp
     * corner radius and a transparent fill, which matches alpha 0.
     */
    private final GradientDrawable searchBoxShape = new GradientDrawable();

    // 颜色插值
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    // 根布局绑定
    private FragmentHomeBinding binding;

    // Tab对应的Fragment实例
    private HomeRecommendFragment firstTab;
    /**
     * Page fields are filled in onViewCreated, and onHiddenChanged and measureHeaderOffsets call
     * into them, so both rely on the view having been created.
     */
    private SecondTabFragment secondTab;
    private ThirdTabFragment thirdTab;
    private FourthTabFragment fourthTab;
    private NewGameListFragment fifthTab;

    // 顶部遮罩高度
    public static int headerHeight = 0;

    // 记录当前标题栏滚动距离
    private int scrollOffset;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Re-applied from onHiddenChanged whenever the fragment is shown again, so the bar settings made by another
     * screen are reset.
     */
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .reset()
                .init();
    }

    @Override
    protected View createContentView() {
        // binding stays null until this runs, which is what the binding != null checks in
        // setArguments, selectTab and updateTabTextStyles guard against.
        binding = FragmentHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public AppInstallWatcher createPresenter() {
        return new AppInstallWatcher(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to page 0.
            selectedTab = getArguments().getInt("KEY_TAB_INDEX", 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
        // 初始化颜色资源
        textColorSelected = getResources().getColor(R.color.common_w1);
        textColorSecondary = getResources().getColor(R.color.common_w3);
        backgroundColor = getResources().getColor(R.color.view_bg);
        //加载bg
        currentBarBackground = titleBarBackground = getResources().getDrawable(R.drawable.app_bg_home_title_bar);
        titleBarDividerBackground = getResources().getDrawable(R.drawable.app_bg_home_title_bar_divider);

        // The search box starts transparent, the same colour updateTitleAlpha gives it at scroll
        // distance 0.
        searchBoxShape.setCornerRadius(DensityUtils.dp2px(requireContext(), 30));
        searchBoxShape.setColor(Color.TRANSPARENT);
        binding.layoutSearch.setBackground(searchBoxShape);

        // 1. 创建Fragment列表 (after a recreation, the pages the pager restored)
        List<Fragment> fragments = new ArrayList<>();
        // restoredTab reads the pager's id from binding, so the list is built only after
        // createContentView has inflated it.
        fragments.add(firstTab = restoredTab(0, HomeRecommendFragment.newInstance()));
        fragments.add(secondTab = restoredTab(1, SecondTabFragment.newInstance()));
        fragments.add(thirdTab = restoredTab(2, ThirdTabFragment.newInstance()));
        fragments.add(fourthTab = restoredTab(3, FourthTabFragment.newInstance()));
        fragments.add(fifthTab = restoredTab(4, NewGameListFragment.newInstance()));
        // 2. 设置适配器
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The adapter is asked to resume only the current page; the other pages stay at most
        // started.
        binding.viewPager.setAdapter(adapter);

        // 3. 设置ViewPager基本属性
        binding.viewPager.setOffscreenPageLimit(4);
        // Only onPageSelected does work; the other two callbacks are empty.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Writes the index back into the arguments so it survives recreation. If there is
                // no bundle yet, it creates one and passes it to setArguments.
                selectedTab = position;
                Bundle b = getArguments();
                if (b == null) {
                    b = new Bundle();
                    b.putInt("KEY_TAB_INDEX", selectedTab);
                    setArguments(b);
                } else
                    b.putInt("KEY_TAB_INDEX", selectedTab);
                // 更新Tab状态
                updateTabState();
            }
        });
        // 5. 选中当前tab
        selectTab(selectedTab);
        // An empty global hint leaves the layout's own hint text in place.
        if (!TextUtils.isEmpty(AppConstants.searchHint)) {
            binding.tvSearchHint.setText(AppConstants.searchHint);
        }
        // Paired with removeListener in onDestroyView, so each created view registers exactly
        // once.
        MessageCenter.getInstance().addListener(this);
        updateNoticeVisibility();
        refreshDownloadBadge();
        // Deferred with post so the title bar and tab row have been laid out before their bottoms
        // are read.
        measureHeaderOffsets();
        //绑定事件
        binding.layoutSearch.setOnClickListener(this);
        binding.ivDownload.setOnClickListener(this);
        binding.tvOption1.setOnClickListener(this);
        binding.tvOption2.setOnClickListener(this);
        binding.tvOption3.setOnClickListener(this);
        binding.tvOption4.setOnClickListener(this);
        binding.tvOption5.setOnClickListener(this);
    }

    /**
     * The page the pager's adapter restored at position (under the adapter's tag) after a
     * recreation, else page. The adapter shows a restored page instead of the list's own.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restoredTab(int position, T page) {
        // The tag has the form "android:switcher:<pagerId>:<position>", which is how
        // FragmentPagerAdapter names its pages when the item id equals the position.
        Fragment restored = getChildFragmentManager().findFragmentByTag("android:switcher:" + binding.viewPager.getId() + ":" + position);
        return restored != null ? (T) restored : page;
    }

    @Override
    public void setArguments(Bundle args) {
        // Called from outside before the view exists, this only stores the index; onViewCreated
        // then selects it. Once the view exists, it jumps to the page without animation.
        super.setArguments(args);
        if (args != null)
            selectedTab = args.getInt("KEY_TAB_INDEX", 0);
        if (binding != null)
            binding.viewPager.setCurrentItem(selectedTab, false);
    }

    @Override
    public void onAppStateChanged() {
        refreshDownloadBadge();
    }

    @Override
    public void onMessageChanged() {
        updateNoticeVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageCenter.getInstance().removeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Options 1 to 5 jump to pages 0 to 4 without animation; the page change then reaches
        // onPageSelected, which restyles the bar.
        switch (v.getId()) {
            case R.id.iv_download:
                Navigator.openDownloadManager();
                break;
            case R.id.layout_search:
                Navigator.openSearch();
                break;
            case R.id.tv_option1:
                binding.viewPager.setCurrentItem(0, false);
                break;
            case R.id.tv_option2:
                binding.viewPager.setCurrentItem(1, false);
                break;
            case R.id.tv_option3:
                binding.viewPager.setCurrentItem(2, false);
                break;
            case R.id.tv_option4:
                binding.viewPager.setCurrentItem(3, false);
                break;
            case R.id.tv_option5:
                binding.viewPager.setCurrentItem(4, false);
                // Clears new-message flag 6, the same key updateNoticeVisibility reads, so opening
                // the fifth page hides the red dot on the next onMessageChanged.
                MessageCenter.getInstance().clearNewMessage(6);
                break;
        }
    }

    /**
     * Returns -1 before the view is created. Callers must handle that value: updateTabTextStyles
     * returns early on it, and onHiddenChanged's switch skips it.
     */
    public int getCurrentTabIndex() {
        return binding != null ? binding.viewPager.getCurrentItem() : -1;
    }

    public void updateTabTextStyles(int selectedTabIndex) {
        // Skips both before the view exists and for the -1 that getCurrentTabIndex returns in that
        // state.
        if (binding == null || selectedTabIndex < 0) return;
        // 更新第一个选项
        binding.tvOption1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTabIndex == 0 ? 20 : 18);
        binding.tvOption1.setTextColor(selectedTabIndex == 0 ? getResources().getColor(R.color.common_white) : getResources().getColor(R.color.common_w1));
        binding.tvOption1.setTypeface(selectedTabIndex == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // 更新第二个选项
        binding.tvOption2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTabIndex == 1 ? 20 : 18);
        binding.tvOption2.setTextColor(selectedTabIndex == 0 ? getResources().getColor(R.color.common_white) : getResources().getColor(R.color.common_w1));
        binding.tvOption2.setTypeface(selectedTabIndex == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // 更新第三个选项
        binding.tvOption3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTabIndex == 2 ? 20 : 18);
        binding.tvOption3.setTextColor(selectedTabIndex == 0 ? getResources().getColor(R.color.common_white) : getResources().getColor(R.color.common_w1));
        binding.tvOption3.setTypeface(selectedTabIndex == 2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // 更新第四个选项
        binding.tvOption4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTabIndex == 3 ? 20 : 18);
        binding.tvOption4.setTextColor(selectedTabIndex == 0 ? getResources().getColor(R.color.common_white) : getResources().getColor(R.color.common_w1));
        binding.tvOption4.setTypeface(selectedTabIndex == 3 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // 更新第五个选项
        binding.tvOption5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTabIndex == 4 ? 20 : 18);
        binding.tvOption5.setTextColor(selectedTabIndex == 0 ? getResources().getColor(R.color.common_white) : getResources().getColor(R.color.common_w1));
        binding.tvOption5.setTypeface(selectedTabIndex == 4 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // On page 0 the stored scrollOffset is replayed through updateTitleAlpha so the bar's fade
        // matches the page's last scroll position, and currentBarBackground replaces the fixed
        // drawable set by the other branch.
        if (selectedTabIndex == 0) {
            updateTitleAlpha(scrollOffset);
            binding.layoutTitleBar.setBackground(currentBarBackground);
        } else {
            // Pages 1 to 4 use dark status-bar text, the fixed app_bg_title_bar background and
            // white search and download icons, whatever the fade state was.
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(true)
                    .init();
            binding.layoutTitleBar.setBackground(getResources().getDrawable(R.drawable.app_bg_title_bar));
            binding.ivSearch.setColorFilter(Color.WHITE);
            binding.ivDownload.setColorFilter(Color.WHITE);
        }
    }

    /**
     * binding is not checked here; this is only reached from onPageSelected, which the pager calls
     * after the view exists. The header is shown only on page 0.
     */
    public void updateTabState() {
        // 更新Tab文字样式
        updateTabTextStyles(selectedTab);
        binding.layoutHeader.setVisibility(selectedTab == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing when the index is already current, so labels are restyled here only on a real
     * change.
     */
    public void selectTab(int tabIndex) {
        if (binding == null) return;
        // 选择对应页面
        if (tabIndex != getCurrentTabIndex()) {
            binding.viewPager.setCurrentItem(tabIndex, false);
            updateTabTextStyles(tabIndex);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the status bar is reset, the labels are restyled for the current page,
        // and the header offsets are measured again.
        if (!hidden) {
            initImmersionBar();
            updateTabTextStyles(getCurrentTabIndex());
            measureHeaderOffsets();
        }
        // Forwards the hidden change only to the page currently shown; the -1 returned before the
        // view exists matches no case.
        switch (getCurrentTabIndex()) {
            case 0:
                firstTab.onHiddenChanged(hidden);
                break;
            case 1:
                secondTab.onHiddenChanged(hidden);
                break;
            case 2:
                thirdTab.onHiddenChanged(hidden);
                break;
            case 3:
                fourthTab.onHiddenChanged(hidden);
                break;
            case 4:
                fifthTab.onHiddenChanged(hidden);
                break;
        }
    }

    private void measureHeaderOffsets() {
        binding.layoutHeader.post(new Runnable() {
            @Override
            public void run() {
                // headerHeight is the scroll distance at which updateTitleAlpha reaches full
                // opacity.
                headerHeight = binding.layoutTitleBar.getBottom();
                int offset = binding.layoutTabs.getBottom();
                // Pages at positions 1 to 4 get the tab row's bottom as their top margin so their
                // content starts below the header; page 0 gets none.
                secondTab.setRefreshTopMargin(offset);
                thirdTab.setRefreshTopMargin(offset);
                fourthTab.setRefreshTopMargin(offset);
                fifthTab.setTopMargin(offset);
            }
        });
    }

    /**
     * Alpha is y divided by headerHeight, clamped to 0..1. Example: with headerHeight 200, y 50
     * gives 0.25 and y 300 clamps to 1. With headerHeight still 0 the divisor becomes 1, so any y
     * of 1 or more gives full opacity.
     */
    public void updateTitleAlpha(int y) {
        scrollOffset = y;
        //根据当前滚动距离计算透明度
        float alpha = MathUtils.clamp(y * 1f / (headerHeight == 0 ? 1 : headerHeight), 0, 1);
        // Status-bar text turns dark once the bar is more than half opaque, for example alpha
        // 0.51.
        ImmersionBar.with(this)
                .reset()
                .statusBarDarkFont(alpha > 0.5f)
                .init();
        binding.viewTitleMask.setAlpha(alpha);
        // 更新标题栏背景
        if (alpha >= 1) {
            currentBarBackground = titleBarDividerBackground;
            searchBoxShape.setColor(backgroundColor);
        } else {
            currentBarBackground = titleBarBackground;
            int color = (int) argbEvaluator.evaluate(alpha, Color.TRANSPARENT, backgroundColor);
            searchBoxShape.setColor(color);
        }
        // Reassigns the bar background only when the drawable actually changes, which avoids
        // resetting it on every scroll step.
        if (binding.layoutTitleBar.getBackground() != currentBarBackground)
            binding.layoutTitleBar.setBackground(currentBarBackground);
        // Set again each time because searchBoxShape was recoloured in place above.
        binding.layoutSearch.setBackground(searchBoxShape);

        // Labels and icons blend from white at alpha 0 to common_w1 at alpha 1; at 0.5 they get
        // the colour midway between the two ARGB values.
        int interpolatedColor = (int) argbEvaluator.evaluate(alpha, Color.WHITE, textColorSelected);
        binding.tvOption1.setTextColor(interpolatedColor);
        binding.tvOption2.setTextColor(interpolatedColor);
        binding.tvOption3.setTextColor(interpolatedColor);
        binding.tvOption4.setTextColor(interpolatedColor);
        binding.tvOption5.setTextColor(interpolatedColor);
        binding.ivSearch.setColorFilter(interpolatedColor);
        binding.ivDownload.setColorFilter(interpolatedColor);
        // 计算颜色插值,文字标题
        int secondaryInterpolatedColor = (int) argbEvaluator.evaluate(alpha, Color.WHITE, textColorSecondary);
        // The search hint blends the same way, toward common_w3.
        binding.tvSearchHint.setTextColor(secondaryInterpolatedColor);
    }

    private void refreshDownloadBadge() {
        // The badge shows the number of entries in the download list; a null or empty list hides
        // it.
        ArrayList<DownloadItem> items = DownloadManager.getDownloadList();
        if (items != null && items.size() > 0) {
            binding.tvDownloadCount.setVisibility(View.VISIBLE);
            binding.tvDownloadCount.setText(Integer.toString(items.size()));
            // The tab badge on MainActivity is raised only while the stored tip state is 0, and
            // the state is then set to 1, so later refreshes do not raise it again. This requires
            // the host activity to be MainActivity.
            if (AccountManager.getInstance().getDownloadTipState() == 0) {
                ((MainActivity) getActivity()).setTabBadge(4, true);
                AccountManager.getInstance().setDownloadTipState(1);
            }
        } else {
            binding.tvDownloadCount.setVisibility(View.GONE);
        }
    }

    private void updateNoticeVisibility() {
        // The red dot is visible only while MessageCenter reports a new message under key 6.
        binding.tvRedDot.setVisibility(MessageCenter.getInstance().hasNewMessage(6) ? View.VISIBLE : View.GONE);
    }
}
