/*
 * Binds a share option item whose root is itself a LinearLayout, exposing it as container
 * alongside the icon and name views found by id. inflate inflates unattached and delegates to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;

public final class ShareOptionItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Refers to the same object that getRoot returns, only typed as LinearLayout.
     */
    public final LinearLayout container;
    public final ImageView iconImage;
    public final TextView nameText;

    private ShareOptionItemBinding(@NonNull View rootView, LinearLayout container, ImageView iconImage, TextView nameText) {
        this.rootView = rootView;
        this.container = container;
        this.iconImage = iconImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_item_share_option, parent, false);
        // parent is nullable but must be non-null here, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareOptionItemBinding bind(@NonNull View rootView) {
        int id;
        // Only iv_icon and tv_name are looked up; the root needs no lookup because it is the
        // container.
        missingId: {
            id = R.id.iv_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) break missingId;
            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) break missingId;
            // The cast is unchecked at compile time: a root that is not a LinearLayout makes bind
            // throw ClassCastException instead of the missing-id NullPointerException.
            return new ShareOptionItemBinding(rootView, (LinearLayout) rootView, iconImage, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
