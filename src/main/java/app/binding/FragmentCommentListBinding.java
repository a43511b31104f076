/*
 * Binds a comment list fragment layout's sort label and sort icon. bind checks tv_sort then
 * img_sort and throws on the first one absent, so a constructed object always holds both views.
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

public final class FragmentCommentListBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView tvSort;
    public final ImageView imgSort;

    private FragmentCommentListBinding(@NonNull View rootView, TextView tvSort, ImageView imgSort) {
        this.rootView = rootView;
        this.tvSort = tvSort;
        this.imgSort = imgSort;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false defers attachment: the parent only guides layout params, then addView attaches the
        // root when requested; with attachToParent true and a null parent the addView call throws.
        View root = inflater.inflate(R.layout.app_fragment_comment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommentListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_sort;
            TextView tvSort = ViewBindings.findChildViewById(rootView, id);
            if (tvSort == null) break missingId;
            id = R.id.img_sort;
            // The element type comes from the assignment target, so a view with id img_sort that
            // is not an ImageView fails with ClassCastException here rather than taking the null
            // branch.
            ImageView imgSort = ViewBindings.findChildViewById(rootView, id);
            if (imgSort == null) break missingId;
            return new FragmentCommentListBinding(rootView, tvSort, imgSort);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
