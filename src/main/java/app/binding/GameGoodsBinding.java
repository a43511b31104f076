/*
 * Holds typed references to the sell-tip container and its text in the app_fragment_game_goods
 * layout. Both inflate overloads end in bind, and a root inflated elsewhere can go straight to
 * bind. bind resolves each view once, and the instance then only exposes those final fields, so it
 * stays tied to that one view tree.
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

public final class GameGoodsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final View layoutSellTip;
    public final TextView tvSellTip;

    private GameGoodsBinding(@NonNull View rootView, View layoutSellTip, TextView tvSellTip) {
        this.rootView = rootView;
        this.layoutSellTip = layoutSellTip;
        this.tvSellTip = tvSellTip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, yet a non-null parent still supplies layout
        // params, so bind always receives the layout's own root; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.app_fragment_game_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameGoodsBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the resource just looked up, so a break reports the first missing view:
        // if layout_sell_tip is found but tv_sell_tip is not, the message names tv_sell_tip.
        missingId: {
            id = R.id.layout_sell_tip;
            View layoutSellTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutSellTip == null) break missingId;
            id = R.id.tv_sell_tip;
            TextView tvSellTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSellTip == null) break missingId;
            return new GameGoodsBinding(rootView, layoutSellTip, tvSellTip);
        }
        // getResourceName turns the integer id into its full resource name, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
