/*
 * Exposes the icon, name, discount and online-user views of one app_item_game_list row as final
 * fields. A caller inflates the row, or binds a view it already has, and then only reads these
 * fields. bind checks all four views up front, so a layout missing any of them fails at creation
 * rather than later when a field is used.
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

public final class GameListItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView discountText;
    public final TextView onlineUserText;

    private GameListItemBinding(@NonNull View rootView, ImageView iconImage, TextView nameText, TextView discountText, TextView onlineUserText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.discountText = discountText;
        this.onlineUserText = onlineUserText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives correct layout params while keeping
        // attachment optional.
        View root = inflater.inflate(R.layout.app_item_game_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out at once: if tv_discount is missing, iv_icon and tv_name
        // have already been found, id equals R.id.tv_discount, and tv_online_user is never
        // searched.
        missingId: {
            id = R.id.iv_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) break missingId;
            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) break missingId;
            id = R.id.tv_discount;
            TextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) break missingId;
            id = R.id.tv_online_user;
            TextView onlineUserText = ViewBindings.findChildViewById(rootView, id);
            if (onlineUserText == null) break missingId;
            return new GameListItemBinding(rootView, iconImage, nameText, discountText, onlineUserText);
        }
        // The error is a NullPointerException whose text names the resource, so a layout and
        // binding out of step fail loudly at bind time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
