/*
 * Binds the account-login screen from app_activity_login_by_account: an included title bar,
 * account and password inputs with clear, toggle and more buttons, a login button, a licence
 * checkbox, a link to phone login and three text links. bind looks up every view in a fixed order
 * and stops at the first missing one, throwing with its resource name. The title bar becomes a
 * nested TitleBarBinding, and the root view is exposed both through getRoot and the public root
 * field.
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

public final class LoginByAccountBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Always the same object as rootView; the constructor receives it as a separate argument.
     */
    public final View root;
    /**
     * Nested binding for the included title bar; its own children are reached through it, not
     * through this class.
     */
    public final TitleBarBinding titleBar;
    public final EditText accountInput;
    public final EditText passwordInput;
    public final ImageView togglePwdButton;
    public final ImageView clearAccountButton;
    public final ImageView clearPwdButton;
    public final ImageView moreButton;
    /**
     * Holds the view found under layout_account, not a separate anchor id.
     */
    public final View anchorView;
    /**
     * Typed as plain View, so the login button's click handling works with any view class in the
     * layout.
     */
    public final View loginButton;
    /**
     * Only the view reference is held here; checkbox state lives on the view itself.
     */
    public final CheckBox licenceCheckBox;
    public final View loginPhoneLayout;
    public final TextView getHelpText;
    public final TextView registerLicenceText;
    public final TextView registerPrivacyText;

    /**
     * Sixteen parameters in a fixed order that must match the call in bind; a swap between two
     * View-typed arguments would still compile.
     */
    private LoginByAccountBinding(@NonNull View rootView, View root, TitleBarBinding titleBar, EditText accountInput, EditText passwordInput, ImageView togglePwdButton, ImageView clearAccountButton, ImageView clearPwdButton, ImageView moreButton, View anchorView, View loginButton, CheckBox licenceCheckBox, View loginPhoneLayout, TextView getHelpText, TextView registerLicenceText, TextView registerPrivacyText) {
        this.rootView = rootView;
        this.root = root;
        this.titleBar = titleBar;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.togglePwdButton = togglePwdButton;
        this.clearAccountButton = clearAccountButton;
        this.clearPwdButton = clearPwdButton;
        this.moreButton = moreButton;
        this.anchorView = anchorView;
        this.loginButton = loginButton;
        this.licenceCheckBox = licenceCheckBox;
        this.loginPhoneLayout = loginPhoneLayout;
        this.getHelpText = getHelpText;
        this.registerLicenceText = registerLicenceText;
        this.registerPrivacyText = registerPrivacyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginByAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the caller must place getRoot in a window
        // or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginByAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; with attachToParent true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.app_activity_login_by_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginByAccountBinding bind(@NonNull View rootView) {
        int id;
        // Thirteen required views follow the title bar, and order decides the message: if et_pwd
        // and iv_more are both missing, id is R.id.et_pwd when the block exits, so et_pwd is
        // named.
        missingId: {
            id = R.id.layout_titlebar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) break missingId;
            // Called only after layout_titlebar is found; an exception from TitleBarBinding.bind
            // passes straight out instead of producing this method's missing-view message.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            id = R.id.et_account;
            EditText accountInput = ViewBindings.findChildViewById(rootView, id);
            if (accountInput == null) break missingId;
            id = R.id.et_pwd;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) break missingId;
            id = R.id.iv_toggle_pwd;
            ImageView togglePwdButton = ViewBindings.findChildViewById(rootView, id);
            if (togglePwdButton == null) break missingId;
            id = R.id.iv_clear_account;
            ImageView clearAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (clearAccountButton == null) break missingId;
            id = R.id.iv_clear_pwd;
            ImageView clearPwdButton = ViewBindings.findChildViewById(rootView, id);
            if (clearPwdButton == null) break missingId;
            id = R.id.iv_more;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) break missingId;
            id = R.id.layout_account;
            // The lookup takes its type from the assignment; a view of another class under a given
            // id raises ClassCastException, not the missing-view error.
            View anchorView = ViewBindings.findChildViewById(rootView, id);
            if (anchorView == null) break missingId;
            id = R.id.btn_login;
            View loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) break missingId;
            id = R.id.cb_licence;
            CheckBox licenceCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (licenceCheckBox == null) break missingId;
            id = R.id.ll_login_phone;
            View loginPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneLayout == null) break missingId;
            id = R.id.tv_get_help;
            TextView getHelpText = ViewBindings.findChildViewById(rootView, id);
            if (getHelpText == null) break missingId;
            id = R.id.tv_register_licence;
            TextView registerLicenceText = ViewBindings.findChildViewById(rootView, id);
            if (registerLicenceText == null) break missingId;
            id = R.id.tv_register_privacy;
            TextView registerPrivacyText = ViewBindings.findChildViewById(rootView, id);
            if (registerPrivacyText == null) break missingId;
            // The (View) cast has no effect; passing rootView again makes root and getRoot return
            // the same object.
            return new LoginByAccountBinding(rootView, (View) rootView, titleBar, accountInput, passwordInput, togglePwdButton, clearAccountButton, clearPwdButton, moreButton, anchorView, loginButton, licenceCheckBox, loginPhoneLayout, getHelpText, registerLicenceText, registerPrivacyText);
        }
        // Reached only through a break, so id names the first view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
