/*
 * Binds the money and content text views of one list item layout and exposes them as final fields.
 * Callers inflate through inflate, or call bind on a view inflated elsewhere; either way the
 * object exists only if both views were found.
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

public final class FanLiItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView tvMoney;
    public final TextView tvContent;

    private FanLiItemBinding(@NonNull View rootView, TextView tvMoney, TextView tvContent) {
        this.rootView = rootView;
        this.tvMoney = tvMoney;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FanLiItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater cannot build LayoutParams for the root from its
        // layout attributes, and the root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FanLiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_item_fanli, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FanLiItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup so that, after a break, it still holds the id that
            // failed; if tv_money is found but tv_content is not, the message names tv_content.
            id = R.id.tv_money;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) break missingId;
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            return new FanLiItemBinding(rootView, tvMoney, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
