/*
 * Binds the view for the time-limit discount header. One TextView is required, bind looks it up,
 * and a missing id ends in a NullPointerException that names it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;

public final class TimeLimitDiscountBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView countdownText;

    private TimeLimitDiscountBinding(@NonNull View rootView, TextView countdownText) {
        this.rootView = rootView;
        this.countdownText = countdownText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeLimitDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeLimitDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view, so bind gets the header root and not the parent,
        // even when attachToParent is true.
        View root = inflater.inflate(R.layout.app_view_header_time_limit_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeLimitDiscountBinding bind(@NonNull View rootView) {
        int id;
        // A one-view form of the labeled-block lookup, where id is kept so the error can name the
        // missing view.
        missingId: {
            id = R.id.tv_countdown;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) break missingId;
            // Reached only when the countdown view was found, so countdownText is never null in a
            // bound instance.
            return new TimeLimitDiscountBinding(rootView, countdownText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the id that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
