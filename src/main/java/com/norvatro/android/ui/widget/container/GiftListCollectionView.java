/*
 * Lists GiftInfo entries and handles the button in each row. createAdapter binds each entry by its
 * type and state, choosing the button text, whether the button is enabled, and whether the code or
 * the remaining-share bar is visible. The constructors register a btn_get child click that goes to
 * handleAction, which reads the same type and state. Type 3 opens customer service, state 2 copies
 * the code, and state 1 lets a logged-in user claim through the OnActionListener set by
 * setActionCallback.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import recycler.BaseItemAdapter;
import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

import com.norvatro.android.data.entity.GiftInfo;

import account.UserSession;

import app.ui.helper.Navigator;

import app.binding.GiftItemBinding;

import util.AppUtils;

import util.ToastUtils;

/**
 * 游戏礼包
 */
public class GiftListCollectionView extends ItemCollectionView<GiftInfo,
        ItemViewHolder<GiftItemBinding>> {

    /**
     * Stays null until setActionCallback is called. A claim click with no callback does nothing.
     */
    private OnActionListener actionCallback;

    public GiftListCollectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // This must run after super, because it uses the inherited adapter field.
        registerActions();
    }

    public GiftListCollectionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        registerActions();
    }

    private void handleAction(View view, int position, GiftInfo info) {
        if (info != null) {
            // Type is checked before state, so a type 3 gift goes to customer service whatever its
            // state. This matches the button text set in bindData.
            if (info.getType() == 3) {
                Navigator.toCustomerService();
            } else if (info.getState() == 2) {
                AppUtils.copyToClipboard(info.getGiftCode());
                ToastUtils.show("已复制");
            } else if (info.getState() == 1) {
                // Claiming needs a login. A logged-out user is sent to login with a prompt, and
                // the callback is not called.
                if (!UserSession.isLoggedIn()) {
                    Navigator.toLogin();
                    ToastUtils.show("请先登录");
                } else if (this.actionCallback != null) {
                    this.actionCallback.onAction(this, info);
                }
            }
        }
    }

    private void registerActions() {
        // Only clicks on the btn_get child reach handleAction, which receives that row's position
        // and GiftInfo.
        this.adapter.addChildClickListener(com.norvatro.android.R.id.btn_get, (view, position, info) -> {
            this.handleAction(view, position, info);
        });
    }


    @Override
    protected BaseItemAdapter<GiftInfo, ItemViewHolder<GiftItemBinding>> createAdapter() {
        return new BaseRecyclerAdapter<GiftInfo, GiftItemBinding>() {

            @Override
            public void bindData(GiftItemBinding binding, GiftInfo data, int position) {
                if (data != null) {
                    binding.tvName.setText(data.getGiftName());
                    binding.tvContent.setText(data.getGiftContent());
                    if (data.getType() == 3) {//特殊礼包
                        binding.layoutCode.setVisibility(View.GONE);
                        binding.layoutProgress.setVisibility(View.GONE);
                        binding.tvDesc.setVisibility(View.VISIBLE);
                        binding.tvDesc.setText(data.getDesc());
                        binding.btnGet.setEnabled(true);
                        binding.btnGet.setText("联系客服");
                    } else {
                        binding.tvDesc.setVisibility(View.GONE);
                        // States outside 1 to 3 leave the button and the code and progress areas
                        // as the recycled row had them.
                        switch (data.getState()) {
                            case 1://未领取
                                binding.btnGet.setEnabled(true);
                                binding.btnGet.setText("领取");
                                binding.layoutCode.setVisibility(View.GONE);
                                binding.layoutProgress.setVisibility(View.VISIBLE);
                                // The remaining percentage is truncated: 37 left of 120 gives 37 *
                                // 100 / 120 = 30.83, shown as 30%. With a count of 0 the float
                                // result is infinite or NaN, which the int cast turns into
                                // Integer.MAX_VALUE or 0.
                                int p = (int) (data.getRemain() * 100.0F / data.getCount());
                                binding.progressBar.setProgress(p);
                                binding.tvProgress.setText(String.format("%d%%", p));
                                break;
                            case 2://已领取
                                binding.btnGet.setEnabled(true);
                                binding.btnGet.setText("复制");
                                binding.layoutCode.setVisibility(View.VISIBLE);
                                binding.layoutProgress.setVisibility(View.GONE);
                                binding.tvCode.setText(data.getGiftCode());
                                break;
                            case 3://已领完
                                // The button is disabled, but the bar still shows the remaining
                                // share, computed the same way as for state 1.
                                binding.btnGet.setEnabled(false);
                                binding.btnGet.setText("已领完");
                                binding.layoutCode.setVisibility(View.GONE);
                                binding.layoutProgress.setVisibility(View.VISIBLE);
                                int p1 = (int) (data.getRemain() * 100.0F / data.getCount());
                                binding.progressBar.setProgress(p1);
                                binding.tvProgress.setText(String.format("%d%%", p1));
                                break;
                            default:
                                break;
                        }
                    }
                    // Every row except the last shows a divider, so for 3 gifts only position 2
                    // hides it.
                    if (position<getItemCount()-1){
                        binding.divider.setVisibility(View.VISIBLE);
                    }else{
                        binding.divider.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    /**
     * A tap on a row outside btn_get is ignored.
     */
    @Override
    public void onItemSelected(int position, GiftInfo data) {

    }

    public void setActionCallback(OnActionListener onActionListener) {
        actionCallback = onActionListener;
    }

    public interface OnActionListener {
        void onAction(GiftListCollectionView view, GiftInfo data);
    }
}
