/*
 * Shows claimable coupons and lets a logged-in user redeem one from its row button. bindItem
 * writes each coupon's texts, styles the button by state and stores the coupon on the button as
 * its tag. The click handler reads that tag back and, for state 1 only, asks the CouponPresenter
 * to redeem it by id. Users who are not logged in are sent to the login screen instead.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.CouponInfo;

import app.binding.GameCouponItemBinding;

import account.UserSession;

import app.presenter.CouponPresenter;

import app.ui.helper.Navigator;

import app.util.MathUtils;

import app.util.TextFormatter;

import recycler.BaseItemAdapter;

import app.base.BaseRecyclerAdapter;

public class CouponAdapter extends BaseRecyclerAdapter<CouponInfo, GameCouponItemBinding> {

    private final CouponPresenter actionListener;

    public CouponAdapter(CouponPresenter presenter) {
        this.actionListener = presenter;
        addChildClickListener(R.id.tv_button, new BaseItemAdapter.ItemClickListener<CouponInfo>() {
            @Override
            public void onItemClick(View view, int position, CouponInfo item) {
                if (!UserSession.isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                // The coupon comes from the tag set in bindItem rather than from the listener's
                // item argument, so bindItem must have run for that button before a click can
                // redeem.
                CouponInfo tag = (CouponInfo) view.getTag();
                if (tag != null && tag.getState() == 1) {
                    actionListener.redeemCoupon(String.valueOf(tag.getCouponId()));
                }
            }
        });
    }

    @Override
    public String getItemKey(CouponInfo item) {
        return "" + item.getCouponId();
    }

    @Override
    public void bindItem(GameCouponItemBinding binding, CouponInfo item, int position) {
        if (item == null) {
            return;
        }
        binding.money.setText("" + item.getMoney());
        binding.mDescText.setText(item.getMoneyLevelDesc());
        binding.title.setText(item.getCouponName());
        binding.contentText1.setText(item.getDesc1());
        TextFormatter.setFormattedText(binding.contentText2, 1, item.getDesc2());
        // States 1 and 2 get the available and unavailable backgrounds with white text, and any
        // other state gets the grey "none" style.
        if (item.getState() == 1) {
            binding.button.setBackgroundResource(R.drawable.app_img_bt_coupon_available);
            binding.button.setTextColor(Color.WHITE);
        } else if (item.getState() == 2) {
            binding.button.setBackgroundResource(R.drawable.app_img_bt_coupon_unavailable);
            binding.button.setTextColor(Color.WHITE);
        } else {
            binding.button.setBackgroundResource(R.drawable.app_img_bt_coupon_none);
            binding.button.setTextColor(Color.parseColor("#999999"));
        }
        binding.button.setText(item.getStateDesc());
        binding.button.setTag(item);
        binding.progressDesc.setText(item.getLeftDesc());

        // Progress is the left count over the total count as a percentage. MathUtils.divide is
        // given a scale of 2, and its quotient is multiplied by 100 and rounded, so a quotient of
        // 0.31 gives 31. A zero or negative total or left count keeps the bar at 0 and never
        // divides.
        int max = item.getTotalNum();
        int progress = item.getLeftNum();
        int percent = 0;
        if (max > 0 && progress > 0) {
            double progressDouble = Double.parseDouble("" + progress);
            double maxDouble = Double.parseDouble("" + max);
            double divide = MathUtils.divide(progressDouble, maxDouble, 2);
            percent = (int) Math.round(divide * 100);
        }
        binding.progressBar.setProgress(percent);
    }
}
