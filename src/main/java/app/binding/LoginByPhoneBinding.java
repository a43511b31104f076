/*
 * Binds the phone-login screen from app_activity_login_by_phone: a content layout, a phone row
 * with clear and more buttons, code and password inputs with their controls, a login button, the
 * licence checkbox and links, and three layouts for switching to other login methods. bind
 * resolves all seventeen views in a fixed order and throws on the first missing one, so a returned
 * instance has every field non-null. The instance holds only these view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;

public final class LoginByPhoneBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Found under app_content_layout by a search below rootView; it is a descendant, never the
     * root itself.
     */
    public final View contentLayout;
    public final View llPhone;
    public final EditText etPhone;
    public final ImageView ivClear;
    public final ImageView ivMore;
    /**
     * etCode and etPassword are both always bound; this class itself gives no rule for which one
     * is shown.
     */
    public final EditText etCode;
    public final TextView tvGetCode;
    /**
     * Found under et_pwd, the same id constant the account-login binding uses; ids are shared in
     * R, so the inflated layout decides which view is found.
     */
    public final EditText etPassword;
    public final ImageView ivClearPwd;
    public final ImageView ivTogglePwd;
    public final View btnLogin;
    public final CheckBox cbLicence;
    public final TextView tvRegisterLicence;
    public final TextView tvRegisterPrivacy;
    /**
     * The three layouts on these lines are typed as plain View, so any view class in the layout
     * satisfies them.
     */
    public final View llLoginWx;
    public final View llLoginQq;
    public final View llLoginAccount;

    /**
     * Eighteen parameters whose order must match the call in bind; many share the View type, so a
     * swap would still compile.
     */
    private LoginByPhoneBinding(@NonNull View rootView, View contentLayout, View llPhone, EditText etPhone, ImageView ivClear, ImageView ivMore, EditText etCode, TextView tvGetCode, EditText etPassword, ImageView ivClearPwd, ImageView ivTogglePwd, View btnLogin, CheckBox cbLicence, TextView tvRegisterLicence, TextView tvRegisterPrivacy, View llLoginWx, View llLoginQq, View llLoginAccount) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.llPhone = llPhone;
        this.etPhone = etPhone;
        this.ivClear = ivClear;
        this.ivMore = ivMore;
        this.etCode = etCode;
        this.tvGetCode = tvGetCode;
        this.etPassword = etPassword;
        this.ivClearPwd = ivClearPwd;
        this.ivTogglePwd = ivTogglePwd;
        this.btnLogin = btnLogin;
        this.cbLicence = cbLicence;
        this.tvRegisterLicence = tvRegisterLicence;
        this.tvRegisterPrivacy = tvRegisterPrivacy;
        this.llLoginWx = llLoginWx;
        this.llLoginQq = llLoginQq;
        this.llLoginAccount = llLoginAccount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginByPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind always receives the layout's root; with
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.app_activity_login_by_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginByPhoneBinding bind(@NonNull View rootView) {
        int id;
        // Seventeen lookups run in declaration order: if tv_get_code is missing, the six views
        // before it were found, id holds R.id.tv_get_code, and the remaining ten are never
        // searched.
        missingId: {
            id = R.id.app_content_layout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.ll_phone;
            View llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) break missingId;
            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) break missingId;
            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) break missingId;
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) break missingId;
            id = R.id.et_code;
            // Assigning to EditText fixes the lookup's return type; a view of another class under
            // et_code fails with ClassCastException instead of the missing-view error.
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) break missingId;
            id = R.id.tv_get_code;
            TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) break missingId;
            id = R.id.et_pwd;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) break missingId;
            id = R.id.iv_clear_pwd;
            ImageView ivClearPwd = ViewBindings.findChildViewById(rootView, id);
            if (ivClearPwd == null) break missingId;
            id = R.id.iv_toggle_pwd;
            ImageView ivTogglePwd = ViewBindings.findChildViewById(rootView, id);
            if (ivTogglePwd == null) break missingId;
            id = R.id.btn_login;
            View btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) break missingId;
            id = R.id.cb_licence;
            CheckBox cbLicence = ViewBindings.findChildViewById(rootView, id);
            if (cbLicence == null) break missingId;
            id = R.id.tv_register_licence;
            TextView tvRegisterLicence = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterLicence == null) break missingId;
            id = R.id.tv_register_privacy;
            TextView tvRegisterPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterPrivacy == null) break missingId;
            id = R.id.ll_login_wx;
            View llLoginWx = ViewBindings.findChildViewById(rootView, id);
            if (llLoginWx == null) break missingId;
            id = R.id.ll_login_qq;
            View llLoginQq = ViewBindings.findChildViewById(rootView, id);
            if (llLoginQq == null) break missingId;
            id = R.id.ll_login_account;
            View llLoginAccount = ViewBindings.findChildViewById(rootView, id);
            if (llLoginAccount == null) break missingId;
            // Reached only when all seventeen lookups return non-null views, so no field is ever
            // null.
            return new LoginByPhoneBinding(rootView, contentLayout, llPhone, etPhone, ivClear, ivMore, etCode, tvGetCode, etPassword, ivClearPwd, ivTogglePwd, btnLogin, cbLicence, tvRegisterLicence, tvRegisterPrivacy, llLoginWx, llLoginQq, llLoginAccount);
        }
        // The message gives the resource name of the first missing view, not its integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
