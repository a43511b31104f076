/*
 * Binds the two views of an app_item_bound_account row, a text for the account and a divider. bind
 * checks both by id and builds the instance only when both exist, otherwise it throws naming the
 * missing id.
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

public final class BoundAccountItemBinding implements ViewBinding {
    /**
     * Layout root handed back by getRoot.
     */
    @NonNull
    private final View rootView;
    /**
     * Bound under the tv_account id.
     */
    public final TextView accountText;
    /**
     * Bound under view_line; as a plain View it accepts any widget type.
     */
    public final View divider;

    private BoundAccountItemBinding(@NonNull View rootView, TextView accountText, View divider) {
        this.rootView = rootView;
        this.accountText = accountText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BoundAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoundAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the returned view is the row root; attaching happens
        // below only when asked.
        View root = inflater.inflate(R.layout.app_item_bound_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoundAccountItemBinding bind(@NonNull View rootView) {
        // Holds the id of whichever lookup fails, for the message after the block.
        int id;
        missingId: {
            id = R.id.tv_account;
            TextView accountText = ViewBindings.findChildViewById(rootView, id);
            if (accountText == null) break missingId;
            id = R.id.view_line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;
            // Reached only when both views exist.
            return new BoundAccountItemBinding(rootView, accountText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Names the first missing view in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
