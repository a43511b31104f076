/*
 * Binds views for the find-password layout. inflate builds the layout without attaching it,
 * optionally adds it to the parent, then hands the root to bind. bind looks up every required
 * child by id and throws on the first one missing. After a successful bind, every public field is
 * non-null, and getRoot returns the layout root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;

public final class FindPwdActivityBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Typed as a plain View, so any view class may sit at that id.
     */
    public final View container;
    public final EditText phoneEdit;
    public final EditText codeEdit;
    public final EditText passwordEdit;
    public final TextView sendCodeButton;
    public final View submitButton;
    public final ImageView togglePwdButton;

    /**
     * Private, so instances come only from bind, which ensures that every view was found.
     */
    private FindPwdActivityBinding(@NonNull View rootView, View container, EditText phoneEdit, EditText codeEdit, EditText passwordEdit, TextView sendCodeButton, View submitButton, ImageView togglePwdButton) {
        this.rootView = rootView;
        this.container = container;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.passwordEdit = passwordEdit;
        this.sendCodeButton = sendCodeButton;
        this.submitButton = submitButton;
        this.togglePwdButton = togglePwdButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FindPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FindPwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false to the inflater and handled below, so bind always gets
        // the layout root rather than the parent.
        View root = inflater.inflate(R.layout.app_activity_find_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FindPwdActivityBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so after a break it names the first view that is
        // missing.
        int id;
        // A labeled block stands in for a jump: a missing view breaks out to the error below, and
        // success returns from inside the block.
        missingId: {
            id = R.id.layout_container;
            View container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;
            id = R.id.et_phone;
            EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (phoneEdit == null) break missingId;
            id = R.id.et_code;
            EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
            if (codeEdit == null) break missingId;
            id = R.id.et_pwd;
            EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
            if (passwordEdit == null) break missingId;
            id = R.id.tv_get_code;
            TextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeButton == null) break missingId;
            id = R.id.btn_submit;
            View submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) break missingId;
            id = R.id.iv_toggle_pwd;
            ImageView togglePwdButton = ViewBindings.findChildViewById(rootView, id);
            if (togglePwdButton == null) break missingId;
            // Reached only when all seven lookups succeeded.
            return new FindPwdActivityBinding(rootView, container, phoneEdit, codeEdit, passwordEdit, sendCodeButton, submitButton, togglePwdButton);
        }
        // getResourceName gives the full package:type/entry name, so the message names the exact
        // layout id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException when the layout lacks a required id, not a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
