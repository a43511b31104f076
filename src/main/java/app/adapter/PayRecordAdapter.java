/*
 * Lists payment records and lets each row expand or collapse its detail section on tap.
 */
package app.adapter;

import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.PayRecordInfo;

import app.base.BaseRecyclerAdapter;
import app.binding.ItemChargeHistoryBinding;

/**
 * Payment History
 */
public class PayRecordAdapter extends BaseRecyclerAdapter<PayRecordInfo, ItemChargeHistoryBinding> {

    public PayRecordAdapter() {
        super();
        // A tap on the info area toggles that row's details through the holder stored in the
        // tapped view's tag.
        addChildClickListener(R.id.layout_info, PayRecordAdapter::toggleInfo);
    }

    private static void toggleInfo(View view, int position, PayRecordInfo payRecordInfo) {
        // The tag is set in onBindItem, so the toggle works only on a view that was bound before
        // the tap.
        ItemChargeHistoryBinding binding = (ItemChargeHistoryBinding) view.getTag();

        // Expanded state lives only in the detail view's visibility: visible collapses it and
        // shows the down arrow, and anything else expands it and shows the up arrow.
        if (binding.detailLayout.getVisibility() == View.VISIBLE) {
            binding.detailLayout.setVisibility(View.GONE);
            binding.expandIconView.setImageResource(R.drawable.app_ic_arrow_down);
        } else {
            binding.detailLayout.setVisibility(View.VISIBLE);
            binding.expandIconView.setImageResource(R.drawable.app_ic_arrow_up);
        }
    }

    @Override
    public void onBindItem(ItemChargeHistoryBinding holder, PayRecordInfo data, int position) {
        if (data != null) {
            holder.timeView.setText(data.getTimeStr());
            // Concatenating with an empty string turns the amount into text.
            holder.moneyView.setText("" + data.getMoney());
            holder.payTypeView.setText(data.getPayTypeDesc());
            holder.targetTypeView.setText(data.getTargetDesc());
            holder.targetView.setText(data.getTip());
            holder.orderView.setText("订单号：" + data.getOrderId());

            // 展开/收起详情时从点击的视图取回 holder
            holder.infoLayout.setTag(holder);
        }
    }
}
