/*
 * Runs the account page: a header with nickname, avatar, coin balance and four counters, a grid of
 * server-supplied service entrances, and a grid of four fixed entrances built locally.
 * onViewCreated wires the views and adapters, fills the header from UserSession, then asks the
 * presenter for MineInfo. showMineInfo later overwrites the header and replaces the service grid.
 * MessageCenter pushes unread changes through onMessageUpdate, which rewrites the badge of the
 * module-7 entrance; the listener is added in onViewCreated and removed in onDestroyView.
 * Pull-to-refresh, and a hidden-state change while logged in, both re-request the data.
 */
package app.bravelor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.norvatro.android.R;
import com.norvatro.android.data.entity.EntranceInfo;
import com.norvatro.android.data.entity.JumpInfo;
import com.norvatro.android.data.entity.MineInfo;
import com.norvatro.android.data.entity.UserInfo;
import com.norvatro.android.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.EntranceAdapter;
import app.adapter.SimpleEntranceAdapter;
import mvp.BaseFragment;
import app.binding.AppFragmentHomeMineBinding;
import config.AgreementUrls;
import account.UserSession;
import recycler.BaseItemAdapter;
import app.presenter.MineInfoReceiver;
import app.ui.helper.MessageCenter;
import app.ui.helper.Navigator;

public class MineFragment extends BaseFragment<MineInfoReceiver> implements MineInfoReceiver.MineInfoListener, MessageCenter.MessageListener, View.OnClickListener {
    /**
     * Assigned in inflateView; every view access below goes through it.
     */
    private AppFragmentHomeMineBinding binding;
    /**
     * Filled only from the server list in showMineInfo. It stays null until initRecyclerViews
     * runs, which is why updateUnreadBadge checks it.
     */
    private EntranceAdapter serviceAdapter;
    /**
     * Holds the four local entrances from loadStaticEntrances, so initRecyclerViews must create it
     * before that call.
     */
    private SimpleEntranceAdapter entranceAdapter;

    private void initRecyclerViews() {
        // Both grids use four columns, have nested scrolling turned off, and are not fixed-size,
        // so their height can change with the item count.
        binding.rvMyService.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        binding.rvMyService.setNestedScrollingEnabled(false);
        binding.rvMyService.setHasFixedSize(false);
        serviceAdapter = new EntranceAdapter();
        binding.rvMyService.setAdapter(serviceAdapter);
        // Taps on service entrances go through handleEntranceClick, which adds the login check
        // that the other grid does not have.
        serviceAdapter.setOnItemSelectListener((position, item) ->
                handleEntranceClick(position, item));
        binding.rvOtherService.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        binding.rvOtherService.setNestedScrollingEnabled(false);
        binding.rvOtherService.setHasFixedSize(false);
        entranceAdapter = new SimpleEntranceAdapter();
        binding.rvOtherService.setAdapter(entranceAdapter);
        // Dispatches on the JumpInfo type. Types 401 to 404, the ones loadStaticEntrances creates,
        // map to fixed destinations, and any other type goes to Navigator.jump. A null item or a
        // null actobj is ignored.
        entranceAdapter.setOnItemSelectListener(new BaseItemAdapter.OnItemSelectListener<EntranceInfo>() {
            @Override
            public void onItemSelected(int position, EntranceInfo item) {
                if (item != null && item.getActobj() != null) {
                    switch (item.getActobj().getType()) {
                        case 401:
                            Navigator.openCustomerService();
                            break;
                        case 402:
                        case 403:
                            String url;
                            // Types 402 and 403 share the web branch, and this check picks which
                            // page URL opens.
                            if (item.getActobj().getType() == 402) {
                                url = AgreementUrls.getDisclaimerUrl();
                            } else {
                                url = AgreementUrls.getAboutUrl();
                            }
                            Navigator.openWeb(url);
                            break;
                        case 404:
                            Navigator.openFeedback();
                            break;
                        default:
                            Navigator.jump(item.getActobj());
                            break;
                    }
                }
            }
        });
    }

    private void initViews() {
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_purple);
        // A pull only re-requests MineInfo, and showMineInfo is what stops the spinner.
        binding.refreshLayout.setOnRefreshListener(() -> refreshData());
        // Each header widget routes to onClick, which switches on the view id.
        binding.ivHead.setOnClickListener(this);
        binding.tvNickname.setOnClickListener(this);
        binding.btnEdit.setOnClickListener(this);
        binding.llTabCoupon.setOnClickListener(this);
        binding.llTabGift.setOnClickListener(this);
        binding.llTabReserve.setOnClickListener(this);
        binding.llTabFavor.setOnClickListener(this);
        binding.llCoin.setOnClickListener(this);
        binding.tvCoinDetail.setOnClickListener(this);
    }

    /**
     * Returns silently on a null item. For a logged-out user, only the service-centre entrance is
     * let through; anything else shows a toast and opens login instead of the target.
     */
    private void handleEntranceClick(int pos, EntranceInfo item) {
        if (item == null) {
            return;
        }
        // The type is 305 only when actobj is non-null. For example, a logged-out tap on a
        // type-305 entrance goes straight to Navigator.jump.
        boolean isServiceCenter = item.getActobj() != null && item.getActobj().getType() == 305;
        if (!UserSession.isLogin() && !isServiceCenter) {
            showToast("请先登录");
            Navigator.toLogin();
            return;
        }
        // Module 7 is the entrance whose badge updateUnreadBadge maintains. Its unread count is
        // cleared in MessageCenter before navigating.
        if (item.getModId() == 7) {
            MessageCenter.getInstance().clearUnread(7);
        }
        Navigator.jump(item.getActobj());
    }

    private void refreshData() {
        presenter.requestMineInfo();
    }

    /**
     * Builds four entrances with only a title, a default drawable and a JumpInfo type (401, 402,
     * 403, 404), matching the switch in entranceAdapter's listener. It is called once per view
     * creation, and each creation makes a fresh adapter, so the list is not appended twice.
     */
    private void loadStaticEntrances() {
        List<EntranceInfo> list = new ArrayList<>();
        EntranceInfo entrance = new EntranceInfo();
        entrance.setTitle("联系我们");
        entrance.setDefaultDrawableId(R.drawable.app_ic_mine_contact_us);
        JumpInfo info = new JumpInfo();
        info.setType(401);
        entrance.setActobj(info);

        EntranceInfo entrance2 = new EntranceInfo();
        entrance2.setTitle("免责声明");
        entrance2.setDefaultDrawableId(R.drawable.app_ic_mine_note);
        JumpInfo info2 = new JumpInfo();
        info2.setType(402);
        entrance2.setActobj(info2);

        EntranceInfo entrance3 = new EntranceInfo();
        entrance3.setTitle("关于示例");
        entrance3.setDefaultDrawableId(R.drawable.app_ic_mine_about_us);
        JumpInfo info3 = new JumpInfo();
        info3.setType(403);
        entrance3.setActobj(info3);


        EntranceInfo entrance4 = new EntranceInfo();
        entrance4.setTitle("问题反馈");
        entrance4.setDefaultDrawableId(R.drawable.app_ic_mine_feedback);
        JumpInfo info4 = new JumpInfo();
        info4.setType(404);
        entrance4.setActobj(info4);

        list.add(entrance);
        list.add(entrance2);
        list.add(entrance3);
        list.add(entrance4);
        entranceAdapter.addData(list);
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Resets then reapplies the immersive bar with dark status-bar font, padded for titleBar. It
     * runs on view creation and each time the fragment is shown again.
     */
    private void initStatusBar() {
        ImmersionBar.with(this).reset().titleBar(binding.titleBar).statusBarDarkFont(true).init();
    }

    /**
     * Acts only once the service grid has items. The module-7 count becomes the badge text: 5
     * gives "5", 120 gives "99+", and 0 clears it with null. Only that row is redrawn. In
     * onViewCreated it runs before initRecyclerViews, so on first creation the guard skips it.
     */
    private void updateUnreadBadge() {
        if (serviceAdapter != null && serviceAdapter.getData() != null && serviceAdapter.getData().size() > 0) {
            int count = MessageCenter.getInstance().getUnreadCount(7);
            EntranceInfo entranceInfo = serviceAdapter.getItemByModId(String.valueOf(7));
            if (count > 0) {
                entranceInfo.setUnReadNum(count > 99 ? "99+" : String.valueOf(count));
            } else {
                entranceInfo.setUnReadNum(null);
            }
            serviceAdapter.notifyItemChanged(serviceAdapter.getData().indexOf(entranceInfo));
        }
    }

    /**
     * When logged in, it fills the nickname, avatar, coins and edit button from UserSession but
     * leaves the four counters to showMineInfo. When logged out, it resets everything to defaults
     * and clears tab badge 4 on MainActivity.
     */
    private void updateUserInfo() {
        if (UserSession.isLogin()) {
            // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the user
            // name.
            String name = !TextUtils.isEmpty(UserSession.getNickName()) ? UserSession.getNickName() : UserSession.getUserName();
            binding.tvNickname.setText(name);
            // The default head drawable is both placeholder and error image, so a missing or
            // failing URL still shows an avatar.
            Glide.with(this).asBitmap().load(UserSession.getHeadUrl())
                    .placeholder(R.drawable.app_ic_head_default)
                    .error(R.drawable.app_ic_head_default)
                    .centerInside().into(binding.ivHead);
            binding.tvCoin.setText(UserSession.getCoinNum());
            binding.btnEdit.setVisibility(View.VISIBLE);
        } else {
            binding.tvNickname.setText("立即登录，畅玩全站");
            Glide.with(this).load(R.drawable.app_ic_head_default).into(binding.ivHead);
            binding.tvCoin.setText("0");
            binding.btnEdit.setVisibility(View.GONE);
            binding.tvCouponNum.setText("0");
            binding.tvGiftNum.setText("0");
            binding.tvWarmNum.setText("0");
            binding.tvFavorNum.setText("0");
            // The result of getActivity() is cast to MainActivity. The null check covers the case where it
            // returns null.
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.setTabBadge(4, false);
            }
        }
    }

    /**
     * Called by MessageCenter while this fragment is registered.
     */
    @Override
    public void onMessageUpdate() {
        updateUnreadBadge();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStatusBar();
        MessageCenter.getInstance().addListener(this);
        updateUnreadBadge();
        initViews();
        initRecyclerViews();
        updateUserInfo();
        loadStaticEntrances();
        presenter.requestMineInfo();
    }

    @Override
    public void onDestroyView() {
        // Counterpart of addListener in onViewCreated, so MessageCenter drops a destroyed view.
        super.onDestroyView();
        MessageCenter.getInstance().removeListener(this);
    }

    @Override
    protected View inflateView() {
        binding = AppFragmentHomeMineBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_mine;
    }


    @Override
    public void onUserInfoChanged() {
        // Drops callbacks that arrive when getActivity() is null or finishing, or when isDetached() holds, so no
        // views are touched then.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        updateUserInfo();
    }

    @Override
    public void showMineInfo(MineInfo info) {
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        binding.refreshLayout.setRefreshing(false);
        if (info == null) {
            return;
        }
        // Server user data overrides the header. Without it, the header falls back to UserSession
        // through updateUserInfo.
        UserInfo userInfo = info.getUserInfo();
        if (userInfo != null) {
            String name = !TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getNickName() : userInfo.getUserName();
            binding.tvNickname.setText(name);
            Glide.with(this)
                    .asBitmap()
                    .load(userInfo.getUserHeadUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.app_ic_head_default)
                    .into(binding.ivHead);

            // The coin text always comes from UserSession, never from MineInfo.
            binding.tvCoin.setText(UserSession.getCoinNum());
        } else {
            updateUserInfo();
        }
        binding.tvCouponNum.setText(String.valueOf(info.getCouponNum()));
        binding.tvGiftNum.setText(String.valueOf(info.getGiftNum()));
        binding.tvWarmNum.setText(String.valueOf(info.getWarmNum()));
        binding.tvFavorNum.setText(String.valueOf(info.getFavoriteNum()));

        // A null or empty list leaves the current grid as it is. A non-empty one replaces its
        // contents entirely.
        if (info.getMyServiceList() != null && info.getMyServiceList().size() > 0) {
            serviceAdapter.clearData();
            serviceAdapter.addData(info.getMyServiceList());
            serviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public MineInfoReceiver createPresenter() {
        return new MineInfoReceiver(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tab_coupon:
                Navigator.openMyCoupons(0);
                break;
            case R.id.ll_tab_gift:
                Navigator.openMyGifts();
                break;
            case R.id.ll_tab_reserve:
                Navigator.openMyReserves();
                break;
            case R.id.ll_tab_favor:
                Navigator.openMyFavorites();
                break;
            case R.id.ll_jz_coin:
                Navigator.openCoinCenter();
                break;
            case R.id.tv_coin_detail:
                Navigator.openCoinDetail();
                break;
            // The avatar, nickname and edit button all lead to the user-info page.
            case R.id.iv_head:
            case R.id.tv_nickname:
            case R.id.btn_edit:
                Navigator.openUserInfo();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initStatusBar();
        }
        if (UserSession.isLogin()) {
            presenter.requestMineInfo();
        }
    }
}
