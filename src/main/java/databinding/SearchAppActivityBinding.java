/*
 * Binds the search-app screen layout to typed fields, one for each view the screen uses, among
 * them the search box, the hot-apps section, the empty state and the recommendation list with its
 * no-data tip. inflate builds the layout and then calls bind. bind looks up each view by id in a
 * fixed order and fails on the first one missing. An instance can only be made through bind, so
 * all of its fields hold views that were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;

/**
 * Its fields are final and set once, so they always refer to the views found when the layout was
 * bound.
 */
public final class SearchAppActivityBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final View statusBarView;
    public final View btnBack;
    public final EditText etSearch;
    public final View ivSearch;
    public final View layoutHotApps;
    public final View layoutEmpty;
    public final View layoutRecommend;
    public final RecyclerView rvRecommend;
    public final TextView tvNoRecommendDataTips;

    /**
     * Private, so bind, with its id checks, is the only way to make an instance.
     */
    private SearchAppActivityBinding(@NonNull View rootView, View statusBarView, View btnBack, EditText etSearch, View ivSearch, View layoutHotApps, View layoutEmpty, View layoutRecommend, RecyclerView rvRecommend, TextView tvNoRecommendDataTips) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.btnBack = btnBack;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.layoutHotApps = layoutHotApps;
        this.layoutEmpty = layoutEmpty;
        this.layoutRecommend = layoutRecommend;
        this.rvRecommend = rvRecommend;
        this.tvNoRecommendDataTips = tvNoRecommendDataTips;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchAppActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout parameters from the root's XML are not applied
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchAppActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent set to false and adds the view by hand afterwards.
        // Passing true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.app_activity_search_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchAppActivityBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so that after a break it names exactly the
        // view that was missing.
        int id;
        // A labeled block: every failed lookup breaks out past the return and reaches the error
        // path below it.
        missingId: {
            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            // Lookups go in declaration order, so when several views are missing only the first is
            // reported.
            if (statusBarView == null) break missingId;
            id = R.id.btn_back;
            View btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) break missingId;
            id = R.id.et_search;
            // findChildViewById is generic, so the result is cast to the declared type; a view
            // with this id but another type fails with a ClassCastException instead.
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) break missingId;
            id = R.id.iv_search;
            View ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) break missingId;
            id = R.id.layout_hot_apps;
            View layoutHotApps = ViewBindings.findChildViewById(rootView, id);
            if (layoutHotApps == null) break missingId;
            id = R.id.layout_empty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) break missingId;
            id = R.id.layout_recommend;
            View layoutRecommend = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecommend == null) break missingId;
            id = R.id.rv_recommend;
            RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (rvRecommend == null) break missingId;
            id = R.id.tv_no_recommend_data_tips;
            TextView tvNoRecommendDataTips = ViewBindings.findChildViewById(rootView, id);
            if (tvNoRecommendDataTips == null) break missingId;
            // Reached only when all nine lookups found a view.
            return new SearchAppActivityBinding(rootView, statusBarView, btnBack, etSearch, ivSearch, layoutHotApps, layoutEmpty, layoutRecommend, rvRecommend, tvNoRecommendDataTips);
        }
        // Turns the numeric id into its resource name, so the exception text names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
