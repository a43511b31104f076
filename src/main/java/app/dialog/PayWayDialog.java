/*
 * Bottom-anchored payment dialog that shows an amount, lets the user pick one of two pay methods
 * (codes 1 and 2) and passes the chosen code to a listener. The constructor runs initView, which
 * inflates and styles the layout, wires clicks and then calls showGuideTip. When the shared guide
 * flag and a guide text are both set, showGuideTip covers the dialog with shades and disables the
 * other controls until the guide's close icon calls resetGuide. onClick routes taps. selectPayWay
 * toggles the selectedPayWay state, and the pay button reads that state before notifying the
 * listener and dismissing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.ScaleDrawableTextView;
import com.norvatro.android.ui.widget.button.AlphaTextView;

import app.data.AppConstants;
import helper.GuideManager;
import util.ToastUtils;
import util.AppUtils;

/**
 * Views exist as soon as the constructor returns, so setMoney and setOnPayConfirmListener can be
 * chained right after construction and before show().
 */
public class PayWayDialog extends Dialog implements View.OnClickListener {
    
    private ImageView closeButton;
    private TextView moneyText;
    private ConstraintLayout wechatLayout;
    private ImageView wechatState;
    private TextView wechatTip;
    private ConstraintLayout alipayLayout;
    private ImageView alipayState;
    private AlphaTextView payButton;
    private OnPayConfirmListener listener;
    /**
     * Only selectPayWay changes this value, and the pay button refuses to proceed while it is -1.
     */
    private int selectedPayWay = -1; // -1:未选中, 1:微信, 2:支付宝
    
    private ScaleDrawableTextView guideTipText;
    private ImageView guideCloseButton;
    private ImageView guideArrow;
    private View topShade, bottomShade;
    
    public PayWayDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
        initView();
    }
    
    /**
     * Each channel runs from 0 to 1 and is scaled to 0–255 and rounded by adding 0.5 before the
     * int cast truncates it. For example, alpha 0.6 gives 0.6*255 = 153.0, then 153.5, then 153
     * (0x99), so black becomes 0x99000000. Inputs above 1 would spill bits into the next channel.
     */
    private int toArgb(float alpha, float red, float green, float blue) {
        return (int) ((alpha * 255.0f) + 0.5f) << 24 |
               (int) ((red * 255.0f) + 0.5f) << 16 |
               (int) ((green * 255.0f) + 0.5f) << 8 |
               (int) ((blue * 255.0f) + 0.5f);
    }
    
    /**
     * Undoes everything showGuideTip set. It clears the shared guide flag, hides the overlay views
     * and re-enables the four controls that were disabled.
     */
    private void resetGuide() {
        GuideManager.getInstance().setShowGuide(false);
        guideTipText.setVisibility(View.GONE);
        guideCloseButton.setVisibility(View.GONE);
        guideArrow.setVisibility(View.GONE);
        topShade.setVisibility(View.GONE);
        bottomShade.setVisibility(View.GONE);
        closeButton.setEnabled(true);
        wechatLayout.setEnabled(true);
        alipayLayout.setEnabled(true);
        payButton.setEnabled(true);
    }

    private Drawable createRoundedBackground(int color, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        // GradientDrawable takes an x and a y radius for each corner, clockwise from top-left, so
        // each value is given twice.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setColor(color);
        return drawable;
    }

    private void initView() {
        setContentView(R.layout.app_dialog_pay_way_bottom);
        
        View clDialog = findViewById(R.id.cl_dialog);
        // Only the top corners get a 10dp radius, because the dialog sits flush against the bottom
        // of the screen.
        clDialog.setBackground(createRoundedBackground(getContext().getResources().getColor(R.color.common_white), AppUtils.dp2px(10.0f), AppUtils.dp2px(10.0f), 0, 0));
        
        closeButton = findViewById(R.id.iv_dialog_close);
        moneyText = findViewById(R.id.tv_money);
        wechatLayout = findViewById(R.id.cl_wechat);
        wechatState = findViewById(R.id.iv_wechat_state);
        wechatTip = findViewById(R.id.tv_wechat_tip);
        alipayLayout = findViewById(R.id.cl_alipay);
        alipayState = findViewById(R.id.iv_alipay_state);
        payButton = findViewById(R.id.btn_pay);
        guideTipText = findViewById(R.id.tv_guide_tip);
        guideCloseButton = findViewById(R.id.iv_guide_close);
        guideArrow = findViewById(R.id.iv_guide_arrow);
        topShade = findViewById(R.id.v_shade_top);
        bottomShade = findViewById(R.id.v_shade_bottom);
        
        // 组合微信提示文字
        StringBuilder wechatTipText = new StringBuilder();
        // Joins the two tip strings with a newline only when both are non-empty. If only the extra
        // part is set, it appears with no leading blank line, and if neither is set the tip text
        // is empty.
        if (!TextUtils.isEmpty(AppConstants.wechatPayTip)) {
            wechatTipText.append(AppConstants.wechatPayTip);
        }
        if (!TextUtils.isEmpty(AppConstants.wechatPayTipExtra)) {
            if (!TextUtils.isEmpty(wechatTipText.toString())) {
                wechatTipText.append("\n");
            }
            wechatTipText.append(AppConstants.wechatPayTipExtra);
        }
        wechatTip.setText(wechatTipText.toString());
        
        Window window = getWindow();
        // This dimAmount is read later by showGuideTip to colour the shades, so these attributes
        // must be set before that call.
        if (null != window) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            attributes.dimAmount = 0.6f;
            window.setAttributes(attributes);
        }
        
        // The back key and outside taps do nothing. The dialog closes only through the close icon
        // or a confirmed payment.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        
        closeButton.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        guideCloseButton.setOnClickListener(this);
        
        // Runs last, because it needs the views found above and the dim amount just set.
        showGuideTip();
    }
    
    private void showGuideTip() {
        boolean isGuide = GuideManager.getInstance().isShowGuide();
        String guide = AppConstants.payGuideTip;
        Window window = getWindow();
        if (null != window && null != window.getAttributes()) {
            float dimAmount = window.getAttributes().dimAmount;
            // The shades use the same alpha as the window dim, so the covered area looks like the
            // dimmed background. The top shade repeats the dialog's rounded top corners.
            if (isGuide && !TextUtils.isEmpty(guide)) {
                int shadeColor = toArgb(dimAmount, 0.0f, 0.0f, 0.0f);
                topShade.setBackground(createRoundedBackground(shadeColor, AppUtils.dp2px(10.0f), AppUtils.dp2px(10.0f), 0, 0));
                bottomShade.setBackgroundColor(shadeColor);

                guideTipText.setText(guide);
                guideTipText.setVisibility(View.VISIBLE);
                guideCloseButton.setVisibility(View.VISIBLE);
                guideArrow.setVisibility(View.VISIBLE);
                topShade.setVisibility(View.VISIBLE);
                bottomShade.setVisibility(View.VISIBLE);

                // 禁用其他控件
                closeButton.setEnabled(false);
                // After this only the guide's close icon responds, and resetGuide is the one place
                // these controls are enabled again.
                wechatLayout.setEnabled(false);
                alipayLayout.setEnabled(false);
                payButton.setEnabled(false);
            }
        }
    }
    
    /**
     * An amount of zero or less leaves the layout's existing text unchanged. For 30 the text reads
     * 金额¥30元 with "¥30" in orange.
     */
    public PayWayDialog setMoney(int money) {
        if (money > 0) {
            moneyText.setText(Html.fromHtml("金额" + "<font color='#FF9000'>¥" + money + "</font>" + "元"));
        }
        return this;
    }
    
    public PayWayDialog setOnPayConfirmListener(OnPayConfirmListener listener) {
        this.listener = listener;
        return this;
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        
        if (id == R.id.cl_wechat) {
            selectPayWay(1);
            
        } else if (id == R.id.cl_alipay) {
            selectPayWay(2);
            
        } else if (id == R.id.btn_pay) {
            // With nothing selected the tap only shows a toast, and the dialog stays open.
            if (selectedPayWay == -1) {
                ToastUtils.show("请选择支付方式");
                return;
            }
            // Without a listener the dialog still dismisses, but no one is told the chosen method.
            if (listener != null) {
                listener.onPayConfirm(selectedPayWay);
            }
            dismiss();
            
        } else if (id == R.id.iv_dialog_close) {
            dismiss();

        } else if (id == R.id.iv_guide_close) {
            // Closes only the guide overlay, and the dialog itself stays open.
            resetGuide();
        }
    }
    
    /**
     * Tapping the method that is already selected clears the selection back to -1. Tapping the
     * other method selects it and resets the first one's icon. For example, 1 then 2 leaves 2, and
     * tapping 2 again leaves -1. Values other than 1 and 2 are ignored.
     */
    private void selectPayWay(int payWay) {
        if (payWay == 1) {
            // 选择微信
            if (selectedPayWay == payWay) {
                selectedPayWay = -1;
                wechatState.setBackgroundResource(R.drawable.app_ic_pay_way_dialog_un_selected);
            } else {
                selectedPayWay = payWay;
                wechatState.setBackgroundResource(R.drawable.app_ic_pay_way_dialog_selected);
                alipayState.setBackgroundResource(R.drawable.app_ic_pay_way_dialog_un_selected);
            }
        } else if (payWay == 2) {
            // 选择支付宝
            if (selectedPayWay == payWay) {
                selectedPayWay = -1;
                alipayState.setBackgroundResource(R.drawable.app_ic_pay_way_dialog_un_selected);
            } else {
                selectedPayWay = payWay;
                alipayState.setBackgroundResource(R.drawable.app_ic_pay_way_dialog_selected);
                wechatState.setBackgroundResource(R.drawable.app_ic_pay_way_dialog_un_selected);
            }
        }
    }
    
    public interface OnPayConfirmListener {
        /**
         * 确认支付
         * @param payWay 支付方式：1-微信，2-支付宝
         */
        void onPayConfirm(int payWay);
    }
}
