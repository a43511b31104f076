package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norvatro.android.R;

import util.AppUtils;

/**
 * Tells that a payment went through, with its order number. Pay type 2 is a coin recharge.
 */
public class PayResultDialog extends BaseDialog {
    private final String orderId;
    private final int payType;
    private boolean dismissible = true;

    public PayResultDialog(Activity activity, String orderId, int payType) {
        super(activity);
        this.orderId = orderId;
        this.payType = payType;
        setTitle("支付成功");
        setPositiveButton("确定", null);
    }

    // false: only the button closes the dialog.
    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    @Override
    protected View createContentView() {
        TextView view = new TextView(context);
        int padding = AppUtils.dp2px(20.0F);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getResources().getColor(R.color.common_w1));
        view.setText((payType == 2 ? "充值成功" : "购买成功") + "\n订单号：" + orderId);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(dismissible);
    }
}
