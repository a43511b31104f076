// Stand-in for the payment SDK's pay screen (served by no registry here): a plain stand-in that
// takes no money. It answers every order at once as unpaid (pay_result 2); only a test's own call
// to setPaidForTest makes it answer paid (pay_result 1), after sending the server the payment
// provider's notice that the order is paid (cmd 211).
package sdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import http.HttpClient;
import http.ParamsBuilder;

public class PayActivity extends Activity {

    private static boolean paid;

    /** Test hook only: answer the next orders as paid. */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String orderId = getIntent().getStringExtra("orderid");
        if (!paid) {
            answer(2, "未支付", orderId);
            return;
        }
        new Thread(() -> {
            HttpClient.getInstance().call(new ParamsBuilder().put("cmd", 211).put("orderid", orderId).build());
            runOnUiThread(() -> answer(1, "支付成功", orderId));
        }).start();
    }

    private void answer(int result, String msg, String orderId) {
        setResult(RESULT_OK, new Intent()
                .putExtra("pay_result", result)
                .putExtra("pay_msg", msg)
                .putExtra("pay_outorderid", orderId)
                .putExtra("pay_type", getIntent().getIntExtra("pay_type", 0)));
        finish();
    }
}
