/*
 * Wraps one inflated item layout and hands out typed references to its icon, title and unread
 * views, so callers avoid repeated lookups. Both inflate overloads funnel into bind, which
 * resolves every required child once and either returns a fully populated holder or throws naming
 * the first missing id.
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

public final class EntranceHolder implements ViewBinding {
    @NonNull
    private final View rootView;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvUnread;

    /**
     * Private so instances come only from bind, which has already checked each view for null; the
     * three public fields are therefore never null once an object exists.
     */
    private EntranceHolder(@NonNull View rootView, ImageView ivIcon, TextView tvTitle, TextView tvUnread) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvUnread = tvUnread;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EntranceHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntranceHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent only supplies layout params, and
        // attachment happens below with addView, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.app_item_mine_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntranceHolder bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_unread;
            TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
            if (tvUnread == null) break missingId;
            return new EntranceHolder(rootView, ivIcon, tvTitle, tvUnread);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
