package payment;

import android.app.Activity;
import android.content.Intent;

import account.UserSession;
import order.PayOrder;
import sdk.pay.PayActivity;

/**
 * Starts the payment SDK's pay screen for an order. Its answer comes back to the activity as
 * onActivityResult(16, RESULT_OK, data) with pay_result (1 paid, 2 failed, 3 cancelled), pay_msg,
 * pay_outorderid and pay_type.
 */
public class PayLauncher {

    public static final int REQUEST_CODE = 16;

    /**
     * @param wayType 33 WeChat pay, 32 Alipay
     * @param payType what is bought: 2 coins, 4 a role
     */
    public static void startPay(Activity activity, int wayType, int payType, PayOrder order) {
        Intent intent = new Intent(activity, PayActivity.class)
                .putExtra("way_type", wayType)
                .putExtra("pay_type", payType)
                .putExtra("money", order.getMoney())
                .putExtra("goods_id", order.getGoodsId())
                .putExtra("uid", UserSession.getUserId())
                .putExtra("token", UserSession.getToken());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void launch(Activity activity, int wayType, int payType, PayOrder order) {
        startPay(activity, wayType, payType, order);
    }
}
