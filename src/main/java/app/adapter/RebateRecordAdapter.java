/*
 * Shows rebate history rows with app name, role name, amount and time, and styles the apply button
 * by the record's state.
 */
package app.adapter;

import com.norvatro.android.data.entity.RebateRecordInfo;

import app.binding.RebateHistoryItemBinding;

import app.base.BaseRecyclerAdapter;

public class RebateRecordAdapter extends BaseRecyclerAdapter<RebateRecordInfo, RebateHistoryItemBinding> {

    @Override
    public void bindItem(RebateHistoryItemBinding binding, RebateRecordInfo item, int position) {
        if (item == null) {
            return;
        }
        binding.tvTitle.setText(item.getAppName());
        binding.tvRoleName.setText("角色名称：" + item.getRoleName());
        // An amount of 12.5 shows as "+12.5元".
        binding.tvMoney.setText("+" + item.getMoney() + "元");
        binding.tvTime.setText(item.getInsertTime());
        // State 0 shows the state text on a disabled, unselected button, state 1 on an enabled,
        // unselected one and state 2 on an enabled, selected one. Any other state returns without
        // touching the button.
        int state = item.getState();
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    return;
                }
                binding.applyButton.setText(item.getStateDesc());
                binding.applyButton.setEnabled(true);
                binding.applyButton.setSelected(true);
                return;
            } else {
                binding.applyButton.setText(item.getStateDesc());
                binding.applyButton.setEnabled(true);
            }
            binding.applyButton.setSelected(false);
        } else {
            binding.applyButton.setText(item.getStateDesc());
            binding.applyButton.setEnabled(false);
            binding.applyButton.setSelected(false);
        }
    }
}
