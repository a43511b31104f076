/*
 * Shows server html in a fixed-height scrolling text, with the buttons chosen by type. An
 * OnConfirmListener, when set, becomes the positive button's click action.
 */
package app.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvatro.android.R;

import util.AppUtils;

/**
 * Shows the buyer's (type 1) or the seller's (type 2) notice, html from the server. The buyer
 * goes on to pay by agreeing to it.
 */
public class SellerNoticeDialog extends BaseDialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    private final String notice;

    public SellerNoticeDialog(Context context, String notice, int type) {
        super(context);
        this.notice = notice;
        // Only type 1 gets 同意并继续 together with a 取消 button; every other type, not just 2, gets a
        // single 我知道了.
        setPositiveButton(type == 1 ? "同意并继续" : "我知道了", null);
        if (type == 1) {
            setNegativeButton("取消", null);
        }
    }

    public void setDialogTitle(String title) {
        setTitle(title);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        // Reuses the label the constructor already set, so only the action changes. A null
        // listener would throw when the button is tapped.
        setPositiveButton(positiveText, v -> listener.onConfirm());
    }

    @Override
    protected View createContentView() {
        TextView text = new TextView(context);
        int padding = AppUtils.dp2px(16.0F);
        text.setPadding(padding, padding, padding, padding);
        text.setTextSize(14);
        text.setTextColor(context.getResources().getColor(R.color.common_w1));
        // Concatenating with "" turns a null notice into the text null instead of throwing.
        text.setText(Html.fromHtml("" + notice));
        ScrollView scrollView = new ScrollView(context);
        // The scroll area is always 320 dp tall, however short the notice is.
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dp2px(320.0F)));
        scrollView.addView(text);
        return scrollView;
    }
}
