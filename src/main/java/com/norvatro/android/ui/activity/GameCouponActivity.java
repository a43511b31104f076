/*
 * Lists coupons for one app, whose ID comes from the launching intent and is passed to the
 * presenter. When a coupon is redeemed, its row is updated in place: its state and label change,
 * and its remaining count and percent drop by one. A title-bar button opens the user's own
 * coupons, or sends the user to login first if no one is logged in.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListActivity;
import com.norvatro.android.data.entity.CouponInfo;

import app.adapter.CouponAdapter;
import app.presenter.CouponPresenter;
import app.ui.helper.Navigator;

import account.UserSession;

public class GameCouponActivity extends BaseListActivity<CouponPresenter, CouponInfo>
        implements CouponPresenter.CouponView, View.OnClickListener {

    public static String EXTRA_APP_ID = "appid";

    /**
     * "0" is only a default. getStringExtra overwrites it, with null if the extra is absent.
     */
    private String appId = "0";

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        if(getIntent() != null) {
            appId = getIntent().getStringExtra(EXTRA_APP_ID);
        }
    }

    @Override
    public void onCouponRedeemed(String couponId) {
        if(!TextUtils.isEmpty(couponId) && adapter != null) {
            int pos = adapter.indexOfId(couponId);
            if(pos != -1) {
                CouponInfo item = adapter.findItemById(couponId);
                if(item != null) {
                    item.setState(2);
                    item.setStateDesc("已领取");
                    // The count is only decremented while positive, so it never goes below zero.
                    // The percent is then recomputed from the new count.
                    if(item.getLeftNum() > 0) {
                        item.setLeftNum(item.getLeftNum() - 1);
                        item.setLeftDesc("剩余" + calcLeftPercent(item.getTotalNum(), item.getLeftNum()) + "%");
                    }
                    adapter.notifyItemChanged(pos, item);
                }
            }
        }
    }

    @Override
    public String getLoadingText() {
        return "暂无代金券哦！";
    }

    @Override
    protected CouponAdapter createAdapter() {
        return new CouponAdapter(presenter);
    }

    public int calcLeftPercent(int numTotal, int numLeft) {
        // The result is truncated toward zero; for example, 37 left of 200 gives 18.5, which shows
        // as 18. Math.max clamps any negative result to 0.
        int num = (int)(((double)numLeft/numTotal) * 100);
        return Math.max(num, 0);
    }

    @Override
    public CouponPresenter createPresenter() {
        return new CouponPresenter(this, appId);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_title_text_btn) {
            // A user who is not logged in gets a toast and the login screen instead of the coupon
            // list.
            if(!UserSession.isLoggedIn()) {
                showToast("请先登录");
                Navigator.openLogin();
                return;
            }
            Navigator.openMyCoupons(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("代金券");
        refreshLayout.setBackgroundResource(R.color.common_transparent);
        // The shared title-bar text button is shown, relabelled, shrunk and wired to this
        // activity's onClick.
        TextView titleBtn = findViewById(R.id.tv_title_text_btn);
        titleBtn.setVisibility(View.VISIBLE);
        titleBtn.setText("我的代金券");
        titleBtn.setTextSize(11.0F);
        titleBtn.setOnClickListener(this);
    }
}
