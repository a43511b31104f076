/*
 * Shows a centred message dialog on top of BaseDialog. This class supplies the text view as
 * content, and in onCreate, after the base has run, it hides buttons according to the style bits
 * and tints the positive one. Style and colour are read only in onCreate, so their setters must
 * run before the dialog is shown.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norvatro.android.R;

import util.AppUtils;

/**
 * A message with 取消 / 确定. Style bits choose the buttons: 1 the positive one, 2 the negative one
 * (3, the default, both).
 */
public class ConfirmDialog extends BaseDialog {
    private final String message;
    /**
     * Bit 2 keeps the negative button and bit 1 keeps the positive one; for example, 2 leaves only
     * 取消 and 0 hides both.
     */
    private int style = 3;
    private Integer confirmColor;

    public ConfirmDialog(Context context, String message) {
        super(context);
        this.message = message;
        negativeText = "取消";
        positiveText = "确定";
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setNegativeText(String text) {
        negativeText = text;
    }

    /**
     * setNegativeText, setCancelText and setNegativeButton all write the same negativeText field,
     * so the last call wins.
     */
    public void setCancelText(String text) {
        negativeText = text;
    }

    public void setNegativeButton(String text) {
        negativeText = text;
    }

    public void setConfirmButton(String text, View.OnClickListener listener) {
        setPositiveButton(text, listener);
    }

    public void setConfirmColor(int color) {
        confirmColor = color;
    }

    @Override
    protected View createContentView() {
        TextView view = new TextView(context);
        int padding = AppUtils.dp2px(20.0F);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(15);
        view.setTextColor(context.getResources().getColor(R.color.common_w1));
        view.setText(message);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons are read only after super.onCreate. Example: style 1 gives 1 & 2 = 0, so the
        // negative button is gone and only 确定 stays.
        if ((style & 2) == 0) {
            negativeButton.setVisibility(View.GONE);
        }
        if ((style & 1) == 0) {
            positiveButton.setVisibility(View.GONE);
        }
        // A null colour leaves the positive button's default colour untouched.
        if (confirmColor != null) {
            positiveButton.setTextColor(confirmColor);
        }
    }
}
