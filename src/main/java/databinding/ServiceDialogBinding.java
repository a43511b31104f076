/*
 * Binds the service dialog's layout to typed fields: two text views and a button for each, plus a
 * close view. bind checks the five ids in order and throws a NullPointerException that names the
 * first one missing. The inflate methods build the dialog layout and call bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;

/**
 * Only bind creates instances, so none of the public fields is ever null.
 */
public final class ServiceDialogBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView qqText;
    public final TextView phoneText;
    public final View qqButton;
    public final View phoneButton;
    public final View closeButton;

    private ServiceDialogBinding(@NonNull View rootView, TextView qqText, TextView phoneText, View qqButton, View phoneButton, View closeButton) {
        this.rootView = rootView;
        this.qqText = qqText;
        this.phoneText = phoneText;
        this.qqButton = qqButton;
        this.phoneButton = phoneButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, as a dialog's content usually is.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the view is added afterwards only when asked, and that step
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.app_dialog_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceDialogBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so the error path can name it.
        int id;
        // A missing view breaks out of this block, past the return.
        missingId: {
            id = R.id.tv_qq;
            TextView qqText = ViewBindings.findChildViewById(rootView, id);
            if (qqText == null) break missingId;
            id = R.id.tv_phone;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) break missingId;
            id = R.id.bt_qq;
            View qqButton = ViewBindings.findChildViewById(rootView, id);
            if (qqButton == null) break missingId;
            id = R.id.bt_phone;
            View phoneButton = ViewBindings.findChildViewById(rootView, id);
            if (phoneButton == null) break missingId;
            id = R.id.tv_close;
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;
            // Reached only after all five lookups have succeeded.
            return new ServiceDialogBinding(rootView, qqText, phoneText, qqButton, phoneButton, closeButton);
        }
        // getResourceName turns the id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
