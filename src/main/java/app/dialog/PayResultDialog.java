/*
 * Shows the outcome of a paid order. On create it asks LoginHandler to send a request for the
 * order id. The handler's four LoginCallback methods each replace the dialog's text, always
 * followed by the order number. payType only picks the success wording, and dismissible decides
 * whether back or outside taps can close the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norvatro.android.R;

import app.presenter.LoginHandler;
import util.AppUtils;

/**
 * After the payment SDK reported an order paid: queries the server for its result (LoginHandler,
 * cmd 210) and shows it with the order number. A paid order refreshes the user's info (coins).
 * Pay type 2 is a coin recharge.
 */
public class PayResultDialog extends BaseDialog<LoginHandler> implements LoginHandler.LoginCallback {
    private final String orderId;
    private final int payType;
    /**
     * Applied in onCreate, so setDismissible must be called before show.
     */
    private boolean dismissible = true;
    private TextView messageView;

    public PayResultDialog(Activity activity, String orderId, int payType) {
        super(activity);
        this.orderId = orderId;
        this.payType = payType;
        setTitle("支付结果");
        setPositiveButton("确定", null);
    }

    // false: only the button closes the dialog.
    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    @Override
    protected View createContentView() {
        messageView = new TextView(context);
        int padding = AppUtils.dp2px(20.0F);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(context.getResources().getColor(R.color.common_w1));
        return messageView;
    }

    @Override
    protected LoginHandler createPresenter() {
        return new LoginHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(dismissible);
        // The request is sent once per onCreate, with the order id as its only argument.
        presenter.sendLoginRequest(orderId);
    }

    private void showMessage(String message) {
        // Example: showMessage("充值成功") for order 42 sets 充值成功, then a newline, then 订单号：42.
        messageView.setText(message + "\n订单号：" + orderId);
    }

    @Override
    public void showLoginProgress() {
        showMessage("正在查询支付结果...");
    }

    @Override
    public void showVerifyNeeded() {
        showMessage("查询支付结果超时，请稍后在充值记录中查看");
    }

    @Override
    public void showLoginError(String error) {
        showMessage(error);
    }

    @Override
    public void showLoginSuccess(int userId, int status, String nickname, String askSignData) {
        // The user id, status, nickname and sign data are ignored, and any payType other than 2 is
        // worded as a purchase.
        showMessage(payType == 2 ? "充值成功" : "购买成功");
    }
}
