// Stand-in for the payment SDK's pay screen (served by no registry here): a plain stand-in that
// takes no money. It answers every order at once as unpaid (pay_result 2); only a test's own call
// to setPaidForTest makes it answer paid (pay_result 1).
package sdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    private static boolean paid;

    /** Test hook only: answer the next orders as paid. */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent()
                .putExtra("pay_result", paid ? 1 : 2)
                .putExtra("pay_msg", paid ? "支付成功" : "未支付")
                .putExtra("pay_outorderid", paid ? "P" + System.currentTimeMillis() : "")
                .putExtra("pay_type", getIntent().getIntExtra("pay_type", 0));
        setResult(RESULT_OK, result);
        finish();
    }
}
