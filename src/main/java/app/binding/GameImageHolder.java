/*
 * Wraps the image view and its indicator from the app_item_game_image layout so holder code
 * reaches them without repeated lookups. Inflation always goes through bind, which either returns
 * a fully populated instance or throws a NullPointerException; no instance ever holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;

public final class GameImageHolder implements ViewBinding {
    @NonNull
    private final View rootView;
    public final ImageView imageView;
    public final View indicatorView;

    private GameImageHolder(@NonNull View rootView, ImageView imageView, View indicatorView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.indicatorView = indicatorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameImageHolder inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no parent-derived layout params and
        // is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameImageHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so the root returned here is always the layout root
        // that bind expects.
        View root = inflater.inflate(R.layout.app_item_game_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameImageHolder bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first null exits with id still set, so iv_image is
        // reported before view_indicator when both are absent.
        missingId: {
            id = R.id.iv_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) break missingId;
            id = R.id.view_indicator;
            View indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) break missingId;
            return new GameImageHolder(rootView, imageView, indicatorView);
        }
        // The thrown exception carries the resource name, not the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
