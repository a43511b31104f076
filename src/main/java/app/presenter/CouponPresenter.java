/*
 * Lists coupons for one target app through BaseListPresenter with command 10701, adding the app id
 * as "toappid" to each list request. redeemCoupon sends command 10702. On success it tells the
 * view which coupon was redeemed and reloads the list. Login and logout broadcasts, registered in
 * addActions, also trigger a reload.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.CouponInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import callback.RequestCallback;
import util.AppUtils;
import http.HttpClient;
import http.ParamsBuilder;
import request.RequestBuilder;

/**
 * 描述: 优惠券Presenter
 */
public class CouponPresenter extends BaseListPresenter<CouponPresenter.CouponView, CouponInfo> {
    /**
     * Set once in the constructor and read by customizeParams on every list request.
     */
    private String targetAppId;

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> baseParams) {
        baseParams.put("toappid", targetAppId);
        return baseParams;
    }

    @Override
    protected int getCmd() {
        return 10701;
    }

    public CouponPresenter(CouponView view, String targetAppId) {
        super(view);
        this.targetAppId = targetAppId;
    }

    /**
     * Only the two login-state actions lead to refresh(). Any other action is left to the base
     * handling in super.
     */
    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent != null) {
            if ((TextUtils.equals(intent.getAction(), "com.norvatro.android.LOGOUT_SUCCESS")
                    || TextUtils.equals(intent.getAction(), "com.norvatro.android.LOGIN_SUCCESS"))) {
                refresh();
            }
        }
    }

    public interface CouponView extends BaseListPresenter.ListView<CouponInfo> {
        void onCouponRedeemed(String couponId);
    }

    /**
     * couponId is final because the success callback reports it back to the view. Both callbacks
     * return early when the view is no longer alive, so neither the toast nor the refresh runs for
     * a closed screen.
     */
    public void redeemCoupon(final String couponId) {
        HttpClient.getInstance()
                .execute(new RequestBuilder()
                        .setTag(tag)
                        .setParams(new ParamsBuilder()
                                .put("cmd", 10702)
                                .put("id", couponId)
                                .build())
                        .setCallback(10702, new RequestCallback<Object>() {
                            @Override
                            public void onFailure(String message) {
                                if (!AppUtils.isViewAlive(view)) return;
                                showToast(message);
                            }

                            @Override
                            public void onSuccess(Object data, String message) {
                                if (!AppUtils.isViewAlive(view)) return;
                                showToast(message);
                                view.onCouponRedeemed(couponId);
                                refresh();
                            }
                        })
                        .build());
    }

    /**
     * Registers the two actions that onReceive checks. Without them, refresh() would not run on
     * login or logout.
     */
    @Override
    protected void addActions(ArrayList<String> actions) {
        super.addActions(actions);
        actions.add("com.norvatro.android.LOGOUT_SUCCESS");
        actions.add("com.norvatro.android.LOGIN_SUCCESS");
    }
}
