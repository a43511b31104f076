/*
 * Drives the account screens under Robolectric against the replacement server, reaching each one
 * the way the app does (Navigator, the Mine header, profile rows). It checks toasts, field texts,
 * finishing activities, UserSession and AccountStore. The helpers at the end build each flow:
 * phoneScreen and userInfoRow return the activity that opens next; phoneLogin, bindPhone and
 * passwordLogin type, tick the licence box, click and wait; code reads an SMS code only after a
 * get-code click. Names and phones share one counter, so none repeat within a run. The tests rely
 * on login() leaving a signed-in account whose password is secret1.
 */
package com.norvatro.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.AppTest;
import com.norvatro.android.R;
import com.norvatro.android.data.entity.UserInfo;
import com.norvatro.android.ui.activity.BindPhoneActivity;
import com.norvatro.android.ui.activity.FindPwdActivity;
import com.norvatro.android.ui.activity.IdentityCollectNewActivity;
import com.norvatro.android.ui.activity.LoginByAccountActivity;
import com.norvatro.android.ui.activity.LoginByPhoneActivity;
import com.norvatro.android.ui.activity.MainActivity;
import com.norvatro.android.ui.activity.ModifyPwdActivity;
import com.norvatro.android.ui.activity.ModifyPwdByPhoneActivity;
import com.norvatro.android.ui.activity.ReBindPhoneActivity;
import com.norvatro.android.ui.activity.RegisterActivity;
import com.norvatro.android.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import account.UserSession;
import app.dialog.VerifyCodeDialog;
import app.ui.helper.Navigator;
import config.AppConfig;
import store.AccountStore;

/** Jobs A1-A14: the account screens as the app reaches them, against the replacement server. */
public class AccountTest extends AppTest {
    /**
     * Starts at the current time in seconds modulo one million, so each run draws fresh values.
     * For example, at 1,700,000,123 s it starts at 123, name() then gives acc124 and phone() gives
     * 13900000125. The field is static, so the count carries across all tests of the class.
     */
    private static int seq = (int) (System.currentTimeMillis() / 1000 % 1000000);

    // ---------------------------------------------------------------- jobs

    @Test
    public void a7_registerFromMineHeader() {
        // Tab 4 is the one whose header holds tv_nickname; myComments reaches the Mine list
        // through the same index.
        Intent start = new Intent().putExtra("JUMP_TAB_ID", 4);
        MainActivity main = launch(MainActivity.class, start);
        // The register button in the login title bar is asserted visible below, so the flow waits
        // for the config flag before going there.
        waitFor(() -> AppConfig.registerEnabled);
        click(main, R.id.tv_nickname); // "立即登录，畅玩全站"
        LoginByAccountActivity login = next(LoginByAccountActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_title_text_btn).getVisibility());
        click(login, R.id.tv_title_text_btn);
        RegisterActivity reg = next(RegisterActivity.class);
        String name = name();
        type(reg, R.id.et_username, name);
        type(reg, R.id.et_pwd, "pw12");
        click(reg, R.id.cb_licence);
        click(reg, R.id.btn_register);
        // Once the register screen finishes, the session already carries the new name, so
        // registering also signs in.
        waitFor(reg::isFinishing);
        assertEquals(name, UserSession.getUserName());
    }

    @Test
    public void a1_passwordLogin() {
        // login() leaves the new account signed in; clearing the session makes the password login
        // start signed out.
        String name = login().getUserName();
        UserSession.clear();
        assertEquals("登录成功", passwordLogin(name, "secret1"));
        assertEquals(name, UserSession.getUserName());
    }

    @Test
    public void a2_rememberedAccountLogsInByToken() {
        // Signs in three accounts one after another. The account screen then remembers them newest
        // first, so dropped is the one prefilled and it heads the drop-down list.
        String picked = login().getUserName(), last = login().getUserName(), dropped = login().getUserName();
        UserSession.clear();
        Navigator.toLogin();
        LoginByAccountActivity login = next(LoginByAccountActivity.class);
        waitFor(() -> dropped.equals(text(login, R.id.et_account)));
        click(login, R.id.iv_more);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView list = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The list reads dropped, last, picked, and deleting row 0 also removes dropped from
        // AccountStore.
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(null, AccountStore.find(dropped));
        // Advancing the looper lets the list lay out again; it then reads last, picked, so row 1
        // is picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getChildAt(1).performClick();
        assertEquals(picked, text(login, R.id.et_account));
        // A remembered account that has a token shows a fixed ten-character placeholder in the
        // password field, and the login goes through without a typed password.
        assertEquals("XXXXXXXXXX", text(login, R.id.et_pwd));
        click(login, R.id.cb_licence);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals(picked, UserSession.getUserName());
        // Deleting one remembered account leaves the others stored.
        assertTrue(AccountStore.find(last) != null);
    }

    @Test
    public void a2_nameTypedOverARememberedOneNeedsItsPassword() {
        String other = login().getUserName(), last = login().getUserName();
        UserSession.clear();
        Navigator.toLogin();
        LoginByAccountActivity login = next(LoginByAccountActivity.class);
        // The prefill arrives after the screen opens, so the test waits for it before typing over
        // it.
        waitFor(() -> last.equals(text(login, R.id.et_account)));
        // another name typed over the remembered one: its token is dropped, a password is asked for
        type(login, R.id.et_account, other);
        assertEquals("", text(login, R.id.et_pwd));
        click(login, R.id.cb_licence);
        expect(login, R.id.btn_login, "请输入4-20位密码");
        // secret1 is the password of accounts made by login().
        type(login, R.id.et_pwd, "secret1");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals(other, UserSession.getUserName());
    }

    @Test
    public void a3_phoneLoginMakesAnAccount() {
        String phone = phone();
        // A phone number never seen before signs in by SMS code and becomes an account with that
        // phone.
        phoneLogin(phoneScreen(), phone);
        assertEquals(phone, UserSession.getPhone());
        assertEquals(1, UserSession.getLoginType());
    }

    @Test
    public void a4_smsCodeCountsDown() {
        LoginByPhoneActivity a = phoneScreen();
        type(a, R.id.et_phone, phone());
        click(a, R.id.tv_get_code);
        waitFor(() -> "验证码发送成功，请注意查收".equals(toast()));
        TextView button = a.findViewById(R.id.tv_get_code);
        // Right after the send toast, the button already reads 59s and is disabled. Advancing the
        // main looper by 60 s runs out the countdown, after which the button offers a retry and is
        // enabled again.
        assertEquals("59s", button.getText().toString());
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void a5_qqLoginEndsCancelled() {
        LoginByPhoneActivity a = phoneScreen();
        // Without the licence ticked, the prompt to agree comes first. Once it is ticked, the QQ
        // login ends with the cancelled toast and nobody is signed in.
        expect(a, R.id.ll_login_qq, "请同意《用户协议和隐私协议》");
        click(a, R.id.cb_licence);
        expect(a, R.id.ll_login_qq, "登录授权取消...");
        assertFalse(UserSession.isLogin());
    }

    @Test
    public void a6_wechatLoginEndsCancelled() {
        LoginByPhoneActivity a = phoneScreen();
        // WeChat behaves the same way as QQ: the licence prompt first, then the cancelled toast.
        expect(a, R.id.ll_login_wx, "请同意《用户协议和隐私协议》");
        click(a, R.id.cb_licence);
        expect(a, R.id.ll_login_wx, "登录授权取消...");
        assertFalse(UserSession.isLogin());
    }

    @Test
    public void a8_forgottenPasswordIsResetBySms() {
        String phone = phone();
        // The phone login makes an account bound to this phone, which the SMS reset then needs.
        phoneLogin(phoneScreen(), phone);
        UserSession.clear();
        Navigator.toLogin();
        // The help link opens a dialog whose find-password entry leads to the reset screen.
        click(next(LoginByAccountActivity.class), R.id.tv_get_help);
        Dialog help = dialog();
        help.findViewById(R.id.tv_find_pwd).performClick();
        FindPwdActivity find = next(FindPwdActivity.class);
        type(find, R.id.et_phone, phone);
        click(find, R.id.tv_get_code);
        // The reset reads the code of scene 2, the same scene the change-by-SMS screen uses.
        type(find, R.id.et_code, code(phone, 2));
        type(find, R.id.et_pwd, "newpass1");
        click(find, R.id.btn_submit);
        waitFor(find::isFinishing);
        assertEquals("密码重置成功", toast());
        // After the reset, the app returns to the account login with the phone filled in, so only
        // the new password is typed.
        LoginByAccountActivity login = next(LoginByAccountActivity.class);
        assertEquals(phone, text(login, R.id.et_account));
        type(login, R.id.et_pwd, "newpass1");
        click(login, R.id.cb_licence);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals(phone, UserSession.getPhone());
    }

    @Test
    public void a9_passwordChangedByOldPassword() {
        String name = login().getUserName();
        // For an account signed in by password, the profile's password row opens
        // ModifyPwdActivity; a10 shows the same row opening the SMS screen after a phone login.
        ModifyPwdActivity a = userInfoRow(R.id.app_layout_pwd, ModifyPwdActivity.class);
        type(a, R.id.et_old_pwd, "secret1");
        type(a, R.id.et_new_pwd, "secret2");
        click(a, R.id.btn_ok);
        waitFor(a::isFinishing);
        assertEquals("修改成功", toast());
        UserSession.clear();
        assertEquals("登录成功", passwordLogin(name, "secret2"));
    }

    @Test
    public void a10_passwordChangedBySmsToTheBoundPhone() {
        String name = login().getUserName(), phone = phone();
        bindPhone(userInfoRow(R.id.app_layout_bind_phone, BindPhoneActivity.class), phone);
        UserSession.clear();
        phoneLogin(phoneScreen(), phone); // the account keeps its name, signed in by phone
        ModifyPwdByPhoneActivity a = userInfoRow(R.id.app_layout_pwd, ModifyPwdByPhoneActivity.class);
        // No phone is typed here: the code goes to the phone bound in the step before.
        click(a, R.id.tv_get_code);
        type(a, R.id.et_code, code(phone, 2));
        type(a, R.id.et_pwd, "secret3");
        click(a, R.id.btn_ok);
        waitFor(a::isFinishing);
        assertEquals("修改成功", toast());
        UserSession.clear();
        assertEquals("登录成功", passwordLogin(name, "secret3"));
    }

    @Test
    public void a11_phoneBound() {
        login();
        String phone = phone();
        // Binding happens on the profile's bind row, and the session's phone is updated once the
        // screen finishes.
        bindPhone(userInfoRow(R.id.app_layout_bind_phone, BindPhoneActivity.class), phone);
        assertEquals("手机号绑定成功", toast());
        assertEquals(phone, UserSession.getPhone());
    }

    @Test
    public void a12_boundPhoneChanged() {
        String old = phone(), phone = phone();
        phoneLogin(phoneScreen(), old);
        // With a phone already bound, the profile row opens the rebind screen instead of
        // BindPhoneActivity, and that screen shows the current number.
        ReBindPhoneActivity a = userInfoRow(R.id.app_layout_bind_phone, ReBindPhoneActivity.class);
        assertTrue(screen(a).contains("当前绑定手机号：" + old));
        // The old phone is verified first, then the new one; each code is read only after its own
        // send toast appears.
        click(a, R.id.tv_get_code);
        waitFor(() -> "验证码已发送原手机号，请注意查收".equals(toast()));
        type(a, R.id.et_code, code(old, 3));
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_get_code_new);
        waitFor(() -> "验证码已发送新手机号，请注意查收".equals(toast()));
        type(a, R.id.et_code_new, code(phone, 4));
        click(a, R.id.btn_bind_phone);
        waitFor(a::isFinishing);
        assertEquals("新手机号绑定成功", toast());
        assertEquals(phone, UserSession.getPhone());
    }

    @Test
    public void a13_realNameVerified() {
        login();
        IdentityCollectNewActivity a = userInfoRow(R.id.app_layout_identity, IdentityCollectNewActivity.class);
        type(a, R.id.et_username, "张三");
        type(a, R.id.et_card, "11010519491231002X");
        click(a, R.id.btn_submit);
        waitFor(a::isFinishing);
        assertEquals("已提交实名认证信息", toast());
        // A fresh launch of the same screen reloads the stored state: the name comes back and the
        // card field is locked.
        IdentityCollectNewActivity again = launch(IdentityCollectNewActivity.class, null);
        waitFor(() -> "已实名认证".equals(text(again, R.id.btn_submit)));
        assertEquals("张三", text(again, R.id.et_username));
        assertFalse(again.findViewById(R.id.et_card).isEnabled());
    }

    @Test
    public void a13_realNameAskedAfterLoginUntilDone() {
        // MainActivity exists before the login and is paused during it. Resuming it afterwards
        // brings up the real-name screen, so the pause and resume must wrap the login.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        String name = login().getUserName();
        UserSession.clear();
        main.pause();
        passwordLogin(name, "secret1");
        main.resume();
        IdentityCollectNewActivity a = next(IdentityCollectNewActivity.class);
        // Until verification is done, the screen hides its back button and refuses the back key,
        // showing the configured tip instead of finishing.
        assertEquals(View.GONE, a.findViewById(R.id.btn_titlebar_back).getVisibility());
        a.onBackPressed();
        assertEquals(AppConfig.idConfig.getRealNameAuthLoginAfterTip(), toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void a14_logout() {
        login();
        Navigator.openUserInfo();
        UserInfoActivity info = next(UserInfoActivity.class);
        click(info, R.id.btn_logout);
        // Logging out finishes the profile screen and clears the session; opening the profile
        // again then goes to the account login.
        assertTrue(info.isFinishing());
        assertFalse(UserSession.isLogin());
        Navigator.openUserInfo();
        next(LoginByAccountActivity.class);
    }

    // ---------------------------------------------------------------- input checks and refusals

    @Test
    public void loginScreensCheckTheirInput() {
        // Each screen checks its fields in a fixed order and stops at the first failure, which is
        // why one more field is filled before each further expect.
        Navigator.toLogin();
        LoginByAccountActivity login = next(LoginByAccountActivity.class);
        expect(login, R.id.btn_login, "请同意《用户协议和隐私协议》");
        click(login, R.id.cb_licence);
        type(login, R.id.et_account, "abc");
        expect(login, R.id.btn_login, "请输入4-20位账号");
        // Account names must be 4 to 20 characters. abc has 3 and this string has 21 (ten letters,
        // ten digits, one letter), so both are refused; abcd passes and the check moves on to the
        // password.
        type(login, R.id.et_account, "abcdefghij0123456789x");
        expect(login, R.id.btn_login, "请输入4-20位账号");
        type(login, R.id.et_account, "abcd");
        type(login, R.id.et_pwd, "abc");
        expect(login, R.id.btn_login, "请输入4-20位密码");

        RegisterActivity reg = launch(RegisterActivity.class, null);
        // Register checks the name and the password before the licence box, the reverse of the
        // account login.
        expect(reg, R.id.btn_register, "请输入4-20位数字/字母账号");
        type(reg, R.id.et_username, "abcd");
        expect(reg, R.id.btn_register, "请输入4-20位数字/字母密码");
        type(reg, R.id.et_pwd, "abcd");
        expect(reg, R.id.btn_register, "请勾选同意《用户协议和隐私协议》");

        LoginByPhoneActivity phone = launch(LoginByPhoneActivity.class, null);
        // Getting a code needs a phone even with the licence unticked, while logging in asks for
        // the licence first.
        expect(phone, R.id.tv_get_code, "请输入手机号");
        expect(phone, R.id.btn_login, "请同意《用户协议和隐私协议》");
        click(phone, R.id.cb_licence);
        expect(phone, R.id.btn_login, "请输入手机号");
        type(phone, R.id.et_phone, "13900000000");
        expect(phone, R.id.btn_login, "请输入短信验证码");
        type(phone, R.id.et_code, "123456");
        // The phone login also wants a password of 4 to 20 characters.
        expect(phone, R.id.btn_login, "请输入4-20位密码");

        FindPwdActivity find = launch(FindPwdActivity.class, null);
        expect(find, R.id.tv_get_code, "请输入手机号");
        expect(find, R.id.btn_submit, "请输入手机号");
        type(find, R.id.et_phone, "13900000000");
        expect(find, R.id.btn_submit, "请输入短信验证码");
        type(find, R.id.et_code, "123456");
        expect(find, R.id.btn_submit, "请输入4-20位新密码");
        // None of these refusals signs anyone in.
        assertFalse(UserSession.isLogin());
    }

    @Test
    public void accountScreensCheckTheirInput() {
        // These screens need a signed-in account, which login() supplies.
        login();
        ModifyPwdActivity pwd = launch(ModifyPwdActivity.class, null);
        expect(pwd, R.id.btn_ok, "请输入4-20位旧密码");
        type(pwd, R.id.et_old_pwd, "secret1");
        expect(pwd, R.id.btn_ok, "请输入4-20位新密码");

        ModifyPwdByPhoneActivity sms = launch(ModifyPwdByPhoneActivity.class, null);
        // The SMS password screen has no phone field, so the code is the first thing it checks.
        expect(sms, R.id.btn_ok, "请输入手机验证码");
        type(sms, R.id.et_code, "123456");
        expect(sms, R.id.btn_ok, "请输入4-20位密码");

        BindPhoneActivity bind = launch(BindPhoneActivity.class, null);
        expect(bind, R.id.tv_get_code, "请输入手机号");
        expect(bind, R.id.btn_bind_phone, "请输入手机号");
        type(bind, R.id.et_phone, "13900000000");
        expect(bind, R.id.btn_bind_phone, "请输入手机验证码");

        ReBindPhoneActivity rebind = launch(ReBindPhoneActivity.class, null);
        expect(rebind, R.id.tv_get_code_new, "请输入新的手机号");
        expect(rebind, R.id.btn_bind_phone, "请输入新手机号");
        type(rebind, R.id.et_phone, "13900000000");
        expect(rebind, R.id.btn_bind_phone, "请输入原手机验证码");
        type(rebind, R.id.et_code, "123456");
        expect(rebind, R.id.btn_bind_phone, "请输入新手机验证码");

        IdentityCollectNewActivity id = launch(IdentityCollectNewActivity.class, null);
        expect(id, R.id.btn_submit, "姓名不能为空");
        type(id, R.id.et_username, "张三");
        expect(id, R.id.btn_submit, "身份证号码不能为空");

        // On an account with no bound phone, the verify dialog refuses to send a code, and its
        // commit needs a code.
        new VerifyCodeDialog(id).show();
        Dialog dialog = dialog();
        dialog.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请先绑定手机号", toast());
        dialog.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入验证码", toast());
    }

    @Test
    public void serverRefusalsAreShown() {
        String name = login().getUserName();
        UserSession.clear();
        assertEquals("用户名或密码错误", passwordLogin(name, "wrong12"));

        // a remembered token the server no longer takes is forgotten
        UserInfo saved = AccountStore.find(name);
        // The stored token is swapped for one the server does not know, so the remembered login is
        // refused.
        saved.setToken("stale");
        AccountStore.update(saved);
        Navigator.toLogin();
        LoginByAccountActivity login = next(LoginByAccountActivity.class);
        waitFor(() -> name.equals(text(login, R.id.et_account)));
        click(login, R.id.cb_licence);
        click(login, R.id.btn_login);
        // These toasts follow the server's reply, so they are waited for instead of being checked
        // right after the click.
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        // After the refusal the store keeps the account with an empty token, so the next try needs
        // a typed password.
        assertEquals("", AccountStore.find(name).getToken());
        assertEquals("", text(login, R.id.et_pwd));

        RegisterActivity reg = launch(RegisterActivity.class, null);
        type(reg, R.id.et_username, name);
        type(reg, R.id.et_pwd, "secret1");
        click(reg, R.id.cb_licence);
        click(reg, R.id.btn_register);
        waitFor(() -> "该用户名已被注册".equals(toast()));

        LoginByPhoneActivity phone = launch(LoginByPhoneActivity.class, null);
        // 12345 is too short for a phone number, and the refusal comes as a toast.
        type(phone, R.id.et_phone, "12345");
        click(phone, R.id.tv_get_code);
        waitFor(() -> "请输入正确的手机号".equals(toast()));
        // A fresh phone with a made-up code is refused as a wrong code.
        type(phone, R.id.et_phone, phone());
        type(phone, R.id.et_code, "000000");
        type(phone, R.id.et_pwd, "secret1");
        click(phone, R.id.cb_licence);
        click(phone, R.id.btn_login);
        waitFor(() -> "验证码错误".equals(toast()));

        FindPwdActivity find = launch(FindPwdActivity.class, null);
        // A fresh phone has no account, so the reset refuses to send a code.
        type(find, R.id.et_phone, phone());
        click(find, R.id.tv_get_code);
        waitFor(() -> "该手机号未绑定帐号".equals(toast()));
        assertFalse(UserSession.isLogin());
    }

    @Test
    public void signedInRefusalsAreShown() {
        login();
        ModifyPwdActivity pwd = launch(ModifyPwdActivity.class, null);
        type(pwd, R.id.et_old_pwd, "wrong12");
        type(pwd, R.id.et_new_pwd, "secret2");
        click(pwd, R.id.btn_ok);
        waitFor(() -> "原密码错误".equals(toast()));
        // A wrong old password keeps the screen open.
        assertFalse(pwd.isFinishing());

        IdentityCollectNewActivity id = launch(IdentityCollectNewActivity.class, null);
        type(id, R.id.et_username, "张三");
        // A four-digit card number is refused on format, and the screen stays open.
        type(id, R.id.et_card, "1234");
        click(id, R.id.btn_submit);
        waitFor(() -> "身份证号码格式错误".equals(toast()));
        assertFalse(id.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private static String name() {
        // Shares seq with phone(), so a name and a phone from the same run never use the same
        // number.
        return "acc" + (++seq);
    }

    private static String phone() {
        // Pads seq to eight digits, which gives 11-digit numbers starting with 139 while seq stays
        // below 100,000,000.
        return "139" + String.format("%08d", ++seq);
    }

    static String text(Activity a, int id) {
        // The view must be a TextView or a subclass, such as EditText or Button.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The condition is already true, so this gives waitFor a single pass after the click
        // before callers assert.
        waitFor(() -> true);
    }

    static void expect(Activity a, int id, String message) {
        // Resetting ShadowToast first means the toast asserted is one this click showed, not one
        // left over from before.
        ShadowToast.reset();
        click(a, id);
        assertEquals(message, toast());
    }

    /** The SMS code the server sent to phone for scene. */
    static String code(String phone, int scene) {
        // Polls the server until it holds a code for this phone and scene, so it must follow the
        // get-code click; the second read returns that same code.
        waitFor(() -> server.smsCode(phone, scene) != null);
        return server.smsCode(phone, scene);
    }

    /** The phone login, reached from the account login as the app does. */
    private static LoginByPhoneActivity phoneScreen() {
        Navigator.toLogin();
        click(next(LoginByAccountActivity.class), R.id.ll_login_phone);
        return next(LoginByPhoneActivity.class);
    }

    private static void phoneLogin(LoginByPhoneActivity a, String phone) {
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_get_code);
        type(a, R.id.et_code, code(phone, 1));
        // Every phone account gets secret1, which later password logins rely on.
        type(a, R.id.et_pwd, "secret1");
        click(a, R.id.cb_licence);
        click(a, R.id.btn_login);
        waitFor(a::isFinishing);
    }

    private static void bindPhone(BindPhoneActivity a, String phone) {
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_get_code);
        // Binding reads scene 4, the same scene as the new phone on the rebind screen, and needs
        // no licence box.
        type(a, R.id.et_code, code(phone, 4));
        click(a, R.id.btn_bind_phone);
        waitFor(a::isFinishing);
    }

    /** The screen a row of the profile (Mine's header) opens. */
    private static <A extends Activity> A userInfoRow(int row, Class<A> cls) {
        Navigator.openUserInfo();
        // Which activity a row opens depends on the account's state, so callers name the class
        // they expect.
        click(next(UserInfoActivity.class), row);
        return next(cls);
    }

    /** Logs in on the account screen; returns the toast. */
    private static String passwordLogin(String account, String pwd) {
        Navigator.toLogin();
        LoginByAccountActivity login = next(LoginByAccountActivity.class);
        // The screen can fill in a remembered name after it opens, as a2 waits for. Settling first
        // lets that happen before the given name is typed over it.
        settle(100);
        type(login, R.id.et_account, account);
        // The clear button shows once the account field has text.
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_clear_account).getVisibility());
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.cb_licence);
        // Only toasts shown after the reset count, so the first one after the click, success or
        // refusal, is returned.
        ShadowToast.reset();
        click(login, R.id.btn_login);
        waitFor(() -> toast() != null);
        return toast();
    }
}
