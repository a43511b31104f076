/*
 * Wraps a reply item layout with a single content TextView; bind looks it up under tv_content, and
 * inflate inflates the layout and delegates to bind.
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

public final class ReplyHolder implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView contentView;

    private ReplyHolder(@NonNull View rootView, TextView contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplyHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplyHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached so the reply's own root comes back; when attachToParent is
        // true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.app_item_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplyHolder bind(@NonNull View rootView) {
        int id;
        // With one lookup, the labelled block either returns an instance or leaves id as
        // tv_content, so any exception from this class names that id.
        missingId: {
            id = R.id.tv_content;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) break missingId;
            return new ReplyHolder(rootView, contentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
