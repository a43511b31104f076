/*
 * Binds the home fragment layout: a header with title bar, mask and search row, a download icon
 * with count and dot, a row of five option labels, and a ViewPager. bind resolves all sixteen
 * children in a fixed order inside a labeled block, breaking out at the first null so the shared
 * id variable names the culprit in the thrown exception. The returned object keeps every reference
 * final, so callers read views directly instead of searching the tree again; the root is reached
 * only through getRoot.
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
import androidx.viewpager.widget.ViewPager;
import com.norvatro.android.R;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final View layoutHeader;
    public final View layoutTitleBar;
    public final View viewTitleMask;
    public final View layoutSearch;
    public final ImageView ivSearch;
    public final TextView tvSearchHint;
    public final ImageView ivDownload;
    public final TextView tvDownloadCount;
    /**
     * Despite the tv prefix this is declared as View, so text methods need a cast.
     */
    public final View tvRedDot;
    public final View layoutTabs;
    public final TextView tvOption1;
    public final TextView tvOption2;
    public final TextView tvOption3;
    public final TextView tvOption4;
    public final TextView tvOption5;
    public final ViewPager viewPager;

    /**
     * Private: only bind creates instances, and it has null-checked every argument, so none of
     * these sixteen fields is null.
     */
    private FragmentHomeBinding(@NonNull View rootView, View layoutHeader, View layoutTitleBar, View viewTitleMask, View layoutSearch, ImageView ivSearch, TextView tvSearchHint, ImageView ivDownload, TextView tvDownloadCount, View tvRedDot, View layoutTabs, TextView tvOption1, TextView tvOption2, TextView tvOption3, TextView tvOption4, TextView tvOption5, ViewPager viewPager) {
        this.rootView = rootView;
        this.layoutHeader = layoutHeader;
        this.layoutTitleBar = layoutTitleBar;
        this.viewTitleMask = viewTitleMask;
        this.layoutSearch = layoutSearch;
        this.ivSearch = ivSearch;
        this.tvSearchHint = tvSearchHint;
        this.ivDownload = ivDownload;
        this.tvDownloadCount = tvDownloadCount;
        this.tvRedDot = tvRedDot;
        this.layoutTabs = layoutTabs;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
        this.tvOption3 = tvOption3;
        this.tvOption4 = tvOption4;
        this.tvOption5 = tvOption5;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same root passed to bind, which from inflate is the freshly inflated view,
        // possibly already attached to parent.
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The single-argument overload passes a null parent and false, so the root is neither
        // attached nor given layout params derived from a parent.
        View root = inflater.inflate(R.layout.app_fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it must be set before each find so the message
        // after the block is accurate.
        int id;
        missingId: {
            id = R.id.layout_header;
            View layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) break missingId;
            id = R.id.layout_title_bar;
            View layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleBar == null) break missingId;
            id = R.id.view_title_mask;
            View viewTitleMask = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleMask == null) break missingId;
            id = R.id.layout_search;
            View layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) break missingId;
            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) break missingId;
            id = R.id.tv_search_hint;
            TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchHint == null) break missingId;
            id = R.id.iv_download;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) break missingId;
            id = R.id.tv_download_count;
            TextView tvDownloadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadCount == null) break missingId;
            id = R.id.tv_red_dot;
            View tvRedDot = ViewBindings.findChildViewById(rootView, id);
            if (tvRedDot == null) break missingId;
            id = R.id.layout_tabs;
            View layoutTabs = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabs == null) break missingId;
            // The five option labels are found one by one in order; if, say, tv_option3 is absent,
            // twelve lookups have succeeded, id equals R.id.tv_option3, and the exception names it
            // while tv_option4, tv_option5 and view_pager are never searched.
            id = R.id.tv_option1;
            TextView tvOption1 = ViewBindings.findChildViewById(rootView, id);
            if (tvOption1 == null) break missingId;
            id = R.id.tv_option2;
            TextView tvOption2 = ViewBindings.findChildViewById(rootView, id);
            if (tvOption2 == null) break missingId;
            id = R.id.tv_option3;
            TextView tvOption3 = ViewBindings.findChildViewById(rootView, id);
            if (tvOption3 == null) break missingId;
            id = R.id.tv_option4;
            TextView tvOption4 = ViewBindings.findChildViewById(rootView, id);
            if (tvOption4 == null) break missingId;
            id = R.id.tv_option5;
            TextView tvOption5 = ViewBindings.findChildViewById(rootView, id);
            if (tvOption5 == null) break missingId;
            id = R.id.view_pager;
            // The ViewPager type is taken from the assignment; a differently typed view with this
            // id throws ClassCastException instead of reaching the missing-id path.
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            return new FragmentHomeBinding(rootView, layoutHeader, layoutTitleBar, viewTitleMask, layoutSearch, ivSearch, tvSearchHint, ivDownload, tvDownloadCount, tvRedDot, layoutTabs, tvOption1, tvOption2, tvOption3, tvOption4, tvOption5, viewPager);
        }
        // Reached only through a break; the successful path returns inside the block, so this
        // resolves the failing id to its resource name and always throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
