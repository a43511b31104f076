/*
 * Lets the user request a verification code for the phone stored in UserSession and then submit
 * the typed code to a listener. Tapping the get-code button calls the presenter's sendCode. The
 * presenter reports back through the CountdownView methods, which show toasts or disable the
 * button with a seconds countdown and later re-enable it. Submitting passes the code to the
 * listener and dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norvatro.android.R;

import account.UserSession;
import databinding.VerifyCodeDialogBinding;
import app.presenter.CountdownPresenter;
import util.ToastUtils;
import util.AppUtils;

public class VerifyCodeDialog extends BaseDialog<CountdownPresenter> implements CountdownPresenter.CountdownView, View.OnClickListener {
    /**
     * Without a listener, submitCode validates the input but neither reports the code nor
     * dismisses the dialog.
     */
    private OnCodeConfirmListener listener;
    private VerifyCodeDialogBinding binding;

    public VerifyCodeDialog(Context context) {
        super(context);
    }

    /**
     * Called from onCreate. The binding guard skips all setup if the layout was not inflated.
     */
    private void initView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if (binding != null) {
            // Gives the commit button a fill with a 20dp radius on every corner.
            binding.commitButton.setBackground(createBackground(getContext().getResources().getColor(R.color.status_bar_top), AppUtils.dp2px(20.0f)));
            String phone = UserSession.getPhone();
            // With no stored phone it shows 未绑定, and the get-code click below refuses to send.
            binding.phoneText.setText(TextUtils.isEmpty(phone) ? "未绑定" : phone);
            binding.getCodeButton.setOnClickListener(this);
            binding.commitButton.setOnClickListener(this);
        }
    }

    private Drawable createBackground(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 提交验证码
     */
    private void submitCode() {
        if (binding != null) {
            String code = binding.codeInput.getText().toString();
            // Only a completely empty field is rejected, so whitespace-only input is passed on.
            if (code.equals("")) {
                ToastUtils.show("请输入验证码");
                return;
            }
            if (listener != null) {
                listener.onCodeConfirm(binding.codeInput.getText().toString());
                dismiss();
            }
        }
    }

    @Override
    protected View createContentView() {
        binding = VerifyCodeDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected CountdownPresenter createPresenter() {
        return new CountdownPresenter(this);
    }

    @Override
    public void onCountdownStart() {
        ToastUtils.show("验证码发送成功，请注意查收");
    }

    @Override
    public void onCountdownTick(int secondsRemaining) {
        if (binding != null) {
            binding.getCodeButton.setEnabled(false);
            binding.getCodeButton.setText(String.format("%ds", secondsRemaining));
        }
    }

    @Override
    public void onCountdownFinished() {
        if (binding != null) {
            binding.getCodeButton.setEnabled(true);
            binding.getCodeButton.setText("重新获取");
        }
    }

    @Override
    public void onCodeSendFailed(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_commit) {
            // 提交
            submitCode();
        } else if (id == R.id.tv_get_code) {
            String phone = UserSession.getPhone();
            // Stops before any request is made when no phone is bound.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请先绑定手机号");
                return;
            }
            // Creates the presenter on first use, so the request below never runs against a null
            // presenter.
            if (presenter == null) {
                presenter = createPresenter();
            }
            // 调用获取验证码接口
            presenter.sendCode(UserSession.getUid(), UserSession.getToken(), UserSession.getPhone(), 1);
        }
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public VerifyCodeDialog setListener(OnCodeConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnCodeConfirmListener {
        void onCodeConfirm(String code);
    }
}
