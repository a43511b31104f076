/*
 * List presenter for command 10703 that adds the coupon type given at construction to the request
 * parameters under the key "type".
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.CouponInfo;

import java.util.LinkedHashMap;

public class CouponListRequest
        extends BaseListPresenter<CouponListRequest.CouponListView, CouponInfo> {
    /**
     * Fixed for the presenter's whole life; a different coupon type needs a new instance.
     */
    private int couponType;

    public interface CouponListView extends ListView<CouponInfo> {
    }

    public CouponListRequest(CouponListView l, int couponType) {
        super(l);
        this.couponType = couponType;
    }

    @Override
    protected int getCmd() {
        return 10703;
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> params) {
        params.put("type", couponType);
        return params;
    }
}
