/*
 * Lists a game's gifts and routes the row button by gift type and state. Logged-out users go to
 * login, type 3 opens the gift rules, state 2 asks the GameGiftActivity to use the gift code with
 * its method, and state 1 asks the GiftPresenter to claim the gift by id. bindItem sets the
 * button's label and enabled flag from the same state values.
 */
package app.adapter;

import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.GiftInfo;
import com.norvatro.android.ui.activity.GameGiftActivity;

import app.binding.GiftItemBinding;

import account.UserSession;

import app.presenter.GiftPresenter;

import app.ui.helper.Navigator;

import app.base.BaseRecyclerAdapter;

public class GiftAdapter extends BaseRecyclerAdapter<GiftInfo, GiftItemBinding> {

    private final GiftPresenter receiveListener;
    private final GameGiftActivity giftActivity;

    public GiftAdapter(GameGiftActivity activity, GiftPresenter presenter) {
        this.receiveListener = presenter;
        this.giftActivity = activity;
        addChildClickListener(R.id.btn_get, (view, position, item) -> {
            onReceiveClick(view, position, item);
        });
    }

    private void onReceiveClick(View view, int position, GiftInfo item) {
        if (!UserSession.isLoggedIn()) {
            Navigator.openLogin();
            return;
        }
        if (item != null) {
            // Type is checked before state, so a type 3 gift opens the rules whatever its state.
            if (item.getType() == 3) {
                Navigator.openGiftRule();

            } else if (item.getState() == 2) {
                if (giftActivity != null) {
                    giftActivity.useGiftCode(item.getGiftCode(), item.getMethod());
                }
            } else if (item.getState() == 1) {
                if (receiveListener != null) {
                    receiveListener.receiveGift(item.getId());
                }
            }
        }
    }

    @Override
    public String getItemKey(GiftInfo item) {
        return item.getId();
    }

    @Override
    public void bindItem(GiftItemBinding binding, GiftInfo item, int position) {
        if (item == null) {
            return;
        }
        binding.titleText.setText(item.getGiftName());
        binding.contentText.setText(item.getGiftContent());
        // State 1 is the only enabled state. States 2 and 5 each get their own label, and any
        // other value, such as 0 or 3, falls to the label given to every state besides 1, 2 and 5.
        int state = item.getState();
        String stateText;
        if (state == 1) {
            stateText = "领取";
            binding.button.setEnabled(true);
        } else if (state == 2) {
            stateText = "已领";
            binding.button.setEnabled(false);
        } else if (state != 5) {
            stateText = "已领完";
            binding.button.setEnabled(false);
        } else {
            stateText = "已过期";
            binding.button.setEnabled(false);
        }
        binding.button.setText(stateText);
    }
}
