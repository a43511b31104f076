/*
 * Holds the icon, name and info views of a role-for-sale item. inflate produces the layout root
 * and bind resolves the three views by id, throwing a NullPointerException that names the first
 * one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;

public final class SellRoleHolder implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Public final fields let callers set image and text directly; they are fixed at construction
     * and point into the same tree that getRoot returns.
     */
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView infoView;

    private SellRoleHolder(@NonNull View rootView, ImageView iconView, TextView nameView, TextView infoView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.infoView = infoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SellRoleHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellRoleHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by a separate addView rather than by the inflater, so the
        // returned binding always wraps the item root; parent must be non-null when it is true.
        View root = inflater.inflate(R.layout.app_item_sell_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SellRoleHolder bind(@NonNull View rootView) {
        int id;
        // The lookup order of icon, name, then info decides which id the exception reports when
        // several views are missing.
        missingId: {
            id = R.id.iv_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) break missingId;
            id = R.id.tv_name;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) break missingId;
            id = R.id.tv_info;
            TextView infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) break missingId;
            return new SellRoleHolder(rootView, iconView, nameView, infoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
