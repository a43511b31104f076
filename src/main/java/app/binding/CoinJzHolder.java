/*
 * Binds one app_item_coin_jz row with three texts for date, amount and type. bind checks each by
 * id and only then calls the private constructor, so all fields are non-null; a missing view
 * throws a NullPointerException naming its resource.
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

public final class CoinJzHolder implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Bound under tv_time; field names and ids differ throughout this class.
     */
    public final TextView dateView;
    /**
     * Bound under tv_num.
     */
    public final TextView coinView;
    /**
     * Bound under tv_type.
     */
    public final TextView typeView;

    /**
     * Private and unchecked; bind is the only caller.
     */
    private CoinJzHolder(@NonNull View rootView, TextView dateView, TextView coinView, TextView typeView) {
        this.rootView = rootView;
        this.dateView = dateView;
        this.coinView = coinView;
        this.typeView = typeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinJzHolder inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes yield no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoinJzHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the row root is returned; attaching is done by hand only on
        // request, with a non-null parent.
        View root = inflater.inflate(R.layout.app_item_coin_jz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinJzHolder bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so a break can report it.
        int id;
        missingId: {
            id = R.id.tv_time;
            // Searches the children of rootView only, and casts the result to TextView.
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) break missingId;
            id = R.id.tv_num;
            TextView coinView = ViewBindings.findChildViewById(rootView, id);
            if (coinView == null) break missingId;
            id = R.id.tv_type;
            TextView typeView = ViewBindings.findChildViewById(rootView, id);
            if (typeView == null) break missingId;
            // All three texts were found.
            return new CoinJzHolder(rootView, dateView, coinView, typeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the first missing id in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
