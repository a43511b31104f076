/*
 * Binds an item layout holding a title and a time label. The two lookups run in order, and the
 * object is built only when both exist; otherwise the first missing id is reported through a
 * NullPointerException.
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

public final class GameActivityItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView titleText;
    /**
     * Bound to id tv_time; the field name differs from the id, so a failure message names tv_time.
     */
    public final TextView createTimeText;

    private GameActivityItemBinding(@NonNull View rootView, TextView titleText, TextView createTimeText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.createTimeText = createTimeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied after inflation through addView instead of by the inflater, so
        // a true flag with a null parent throws there.
        View root = inflater.inflate(R.layout.app_item_game_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameActivityItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.tv_time;
            TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
            if (createTimeText == null) break missingId;
            return new GameActivityItemBinding(rootView, titleText, createTimeText);
        }
        // Only reached by break; id holds tv_title if the first lookup failed, tv_time if the
        // second did.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
