/*
 * Binds the layout of the goods-search screen to typed fields: the search box, the search icon,
 * the back button and a history section holding a TagInfosLayout. bind looks up the six views in
 * order and throws for the first one missing. The two inflate methods build the layout and then
 * hand it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;
import com.norvatro.android.ui.widget.TagInfosLayout;

/**
 * Only bind makes instances, so each field holds a view that was found.
 */
public final class SearchTransGoodsActivityBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final View statusBarView;
    public final View btnBack;
    public final EditText etSearch;
    public final View ivSearch;
    public final View layoutHistory;
    public final TagInfosLayout tagLayout;

    private SearchTransGoodsActivityBinding(@NonNull View rootView, View statusBarView, View btnBack, EditText etSearch, View ivSearch, View layoutHistory, TagInfosLayout tagLayout) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.btnBack = btnBack;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.layoutHistory = layoutHistory;
        this.tagLayout = tagLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchTransGoodsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchTransGoodsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false every time and added by hand, so attachToParent =
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.app_activity_search_trans_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchTransGoodsActivityBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress, which becomes the name in the error message.
        int id;
        // Any failed lookup breaks out of this labeled block and skips the return.
        missingId: {
            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) break missingId;
            id = R.id.btn_back;
            View btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) break missingId;
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) break missingId;
            id = R.id.iv_search;
            View ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) break missingId;
            id = R.id.layout_history;
            View layoutHistory = ViewBindings.findChildViewById(rootView, id);
            if (layoutHistory == null) break missingId;
            id = R.id.tags_layout;
            // The tags_layout view must be a TagInfosLayout; the generic lookup casts it to that
            // type.
            TagInfosLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) break missingId;
            // Reached only when all six views were found.
            return new SearchTransGoodsActivityBinding(rootView, statusBarView, btnBack, etSearch, ivSearch, layoutHistory, tagLayout);
        }
        // The id's resource name makes the error message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
