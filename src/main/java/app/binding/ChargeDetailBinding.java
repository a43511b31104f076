/*
 * Binds the app_activity_charge_detail layout: a title bar from an included layout, a TabLayout
 * and a ViewPager. The title bar is found as a plain view and wrapped in its own TitleBarBinding
 * before the other lookups run; any missing view ends bind with a NullPointerException naming its
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.norvatro.android.R;

public final class ChargeDetailBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Two names for the same TitleBarBinding object; the constructor assigns both from one
     * argument.
     */
    public final TitleBarBinding titleBar, layoutTitle;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private ChargeDetailBinding(@NonNull View rootView, TitleBarBinding titleBar, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.layoutTitle = titleBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no LayoutParams from its layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChargeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the returned view is the layout root.
        View root = inflater.inflate(R.layout.app_activity_charge_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChargeDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The included layout is located by the id on the include, then bound as a whole.
            id = R.id.layout_titlebar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) break missingId;
            // TitleBarBinding.bind runs immediately, so its lookups happen before the tab layout
            // is checked.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            id = R.id.tab_layout;
            // The lookup casts to TabLayout; another view class under tab_layout throws
            // ClassCastException.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            // Reached only when all three lookups succeeded.
            return new ChargeDetailBinding(rootView, titleBar, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
