/*
 * Shows recharge amounts as selectable tiles and keeps the ChargeActivity's pay button in step
 * with the selected one. The selected tile is the one whose id equals the id given to
 * setSelectedId. Binding that tile both marks its container selected and pushes its label to the
 * activity. Row taps go to the click listener passed in, with null items filtered out.
 */
package app.adapter;

import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.RechargeOptionInfo;
import com.norvatro.android.ui.activity.ChargeActivity;

import app.binding.RechargeOptionItemBinding;

import app.base.BaseRecyclerAdapter;

public class RechargeOptionAdapter extends BaseRecyclerAdapter<RechargeOptionInfo, RechargeOptionItemBinding> {

    private int selectedId;
    private final ChargeActivity chargeActivity;

    public RechargeOptionAdapter(ChargeActivity chargeActivity, View.OnClickListener clickListener) {
        this.chargeActivity = chargeActivity;
        addChildClickListener(R.id.layout_root_view, (view, position, item) -> {
            RechargeOptionAdapter.dispatchClick(clickListener, view, position, item);
        });
    }

    @Override
    public void bindItem(RechargeOptionItemBinding binding, RechargeOptionInfo item, int position) {

        if (item == null) {
            return;
        }

        binding.container.setSelected(selectedId == item.getId());
        binding.container.setTag(position);

        // A denomination of 30 gives the label "30元", and that same string is sent to
        // updatePayButton.
        String content = item.getDenomination() + "元";
        binding.content.setText(content);
        binding.tip.setVisibility(View.GONE);
        if (selectedId == item.getId()) {
            chargeActivity.updatePayButton(content);
        }
    }

    private static void dispatchClick(View.OnClickListener clickListener, View view, int position, RechargeOptionInfo item) {
        if (item == null) {
            return;
        }
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * Only stores the id; the tiles and the pay button change once the adapter rebinds them.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }
}
