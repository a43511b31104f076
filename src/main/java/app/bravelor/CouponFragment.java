/*
 * Lists coupons of one type. The type is an int passed in the arguments, defaults to 1, and is
 * given to both CouponListRequest, which loads the coupons, and CouponHistoryAdapter, which
 * renders them.
 */
package app.bravelor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListFragment;
import com.norvatro.android.data.entity.CouponInfo;

import app.presenter.CouponListRequest;
import app.adapter.CouponHistoryAdapter;

public class CouponFragment extends BaseListFragment<CouponListRequest, CouponInfo>
        implements CouponListRequest.CouponListView {

    private int couponType;

    public static Fragment newInstance(int type) {
        Fragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The null check skips the background colour when the list view is not present.
        if (recyclerView != null) {
            recyclerView.setBackgroundResource(R.color.view_bg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // couponType is read before super.onCreate so it is set if the base class builds the
        // adapter or presenter there. A missing key falls back to type 1, but missing arguments
        // altogether would throw.
        couponType = getArguments().getInt("type", 1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getLoadingText() {
        return "暂无代金券哦！";
    }

    @Override
    protected CouponHistoryAdapter createAdapter() {
        return new CouponHistoryAdapter(couponType);
    }

    @Override
    public CouponListRequest createPresenter() {
        return new CouponListRequest(this, couponType);
    }
}
