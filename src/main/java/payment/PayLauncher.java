/*
 * Starts a payment in two steps. It sends the create-order command with an activity as owner. On
 * success it parses the reply string for orderid and money and starts PayActivity for a result,
 * passing the way type, what is bought, the order, and the signed-in user's id and token. On any
 * failure, including an unreadable reply, it only shows a toast.
 */
package payment;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import account.UserSession;
import callback.ResponseCallback;
import config.AgreementUrls;
import http.HttpClient;
import http.ParamsBuilder;
import order.PayOrder;
import request.RequestBuilder;
import sdk.pay.PayActivity;
import util.ToastUtils;

/**
 * Creates the order on the server (cmd 209: goodsid for a role, else money in fen; paytype the
 * way type), then starts the payment SDK's pay screen for it. Its answer comes back to the
 * activity as onActivityResult(16, RESULT_OK, data) with pay_result (1 paid, 2 failed,
 * 3 cancelled), pay_msg, pay_outorderid and pay_type.
 */
public class PayLauncher {

    /**
     * The request code the calling activity checks for in onActivityResult.
     */
    public static final int REQUEST_CODE = 16;
    private static final int CMD_CREATE_ORDER = 209;

    /**
     * @param wayType 33 WeChat pay, 32 Alipay
     * @param payType what is bought: 2 coins, 4 a role
     */
    public static void startPay(Activity activity, int wayType, int payType, PayOrder order) {
        HttpClient.getInstance().execute(new RequestBuilder()
                .owner(activity)
                .setBaseUrl(AgreementUrls.getApiUrl())
                .addParams(new ParamsBuilder()
                        .put("cmd", CMD_CREATE_ORDER)
                        .putIf(order.getGoodsId() != null, "goodsid", order.getGoodsId())
                        .put("money", order.getMoney())
                        .put("paytype", wayType)
                        .build())
                .addCallback(CMD_CREATE_ORDER, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        JSONObject created;
                        try {
                            // A null data string becomes "null", which does not parse as an
                            // object, so that case also goes to onFailure.
                            created = new JSONObject(String.valueOf(data));
                        } catch (JSONException e) {
                            // Shows the fixed parse-error text and starts no pay screen.
                            onFailure("数据解析异常");
                            return;
                        }
                        Intent intent = new Intent(activity, PayActivity.class)
                                .putExtra("way_type", wayType)
                                .putExtra("pay_type", payType)
                                .putExtra("orderid", created.optString("orderid"))
                                .putExtra("money", created.optInt("money", order.getMoney()))
                                .putExtra("goods_id", order.getGoodsId())
                                .putExtra("uid", UserSession.getUserId())
                                .putExtra("token", UserSession.getToken());
                        activity.startActivityForResult(intent, REQUEST_CODE);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(msg);
                    }
                })
                .build());
    }

    public static void launch(Activity activity, int wayType, int payType, PayOrder order) {
        // Same as startPay.
        startPay(activity, wayType, payType, order);
    }
}
