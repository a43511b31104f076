/*
 * Binds the game name, a coupon tag view and a coupon intro text from app_item_game_name. All
 * three are required; bind resolves them in declaration order and throws naming the first absent
 * one, so a returned instance always has non-null fields.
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

public final class GameNameItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView nameText;
    /**
     * Typed as plain View, so only View methods are available on couponTag without a cast.
     */
    public final View couponTag;
    public final TextView couponIntroText;

    private GameNameItemBinding(@NonNull View rootView, TextView nameText, View couponTag, TextView couponIntroText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.couponTag = couponTag;
        this.couponIntroText = couponIntroText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameNameItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameNameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; attaching happens only through addView, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.app_item_game_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameNameItemBinding bind(@NonNull View rootView) {
        int id;
        // Order matters only for the message: with both tv_game_name and tv_coupon_intro missing,
        // id is still R.id.tv_game_name when the block exits, so that one is named.
        missingId: {
            id = R.id.tv_game_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) break missingId;
            id = R.id.iv_coupon_tag;
            View couponTag = ViewBindings.findChildViewById(rootView, id);
            if (couponTag == null) break missingId;
            id = R.id.tv_coupon_intro;
            TextView couponIntroText = ViewBindings.findChildViewById(rootView, id);
            if (couponIntroText == null) break missingId;
            return new GameNameItemBinding(rootView, nameText, couponTag, couponIntroText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
