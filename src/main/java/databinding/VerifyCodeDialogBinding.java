/*
 * Binds the verify-code dialog's layout to typed fields: a text view for the phone number, the
 * code input, a TextView used as the get-code button, and the commit view. bind checks the four
 * ids in order and fails on the first one missing. The inflate methods build the layout and then
 * call bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;

/**
 * Only bind constructs it, so every field refers to a view that was found.
 */
public final class VerifyCodeDialogBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView phoneText;
    public final EditText codeInput;
    public final TextView getCodeButton;
    public final View commitButton;

    private VerifyCodeDialogBinding(@NonNull View rootView, TextView phoneText, EditText codeInput, TextView getCodeButton, View commitButton) {
        this.rootView = rootView;
        this.phoneText = phoneText;
        this.codeInput = codeInput;
        this.getCodeButton = getCodeButton;
        this.commitButton = commitButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent here, so the root takes no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater; with attachToParent true the view is added by hand,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.app_dialog_verify_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyCodeDialogBinding bind(@NonNull View rootView) {
        // Keeps the id currently being looked up, so the error names the one that failed.
        int id;
        // A failed lookup breaks out of this labeled block, so the return is skipped.
        missingId: {
            id = R.id.tv_phone;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) break missingId;
            id = R.id.et_code;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) break missingId;
            id = R.id.tv_get_code;
            // The get-code button is typed as a TextView, so callers can change its label.
            TextView getCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (getCodeButton == null) break missingId;
            id = R.id.tv_commit;
            View commitButton = ViewBindings.findChildViewById(rootView, id);
            if (commitButton == null) break missingId;
            // Reached only when all four views exist.
            return new VerifyCodeDialogBinding(rootView, phoneText, codeInput, getCodeButton, commitButton);
        }
        // Turns the id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
