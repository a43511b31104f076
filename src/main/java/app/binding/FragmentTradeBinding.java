/*
 * Binds the trade fragment layout: an included title bar, an app bar with header, description and
 * my-trade label, a search container, a content panel with three option labels, a price switch
 * icon and an indicator, and a swipe-refresh wrapper around a RecyclerView. bind walks the ids in
 * order, delegating the title bar to TitleBarBinding.bind and null-checking every other lookup,
 * and either builds the complete object or throws with the first missing id. Several fields are
 * named differently from their ids, so error messages use the id, not the field name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.norvatro.android.R;

public final class FragmentTradeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Holds a nested binding rather than a view; its own fields give access to the included title
     * bar's children.
     */
    public final TitleBarBinding layoutTitle;
    public final AppBarLayout appBarLayout;
    /**
     * Bound to id layout_header_bg, not layout_header.
     */
    public final View layoutHeader;
    public final TextView tvTradeDescription;
    public final TextView tvMyTrade;
    /**
     * Bound to search_layout; contentPanel below is bound to layout_content_panel.
     */
    public final View searchLayout;
    public final View contentPanel;
    public final TextView tvCostPerfOption;
    public final TextView tvReleaseOption;
    public final TextView tvPriceOption;
    public final ImageView ivPriceSwitchOption;
    public final View viewIndicator;
    /**
     * Bound to layout_refresh; a missing refresh view produces a message naming layout_refresh.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    /**
     * Private: bind supplies every argument after its null check, except layoutTitle, which is
     * whatever the nested bind returned.
     */
    private FragmentTradeBinding(@NonNull View rootView, TitleBarBinding layoutTitle, AppBarLayout appBarLayout, View layoutHeader, TextView tvTradeDescription, TextView tvMyTrade, View searchLayout, View contentPanel, TextView tvCostPerfOption, TextView tvReleaseOption, TextView tvPriceOption, ImageView ivPriceSwitchOption, View viewIndicator, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.appBarLayout = appBarLayout;
        this.layoutHeader = layoutHeader;
        this.tvTradeDescription = tvTradeDescription;
        this.tvMyTrade = tvMyTrade;
        this.searchLayout = searchLayout;
        this.contentPanel = contentPanel;
        this.tvCostPerfOption = tvCostPerfOption;
        this.tvReleaseOption = tvReleaseOption;
        this.tvPriceOption = tvPriceOption;
        this.ivPriceSwitchOption = ivPriceSwitchOption;
        this.viewIndicator = viewIndicator;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the root is added to parent
        // afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.app_fragment_trade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTradeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_titlebar;
            // The included title bar is found as a plain View first, so its absence is reported
            // with id layout_titlebar before any nested binding is attempted.
            View layoutTitleView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleView == null) break missingId;
            // Not null-checked here; whatever TitleBarBinding.bind returns is stored, and any
            // exception it throws propagates before app_bar_layout is looked up.
            TitleBarBinding layoutTitle = TitleBarBinding.bind(layoutTitleView);
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) break missingId;
            id = R.id.layout_header_bg;
            View layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) break missingId;
            id = R.id.tv_trade_description;
            TextView tvTradeDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeDescription == null) break missingId;
            id = R.id.tv_my_trade;
            TextView tvMyTrade = ViewBindings.findChildViewById(rootView, id);
            if (tvMyTrade == null) break missingId;
            id = R.id.search_layout;
            View searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) break missingId;
            id = R.id.layout_content_panel;
            View contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) break missingId;
            id = R.id.tv_cost_perf_option;
            TextView tvCostPerfOption = ViewBindings.findChildViewById(rootView, id);
            if (tvCostPerfOption == null) break missingId;
            id = R.id.tv_release_option;
            TextView tvReleaseOption = ViewBindings.findChildViewById(rootView, id);
            if (tvReleaseOption == null) break missingId;
            id = R.id.tv_price_option;
            TextView tvPriceOption = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceOption == null) break missingId;
            id = R.id.iv_price_switch_option;
            ImageView ivPriceSwitchOption = ViewBindings.findChildViewById(rootView, id);
            if (ivPriceSwitchOption == null) break missingId;
            id = R.id.view_indicator;
            View viewIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewIndicator == null) break missingId;
            // For example, if everything through view_indicator exists but layout_refresh does
            // not, id is R.id.layout_refresh at the break and recycler_view is never searched.
            id = R.id.layout_refresh;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            return new FragmentTradeBinding(rootView, layoutTitle, appBarLayout, layoutHeader, tvTradeDescription, tvMyTrade, searchLayout, contentPanel, tvCostPerfOption, tvReleaseOption, tvPriceOption, ivPriceSwitchOption, viewIndicator, refreshLayout, recyclerView);
        }
        // Resolves the remembered id to its "package:type/entry" resource name for the message;
        // this line only runs after a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
