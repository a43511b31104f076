/*
 * Binds a game role row showing a role name, a server name and a divider line. bind finds each
 * view by id in that order and constructs the instance only after all three exist, so its fields
 * are never null; inflate is inflation followed by bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;

public final class RoleItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView tvRoleName;
    public final TextView tvServerName;
    public final View divider;

    private RoleItemBinding(@NonNull View rootView, TextView tvRoleName, TextView tvServerName, View divider) {
        this.rootView = rootView;
        this.tvRoleName = tvRoleName;
        this.tvServerName = tvServerName;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RoleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attachment so bind receives the row root; parent is added to afterwards
        // only on request, and must then be non-null.
        View root = inflater.inflate(R.layout.app_item_game_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoleItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out early skips the remaining lookups; with tv_role_name present but
        // tv_server_name absent, the error names tv_server_name and view_line is never searched.
        missingId: {
            id = R.id.tv_role_name;
            TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoleName == null) break missingId;
            id = R.id.tv_server_name;
            TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
            if (tvServerName == null) break missingId;
            id = R.id.view_line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;
            return new RoleItemBinding(rootView, tvRoleName, tvServerName, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
