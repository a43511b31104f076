/*
 * Collects the title and button settings in fields, then builds the whole frame in onCreate. There
 * it inflates the shared layout, inserts createContentView's view, sizes the window and binds each
 * button. Setters therefore only take effect if called before the dialog is first created. A
 * presenter returned by createPresenter gets onCreate there and onDestroy in onStop, after which
 * the field is null.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvatro.android.R;

import mvp.MvpPresenter;
import util.AppUtils;

/**
 * The app's dialog frame: an optional title, the subclass's content view, and an optional
 * negative / positive button pair (shown once given a text). A presenter, if the subclass creates
 * one, lives from onCreate until the dialog stops.
 */
public abstract class BaseDialog<P extends MvpPresenter> extends Dialog {
    protected final Context context;
    protected P presenter;
    private CharSequence title;
    protected String negativeText;
    protected String positiveText;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;
    /**
     * Applies only to the positive button; the negative button always dismisses the dialog.
     */
    private boolean autoDismiss = true;
    protected TextView negativeButton;
    protected TextView positiveButton;

    public BaseDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
        this.context = context;
    }

    /**
     * Called from onCreate; the returned view is added into the layout's content frame.
     */
    protected abstract View createContentView();

    /**
     * The default of null means no presenter. Subclasses override this to get the onCreate and
     * onDestroy calls.
     */
    protected P createPresenter() {
        return null;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The text is not passed to the superclass. It is stored and shown in the layout's own
        // title view during onCreate, and hidden there when empty.
        this.title = title;
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
    }

    // Whether the positive button closes the dialog after its listener ran (default yes).
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_base);
        ((FrameLayout) findViewById(R.id.layout_dialog_content)).addView(createContentView());
        // The width is the first value from AppUtils.getScreenSize minus 80 dp. For example, 1080
        // at density 3.0, where dp2px(80) is 240, gives a width of 840 px.
        getWindow().setLayout(AppUtils.getScreenSize()[0] - AppUtils.dp2px(80.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titleView = findViewById(R.id.tv_dialog_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        negativeButton = findViewById(R.id.tv_cancel);
        positiveButton = findViewById(R.id.tv_confirm);
        bindButton(negativeButton, negativeText, negativeListener, true);
        bindButton(positiveButton, positiveText, positiveListener, autoDismiss);
        // The whole button row is hidden only when neither text was given; a single button keeps
        // the row visible.
        findViewById(R.id.layout_dialog_buttons).setVisibility(
                negativeText == null && positiveText == null ? View.GONE : View.VISIBLE);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    private void bindButton(TextView button, String text, View.OnClickListener listener, boolean dismiss) {
        button.setText(text);
        // A null text hides the button, but an empty string still shows it.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        // The listener runs before dismissal, so it still sees the dialog open.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            if (dismiss) {
                dismiss();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onDestroy();
            // Cleared so that a later onStop does not call onDestroy on it again.
            presenter = null;
        }
    }
}
