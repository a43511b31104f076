/*
 * Shows a user's own coupons in one of three looks chosen by the mode given at construction: mode
 * 1 shows a usable coupon with a button, mode 2 the used-stamp image and any other mode the
 * overdue-stamp image. Tapping the button follows the coupon's jump info if it has one, or else
 * opens the detail page of its app id. A coupon with neither does nothing.
 */
package app.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.CouponInfo;

import app.binding.ItemMyCouponBinding;

import app.ui.helper.Navigator;

import app.base.BaseRecyclerAdapter;

public class CouponHistoryAdapter extends BaseRecyclerAdapter<CouponInfo, ItemMyCouponBinding> {

    private int mode;

    public CouponHistoryAdapter(int mode) {
        this.mode = mode;
        addChildClickListener(R.id.tv_button, (view, position, item) -> {
            if (item != null) {
                if (item.getJumpInfo() != null) {
                    Navigator.openJump(item.getJumpInfo());
                } else if (!TextUtils.isEmpty(item.getAppid())) {
                    Navigator.openGameDetail(item.getAppid(), null);
                }
            }
        });
    }

    @Override
    public void bindItem(ItemMyCouponBinding binding, CouponInfo item, int position) {
        if (item == null) {
            return;
        }

        // The money gets a currency sign in front, and the span over index 0 to 1 draws only that
        // sign at half size while the amount keeps full size.
        SpannableString spannableString = new SpannableString("￥" + item.getMoney());
        spannableString.setSpan(new RelativeSizeSpan(0.5F), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.moneyView.setText(spannableString);
        binding.descView.setText(item.getMoneyLevelDesc());
        binding.titleView.setText(item.getCouponName());
        binding.content1View.setText(item.getDesc1());
        binding.content2View.setText(item.getDesc2());
        if (mode == 1) {
            binding.buttonView.setVisibility(View.VISIBLE);
            binding.couponStateView.setVisibility(View.GONE);
            binding.titleView.setTextColor(Color.parseColor("#333333"));
            binding.imageView.setImageResource(R.drawable.app_img_coupon_l_available);
            binding.buttonView.setText("去使用");
            binding.buttonView.setBackgroundResource(R.drawable.app_img_bt_coupon_available);
            binding.buttonView.setTextColor(Color.WHITE);
        } else {
            binding.buttonView.setVisibility(View.GONE);
            binding.couponStateView.setVisibility(View.VISIBLE);
            binding.titleView.setTextColor(Color.parseColor("#999999"));
            binding.imageView.setImageResource(R.drawable.app_img_coupon_l_unavailable);
            binding.couponStateView.setImageResource(mode == 2 ? R.drawable.app_img_coupon_r_used : R.drawable.app_img_coupon_r_overdate);
        }
    }
}
