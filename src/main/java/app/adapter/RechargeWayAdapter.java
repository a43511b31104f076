/*
 * Lists payment ways and shows the single selected row by its check box. Selecting a row stores
 * its position and rebinds the whole list, so the old row unchecks and the new one checks. Rows of
 * way type 34 also show a balance, and show a pay amount as well when the hint flag is on.
 */
package app.adapter;

import android.view.View;

import com.norvatro.android.data.entity.RechargeWayInfo;

import java.math.BigDecimal;

import app.binding.RechargeWayItemBinding;

import app.base.BaseRecyclerAdapter;

public class RechargeWayAdapter extends BaseRecyclerAdapter<RechargeWayInfo, RechargeWayItemBinding> {

    private int selectedPosition;
    private boolean showPayHint;
    private final Double payAmount = 0.0;
    private final Double balance = payAmount;

    public RechargeWayAdapter() {
        setOnSelectionChangedListener((int position, RechargeWayInfo item) -> {
            setSelectedPosition(position);
            notifyDataSetChanged();
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void bindItem(RechargeWayItemBinding binding, RechargeWayInfo item, int position) {
        if (item == null) {
            return;
        }
        binding.nameText.setText(item.getName());
        binding.iconImage.setImageResource(item.getDrawableId());
        // The check box is made non-clickable so that only row selection changes it.
        binding.checkBox.setClickable(false);
        binding.checkBox.setChecked(position == selectedPosition);
        binding.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        binding.balanceText.setVisibility(34 == item.getWayType() ? View.VISIBLE : View.GONE);
        binding.payAmountText.setVisibility((showPayHint && 34 == item.getWayType()) ? View.VISIBLE : View.GONE);
        // The balance goes through BigDecimal to drop trailing zeros, so 12.50 would show as 12.5
        // and 3.0 as 3.
        BigDecimal bigBal = new BigDecimal(String.valueOf(balance));
        String balStr = bigBal.stripTrailingZeros().toPlainString();
        binding.balanceText.setText("(" + "余额：" + balStr + ")");
        binding.payAmountText.setText("(" + "需支付：" + payAmount + ")");
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
