/*
 * Screen that changes the signed-in user's password by taking the old and the new one. onCreate
 * binds the views, shows the session username and starts both fields masked. onClick checks both
 * inputs and passes the username and both passwords to PasswordPresenter.changePassword, which
 * reports back through showError or onPasswordChanged. Each eye button flips only its own field
 * between masked and visible text.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;
import com.norvatro.android.data.entity.UserInfo;
import com.norvatro.android.ui.widget.button.AlphaButton;

import account.UserSession;

import app.presenter.PasswordPresenter;

import util.ToastUtils;

public class ModifyPwdActivity extends BaseTitleActivity<PasswordPresenter>
        implements View.OnClickListener, PasswordPresenter.PasswordView {

    private TextView usernameLabel;
    private EditText oldPwdInput;
    private EditText newPwdInput;
    private AlphaButton confirmButton;
    private ImageButton toggleOldPwdButton;
    private ImageButton toggleNewPwdButton;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_modify_pwd;
    }

    @Override
    public PasswordPresenter createPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onClick(View view) {
        // 处理确认按钮点击
        if (view == confirmButton) {
            // 获取旧密码并校验格式
            String oldPwd = oldPwdInput.getText().toString();
            // Lengths 4 to 20 inclusive pass: "abc" (3 characters) is rejected and a 20-character
            // password is accepted. The old password is checked first, so when both fields are bad
            // only this message appears.
            if (TextUtils.isEmpty(oldPwd) || oldPwd.length() < 4 || oldPwd.length() > 20) {
                showToast("请输入4-20位旧密码"); // 旧密码校验
                return;
            }
            // 获取新密码并校验格式
            String newPwd = newPwdInput.getText().toString();
            if (TextUtils.isEmpty(newPwd) || newPwd.length() < 4 || newPwd.length() > 20) {
                showToast("请输入4-20位新密码"); // 新密码校验
                return;
            }
            // 获取当前用户名，发起修改密码请求
            String username = UserSession.getUsername();
            // The username is read from UserSession at tap time, not taken from the label filled
            // in onCreate.
            presenter.changePassword(username, oldPwd, newPwd);
            hideSoftKeyboard();
            return;
        }
        // 切换旧密码显隐
        if (view == toggleOldPwdButton) {
            // The visible state is stored as the text class with the visible-password variation, so
            // this equality matches only that exact value. Any other input type counts as hidden,
            // and the next tap reveals it.
            if (oldPwdInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                // Tapping while the text is visible masks the field again and sets the hide icon,
                // so the icon always matches the state just set.
                oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                toggleOldPwdButton.setImageResource(R.drawable.app_ic_pwd_hide);
            } else {
                oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                toggleOldPwdButton.setImageResource(R.drawable.app_ic_pwd_show);
            }
        }
        // 切换新密码显隐
        if (view == toggleNewPwdButton) {
            // This follows the same rule as the old-password toggle but touches only the
            // new-password field, so each field keeps its own state.
            if (newPwdInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                toggleNewPwdButton.setImageResource(R.drawable.app_ic_pwd_hide);
            } else {
                newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                toggleNewPwdButton.setImageResource(R.drawable.app_ic_pwd_show);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改密码"); // 设置页面标题
        // 绑定视图控件
        usernameLabel = findViewById(R.id.tv_username);
        oldPwdInput = findViewById(R.id.et_old_pwd);
        newPwdInput = findViewById(R.id.et_new_pwd);
        confirmButton = findViewById(R.id.btn_ok);
        toggleOldPwdButton = findViewById(R.id.iv_toggle_old_pwd);
        toggleNewPwdButton = findViewById(R.id.iv_toggle_new_pwd);
        // 设置点击监听
        confirmButton.setOnClickListener(this);
        toggleOldPwdButton.setOnClickListener(this);
        toggleNewPwdButton.setOnClickListener(this);
        // 显示当前用户名
        usernameLabel.setText("账号：" + UserSession.getUsername());
        // 默认密码隐藏
        oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Starting both fields in the masked type means the first tap on either eye button takes
        // the else branch and reveals the text.
        newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void onPasswordChanged(UserInfo info) {
        // A null info still counts as success: the stored user info is left as it is, but the
        // toast and finish still run.
        if (info != null) {
            UserSession.saveUserInfo(info); // 更新用户信息
        }
        ToastUtils.show("修改成功");
        finish(); // 关闭页面
    }
}
