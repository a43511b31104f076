/*
 * Lists bound accounts, one row per UserInfo, and forwards taps on a row's delete icon to an
 * optional OnDeleteListener together with the row position and item. The mode given at
 * construction picks the shown text: mode 1 shows the bound phone number, any other mode the user
 * name.
 */
package app.adapter;

import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.UserInfo;

import app.binding.BoundAccountItemBinding;

import app.base.BaseRecyclerAdapter;

public class BoundAccountAdapter extends BaseRecyclerAdapter<UserInfo, BoundAccountItemBinding> {

    private final int mode;

    public BoundAccountAdapter(int mode) {
        this.mode = mode;
        addChildClickListener(R.id.iv_delete, (view, position, item) -> {
            if (item != null) {
                onDeleteClick(view, position, item);
            }
        });
    }

    /**
     * Stays null until setOnDeleteListener is called, and delete taps before that do nothing.
     */
    private OnDeleteListener deleteListener;

    private void onDeleteClick(View view, int position, UserInfo item) {
        if (deleteListener != null) {
            deleteListener.onDelete(position, item);
        }
    }

    @Override
    public void bindItem(BoundAccountItemBinding binding, UserInfo item, int position) {
        if (item == null) {
            return;
        }
        // Only the last row hides its divider, so a row that becomes last after a list change
        // needs a rebind to drop it.
        binding.divider.setVisibility(position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
        binding.accountText.setText(mode == 1 ? item.getBindPhoneNum() : item.getUserName());
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(int position, UserInfo item);
    }
}
