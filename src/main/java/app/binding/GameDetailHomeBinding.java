/*
 * Binds the game detail home fragment layout: an image list, an expandable summary with its expand
 * button and icon, an intro block, an activities block with its list, a related block with its
 * list, and a VIP block holding a custom list view, a FadeMaxHeightLayout container and a
 * view-more button. bind looks up fifteen children in that order and returns one object only if
 * all of them exist; the first absent id is turned into its resource name and thrown. Three custom
 * widget classes appear as field types, so the ids must map to views of those classes.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;
import com.norvatro.android.ui.widget.ExpandTextView;
import com.norvatro.android.ui.widget.FadeMaxHeightLayout;
import com.norvatro.android.ui.widget.container.GameDetailVIPListView;

public final class GameDetailHomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final RecyclerView rvImages;
    public final ExpandTextView tvSummary;
    /**
     * Bound to id tv_summary_expand but typed as View, so TextView methods need a cast.
     */
    public final View summaryExpandButton;
    public final ImageView summaryExpandIcon;
    public final View layoutIntro;
    public final TextView tvIntro;
    public final View layoutActivities;
    /**
     * Bound to rl_activity, separate from layoutActivities; both must exist.
     */
    public final View rlActivity;
    public final RecyclerView rvActivities;
    public final View layoutRelated;
    public final RecyclerView rvRelated;
    public final View layoutVip;
    public final GameDetailVIPListView vipListView;
    public final FadeMaxHeightLayout layoutVipContent;
    public final View btnVipViewMore;

    /**
     * Private so that every instance comes from bind, where each of the fifteen views has passed a
     * null check before reaching here.
     */
    private GameDetailHomeBinding(@NonNull View rootView, RecyclerView rvImages, ExpandTextView tvSummary, View summaryExpandButton, ImageView summaryExpandIcon, View layoutIntro, TextView tvIntro, View layoutActivities, View rlActivity, RecyclerView rvActivities, View layoutRelated, RecyclerView rvRelated, View layoutVip, GameDetailVIPListView vipListView, FadeMaxHeightLayout layoutVipContent, View btnVipViewMore) {
        this.rootView = rootView;
        this.rvImages = rvImages;
        this.tvSummary = tvSummary;
        this.summaryExpandButton = summaryExpandButton;
        this.summaryExpandIcon = summaryExpandIcon;
        this.layoutIntro = layoutIntro;
        this.tvIntro = tvIntro;
        this.layoutActivities = layoutActivities;
        this.rlActivity = rlActivity;
        this.rvActivities = rvActivities;
        this.layoutRelated = layoutRelated;
        this.rvRelated = rvRelated;
        this.layoutVip = layoutVip;
        this.vipListView = vipListView;
        this.layoutVipContent = layoutVipContent;
        this.btnVipViewMore = btnVipViewMore;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view given to bind; for the inflate overloads this is the newly inflated
        // root, already added to parent when attachToParent was true.
        return rootView;
    }

    @NonNull
    public static GameDetailHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameDetailHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; attachment, when requested, is done with addView
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.app_fragment_game_detail_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameDetailHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_images;
            RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) break missingId;
            id = R.id.tv_summary;
            // The assignment decides the cast: a view with id tv_summary that is not an
            // ExpandTextView throws ClassCastException here, never the missing-id exception.
            ExpandTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvSummary == null) break missingId;
            id = R.id.tv_summary_expand;
            View summaryExpandButton = ViewBindings.findChildViewById(rootView, id);
            if (summaryExpandButton == null) break missingId;
            id = R.id.iv_summary_expand;
            ImageView summaryExpandIcon = ViewBindings.findChildViewById(rootView, id);
            if (summaryExpandIcon == null) break missingId;
            id = R.id.layout_intro;
            View layoutIntro = ViewBindings.findChildViewById(rootView, id);
            if (layoutIntro == null) break missingId;
            id = R.id.tv_intro;
            TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) break missingId;
            id = R.id.layout_activities;
            View layoutActivities = ViewBindings.findChildViewById(rootView, id);
            if (layoutActivities == null) break missingId;
            id = R.id.rl_activity;
            View rlActivity = ViewBindings.findChildViewById(rootView, id);
            if (rlActivity == null) break missingId;
            id = R.id.rv_activities;
            RecyclerView rvActivities = ViewBindings.findChildViewById(rootView, id);
            if (rvActivities == null) break missingId;
            id = R.id.layout_related;
            View layoutRelated = ViewBindings.findChildViewById(rootView, id);
            if (layoutRelated == null) break missingId;
            id = R.id.rv_related;
            RecyclerView rvRelated = ViewBindings.findChildViewById(rootView, id);
            if (rvRelated == null) break missingId;
            // The VIP lookups come last; if layout_vip_content alone is missing, thirteen lookups
            // have passed, id is R.id.layout_vip_content, and btn_vip_view_more is never searched.
            id = R.id.layout_vip;
            View layoutVip = ViewBindings.findChildViewById(rootView, id);
            if (layoutVip == null) break missingId;
            id = R.id.vip_list_view;
            // Typed as GameDetailVIPListView, and layoutVipContent below as FadeMaxHeightLayout;
            // the found views must be those classes or subclasses for the casts to succeed.
            GameDetailVIPListView vipListView = ViewBindings.findChildViewById(rootView, id);
            if (vipListView == null) break missingId;
            id = R.id.layout_vip_content;
            FadeMaxHeightLayout layoutVipContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutVipContent == null) break missingId;
            id = R.id.btn_vip_view_more;
            View btnVipViewMore = ViewBindings.findChildViewById(rootView, id);
            if (btnVipViewMore == null) break missingId;
            return new GameDetailHomeBinding(rootView, rvImages, tvSummary, summaryExpandButton, summaryExpandIcon, layoutIntro, tvIntro, layoutActivities, rlActivity, rvActivities, layoutRelated, rvRelated, layoutVip, vipListView, layoutVipContent, btnVipViewMore);
        }
        // Runs only after a break; getResourceName turns the remembered integer id into a readable
        // name such as one ending in id/btn_vip_view_more.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
