/*
 * Binds a simple game item to its icon ImageView and name TextView; inflate creates the layout
 * root and bind looks both views up by id, refusing to build an instance if either is missing.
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

public final class SimpleGameItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final ImageView ivIcon;
    public final TextView tvName;

    private SimpleGameItemBinding(@NonNull View rootView, ImageView ivIcon, TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleGameItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout params are left to the container that later adds the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the inflater returns the item root; with
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.app_item_simple_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleGameItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missingId;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            return new SimpleGameItemBinding(rootView, ivIcon, tvName);
        }
        // id still holds iv_icon or tv_name, whichever lookup returned null first, so the message
        // names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
