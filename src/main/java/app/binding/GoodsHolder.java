/*
 * Binds one app_item_goods entry: border, icon, price, title, server, tag container and detail
 * text. Callers inflate or bind the row once, then fill the fields; the instance stores nothing
 * but those view references. bind resolves the seven views in order and throws on the first
 * missing one, so a returned holder is always complete.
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
import com.norvatro.android.ui.widget.TagInfosLayout;

public final class GoodsHolder implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Plain View found under view_border; only View methods are available on borderView without a
     * cast.
     */
    public final View borderView;
    public final ImageView iconView;
    public final TextView priceView;
    public final TextView titleView;
    public final TextView serverView;
    /**
     * The lookup returns whatever view sits under tags_layout, cast to TagInfosLayout by the
     * assignment; nothing here uses that type's own methods.
     */
    public final TagInfosLayout tagView;
    public final TextView detailView;

    private GoodsHolder(@NonNull View rootView, View borderView, ImageView iconView, TextView priceView, TextView titleView, TextView serverView, TagInfosLayout tagView, TextView detailView) {
        this.rootView = rootView;
        this.borderView = borderView;
        this.iconView = iconView;
        this.priceView = priceView;
        this.titleView = titleView;
        this.serverView = serverView;
        this.tagView = tagView;
        this.detailView = detailView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsHolder inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent-derived layout params, and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoodsHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately so bind always gets the layout root, whether or not a
        // parent is given.
        View root = inflater.inflate(R.layout.app_item_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoodsHolder bind(@NonNull View rootView) {
        int id;
        // Example: if tv_server is missing, view_border, iv_icon, tv_price and tv_title have been
        // found, id holds R.id.tv_server, and the message names it; tags_layout and tv_detail are
        // skipped.
        missingId: {
            id = R.id.view_border;
            View borderView = ViewBindings.findChildViewById(rootView, id);
            if (borderView == null) break missingId;
            id = R.id.iv_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) break missingId;
            id = R.id.tv_price;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) break missingId;
            id = R.id.tv_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) break missingId;
            id = R.id.tv_server;
            TextView serverView = ViewBindings.findChildViewById(rootView, id);
            if (serverView == null) break missingId;
            id = R.id.tags_layout;
            TagInfosLayout tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) break missingId;
            id = R.id.tv_detail;
            TextView detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) break missingId;
            // Reached only when all seven lookups return non-null views.
            return new GoodsHolder(rootView, borderView, iconView, priceView, titleView, serverView, tagView, detailView);
        }
        // The message gives the missing resource's name rather than its integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
