/*
 * Builds the home recommendation page and keeps it in step with HomeDataPresenter. inflateView
 * creates the binding, and onViewCreated then runs initViews, which wires refresh, banner clicks,
 * the entry view and the parent's title fade before the presenter's first loadAll. The presenter
 * pushes each section back through the show methods, each of which hides its section on null or
 * empty data. Lifecycle and visibility callbacks all go through toggleMessageFlipping, which
 * starts or stops the message flipper together with module video autoplay.
 */
package app.bravelor;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.BannerAdapter;
import com.norvatro.android.data.entity.BannerInfo;
import com.norvatro.android.data.entity.ClassInfo;
import com.norvatro.android.data.entity.EntranceInfo;
import com.norvatro.android.data.entity.MessageInfo;
import com.norvatro.android.data.entity.ModuleAppListInfo;
import com.norvatro.android.ui.widget.StateNestedScrollView;
import com.norvatro.android.ui.widget.container.HomePageEntryView;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import mvp.BaseFragment;
import app.binding.HomeRecFragmentBinding;
import app.presenter.HomeDataPresenter;
import app.ui.helper.LoadingOverlay;
import app.ui.helper.Navigator;
import app.ui.helper.VideoAutoPlayHelper;
import util.AppUtils;

/**
 * Home recommendation page with banners, categories, user apps, entrances, a message flipper, and
 * modules that autoplay video.
 */
public class HomeRecommendFragment extends BaseFragment<HomeDataPresenter> implements HomeDataPresenter.HomeView {
    /**
     * Set in inflateView; initViews and the show methods dereference it without a check, so they
     * depend on the view already being inflated.
     */
    private HomeRecFragmentBinding binding;
    /**
     * Holds the last value passed to onHiddenChanged, so that onResume does not restart flipping and video while
     * hidden.
     */
    private boolean hidden;
    /**
     * Replaced only when showBanners gets a non-empty list, so it is always the last list actually
     * handed to the pager.
     */
    private List<BannerInfo> banners;
    private BannerViewPager<BannerInfo> bannerPager;
    /**
     * Overlay on the refresh layout that shows the loading and error states; it is created in
     * initViews before any load starts.
     */
    private LoadingOverlay statusHelper;

    /**
     * Converts dp to px, rounding to nearest. For example, 9.5 dp at density 3.0 gives 28.5 + 0.5,
     * which becomes 29 px.
     */
    private int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initViews() {
        statusHelper = new LoadingOverlay(binding.refreshLayout);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_purple);
        // The spinner settles 250 px from the top, and a 100 px pull triggers a refresh.
        binding.refreshLayout.setProgressViewOffset(false, 0, 250);
        binding.refreshLayout.setDistanceToTriggerSync(100);
        // Pull-to-refresh reloads every section, the same as the first load.
        binding.refreshLayout.setOnRefreshListener(() -> refreshData());
        AppUtils.setUnderlineText(binding.tvToGameHub, "逛逛游戏大厅>>");
        binding.tvToGameHub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openGameHall(1, null);
            }
        });

        binding.pageEntryView.setOnPageEntryRefreshListener(new HomePageEntryView.OnPageEntryRefreshListener() {
            @Override
            public void onPageEntryRefresh() {
                // Only the entrances are requested again here, and their result comes back through
                // showEntrances.
                presenter.loadEntrances();
            }
        });

        bannerPager = binding.viewBanner;
        // A banner click indexes into the list stored by showBanners. Clicks before any banners
        // arrive do nothing.
        bannerPager.setLifecycleRegistry(getLifecycle()).setAdapter(new BannerAdapter()).setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                if (banners != null) {
                    Navigator.jump(banners.get(position).getJumpData());
                }
            }
        }).create();

        // The result of getParentFragment() is cast to HomeFragment and receives the vertical scroll offset t.
        // The null check skips this when getParentFragment() returns null.
        HomeFragment homeFragment = (HomeFragment) getParentFragment();
        binding.viewScroll.setScrollListener(new StateNestedScrollView.ScrollListener() {
            @Override
            public void onScrollStateChanged(StateNestedScrollView.ScrollState state) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (homeFragment != null) {
                    // t is the current vertical scroll position. The parent fragment was looked up
                    // once, when initViews ran, so it is the parent at that moment.
                    homeFragment.updateTitleAlpha(t);
                }
            }
        });
        // The first load starts only after every listener and the overlay are in place.
        presenter.loadAll();
    }

    private void refreshData() {
        // The spinner started by the pull is stopped later by hideLoading or showError.
        presenter.loadAll();
    }

    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }

    /**
     * Stopping also pauses module video. Starting resumes autoplay in a posted runnable, after
     * pending layout. Calls made before inflateView are ignored.
     */
    private void toggleMessageFlipping(boolean flip) {
        if (binding == null) {
            return;
        }
        if (!flip) {
            binding.messageFlipper.stopFlipping();
            VideoAutoPlayHelper.getInstance().pauseVideo(binding.moduleContainer);
        } else {
            binding.messageFlipper.startFlipping();
            // binding is read when the runnable runs, which is after any pending layout of the
            // module views.
            binding.moduleContainer.post(new Runnable() {
                @Override
                public void run() {
                    VideoAutoPlayHelper.getInstance().autoPlay(binding.moduleContainer);
                }
            });
        }
    }

    /**
     * Rebuilds the flipper from scratch on every call. Messages with empty content are skipped,
     * and if none are left, the whole message bar is hidden.
     */
    @Override
    public void showMessages(ArrayList<MessageInfo> msgs) {
        // Old message views and flipping are cleared first, so a new call replaces the previous
        // set instead of appending to it.
        binding.messageFlipper.removeAllViews();
        binding.messageFlipper.stopFlipping();
        if (msgs != null && msgs.size() > 0) {
            for (MessageInfo info : msgs) {
                if (!TextUtils.isEmpty(info.getContent())) {
                    TextView tv = new TextView(binding.layoutMessage.getContext());
                    tv.setMaxLines(1);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    // Horizontal padding is 9.5 dp and vertical padding is 8.5 dp, converted with
                    // dp2px.
                    tv.setPadding(dp2px(9.5f), dp2px(8.5f), dp2px(9.5f), dp2px(8.5f));
                    tv.setTextColor(getResources().getColor(R.color.common_w5));
                    tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    tv.setText(info.getContent());
                    binding.messageFlipper.addView(tv);
                }
            }
            // Children are counted after filtering, because a non-empty list can still produce no
            // views. For example, three messages that all have empty content leave 0 children, and
            // the bar is hidden.
            if (binding.messageFlipper.getChildCount() > 0) {
                binding.layoutMessage.setVisibility(View.VISIBLE);
                binding.messageFlipper.startFlipping();
            } else {
                binding.layoutMessage.setVisibility(View.GONE);
            }
        } else {
            binding.layoutMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops flipping and pauses module video whenever the page leaves the foreground; onResume
        // restarts both unless the page is hidden.
        toggleMessageFlipping(false);
    }

    /**
     * Ends the refresh and hides the loading overlay once the data has arrived.
     */
    @Override
    public void hideLoading() {
        binding.refreshLayout.setRefreshing(false);
        statusHelper.hide();
    }

    @Override
    public void showBanners(ArrayList<BannerInfo> data) {
        // Stores the list for the click handler. Null or empty data only hides the pager and
        // leaves the previous list in banners.
        if (data != null && data.size() > 0) {
            this.banners = data;
            bannerPager.setVisibility(View.VISIBLE);
            bannerPager.refreshData(this.banners);
        } else {
            bannerPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void showClasses(ArrayList<ClassInfo> data) {
        if (data != null && data.size() > 0) {
            // Data is set before the container is shown. Empty data only hides it and leaves the
            // old items inside.
            binding.classContainer.setDatas(data);
            binding.classContainer.setVisibility(View.VISIBLE);
        } else {
            binding.classContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        statusHelper.showLoading();
    }

    @Override
    public void showApps(List<AppInfo> data) {
        if (data != null && data.size() > 0) {
            // The list is filled, but visibility is toggled on the surrounding layoutApps, so the
            // whole apps block disappears on empty data.
            binding.reGamePlayed.setDatas(data);
            binding.layoutApps.setVisibility(View.VISIBLE);
        } else {
            binding.layoutApps.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoginSuccess() {
        // The reload is skipped when AppUtils.isFragmentAvailable reports false for this fragment.
        if (AppUtils.isFragmentAvailable(this)) {
            // Only the sections tied to the user, apps and entrances, are reloaded; banners,
            // classes, messages and modules keep their data.
            presenter.loadApps();
            presenter.loadEntrances();
        }
    }

    /**
     * Flipping restarts only when the last onHiddenChanged call did not hide the page.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            toggleMessageFlipping(true);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // A pager's visibility hint drives the same toggle as onHiddenChanged but does not update
        // hidden, so onResume ignores it.
        toggleMessageFlipping(isVisible);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews uses binding, which inflateView has already set by this point.
        initViews();
    }

    @Override
    protected View inflateView() {
        binding = HomeRecFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void showEntrances(ArrayList<EntranceInfo> data) {
        if (data != null && data.size() > 0) {
            binding.pageEntryView.setDatas(data);
            binding.pageEntryView.setVisibility(View.VISIBLE);
        } else {
            binding.pageEntryView.setVisibility(View.GONE);
        }
    }

    @Override
    public HomeDataPresenter createPresenter() {
        return new HomeDataPresenter(this);
    }

    /**
     * Records hidden for onResume, then stops or starts flipping and video accordingly.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        toggleMessageFlipping(!hidden);
    }

    /**
     * Only hides the user apps. They are loaded again in onLoginSuccess.
     */
    @Override
    public void onLogout() {
        if (AppUtils.isFragmentAvailable(this)) {
            binding.layoutApps.setVisibility(View.GONE);
        }
    }

    @Override
    public void showModuleApps(ArrayList<ModuleAppListInfo> data) {
        if (data != null && data.size() > 0) {
            binding.moduleContainer.setDatas(data);
            binding.moduleContainer.setVisibility(View.VISIBLE);
            // Autoplay is posted so it runs after the new module views are laid out.
            binding.moduleContainer.post(new Runnable() {
                @Override
                public void run() {
                    VideoAutoPlayHelper.getInstance().autoPlay(binding.moduleContainer);
                }
            });
        } else {
            binding.moduleContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the spinner and shows the error overlay; tapping it reloads the home data.
     */
    @Override
    public void showError() {
        // The retry reuses loadAll, the same as pull-to-refresh, and the spinner is stopped in
        // case a pull started this load.
        statusHelper.showError((view) -> presenter.loadAll());
        binding.refreshLayout.setRefreshing(false);
    }
}
