/*
 * Holds typed references to the views of the app_fragment_home_mine layout so callers skip
 * findViewById. inflate creates the layout, and bind looks up each required child by id and only
 * then calls the private constructor, so an instance exists only when every view was found. A
 * missing view stops binding with a NullPointerException naming the resource; nothing is cached or
 * shared between instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;

/**
 * Implementing ViewBinding lets code written against that interface take the layout through
 * getRoot.
 */
public final class AppFragmentHomeMineBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot.
     */
    @NonNull
    private final View rootView;
    /**
     * Each public field is assigned once in the constructor and is never null, because bind
     * refuses to construct when any lookup fails.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final View titleBar;
    public final ImageView ivHead;
    public final TextView tvNickname;
    public final View btnEdit;
    public final View llTabCoupon;
    public final View llTabGift;
    public final View llTabReserve;
    public final View llTabFavor;
    /**
     * Looked up under the ll_jz_coin id, so the field name and the id differ.
     */
    public final View llCoin;
    /**
     * Typed only as View, so bind accepts any widget the layout places under tv_coin_detail.
     */
    public final View tvCoinDetail;
    public final TextView tvCoin;
    public final TextView tvCouponNum;
    public final TextView tvGiftNum;
    public final TextView tvWarmNum;
    public final TextView tvFavorNum;
    /**
     * bind sets nothing on either list; adapters come from the caller.
     */
    public final RecyclerView rvMyService;
    public final RecyclerView rvOtherService;

    /**
     * Only stores references and runs no checks, which is why it is private and reached only
     * through bind after every lookup succeeded.
     */
    private AppFragmentHomeMineBinding(@NonNull View rootView, SwipeRefreshLayout refreshLayout, View titleBar, ImageView ivHead, TextView tvNickname, View btnEdit, View llTabCoupon, View llTabGift, View llTabReserve, View llTabFavor, View llCoin, View tvCoinDetail, TextView tvCoin, TextView tvCouponNum, TextView tvGiftNum, TextView tvWarmNum, TextView tvFavorNum, RecyclerView rvMyService, RecyclerView rvOtherService) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.ivHead = ivHead;
        this.tvNickname = tvNickname;
        this.btnEdit = btnEdit;
        this.llTabCoupon = llTabCoupon;
        this.llTabGift = llTabGift;
        this.llTabReserve = llTabReserve;
        this.llTabFavor = llTabFavor;
        this.llCoin = llCoin;
        this.tvCoinDetail = tvCoinDetail;
        this.tvCoin = tvCoin;
        this.tvCouponNum = tvCouponNum;
        this.tvGiftNum = tvGiftNum;
        this.tvWarmNum = tvWarmNum;
        this.tvFavorNum = tvFavorNum;
        this.rvMyService = rvMyService;
        this.rvOtherService = rvOtherService;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The outermost inflated view, the one a fragment returns as its content.
        return rootView;
    }

    @NonNull
    public static AppFragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to build LayoutParams from;
        // the three-argument form avoids that when the container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppFragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, so it returns the layout root rather than the
        // parent; attaching is then done by hand, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.app_fragment_home_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppFragmentHomeMineBinding bind(@NonNull View rootView) {
        // Declared outside the block so that, after a break, it still holds the id of the lookup
        // that failed.
        int id;
        // Lookups run in a fixed order and the first missing view breaks out, so later ids are
        // never tried and only one is reported.
        missingId: {
            id = R.id.refresh_layout;
            // findChildViewById searches below rootView, not rootView itself, and its result is
            // cast to the declared type, so a view of another class under this id throws
            // ClassCastException instead of reaching the missing-view message.
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) break missingId;
            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) break missingId;
            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) break missingId;
            id = R.id.btn_edit;
            View btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) break missingId;
            id = R.id.ll_tab_coupon;
            View llTabCoupon = ViewBindings.findChildViewById(rootView, id);
            if (llTabCoupon == null) break missingId;
            id = R.id.ll_tab_gift;
            View llTabGift = ViewBindings.findChildViewById(rootView, id);
            if (llTabGift == null) break missingId;
            id = R.id.ll_tab_reserve;
            View llTabReserve = ViewBindings.findChildViewById(rootView, id);
            if (llTabReserve == null) break missingId;
            id = R.id.ll_tab_favor;
            View llTabFavor = ViewBindings.findChildViewById(rootView, id);
            if (llTabFavor == null) break missingId;
            id = R.id.ll_jz_coin;
            View llCoin = ViewBindings.findChildViewById(rootView, id);
            if (llCoin == null) break missingId;
            id = R.id.tv_coin_detail;
            View tvCoinDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinDetail == null) break missingId;
            id = R.id.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) break missingId;
            id = R.id.tv_coupon_num;
            TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponNum == null) break missingId;
            id = R.id.tv_gift_num;
            TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftNum == null) break missingId;
            id = R.id.tv_warm_num;
            TextView tvWarmNum = ViewBindings.findChildViewById(rootView, id);
            if (tvWarmNum == null) break missingId;
            id = R.id.tv_favor_num;
            TextView tvFavorNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFavorNum == null) break missingId;
            id = R.id.rv_my_service;
            RecyclerView rvMyService = ViewBindings.findChildViewById(rootView, id);
            if (rvMyService == null) break missingId;
            id = R.id.rv_other_service;
            RecyclerView rvOtherService = ViewBindings.findChildViewById(rootView, id);
            if (rvOtherService == null) break missingId;
            // Reached only when all eighteen lookups found a view.
            return new AppFragmentHomeMineBinding(rootView, refreshLayout, titleBar, ivHead, tvNickname, btnEdit, llTabCoupon, llTabGift, llTabReserve, llTabFavor, llCoin, tvCoinDetail, tvCoin, tvCouponNum, tvGiftNum, tvWarmNum, tvFavorNum, rvMyService, rvOtherService);
        }
        // getResourceName gives the full name with package and type, so a missing tv_coin yields a
        // name ending in id/tv_coin.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown from bind itself, so a layout lacking a required view fails at binding time
        // rather than on later use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
