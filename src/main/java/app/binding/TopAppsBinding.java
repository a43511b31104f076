/*
 * Binds a header that shows three entries side by side; each entry has a container layout, a
 * MagicButton, an icon, a name and a class label, giving fifteen views. bind resolves them grouped
 * by kind (all layouts, then all buttons, icons, names and class labels) and builds the instance
 * only when every lookup succeeds. inflate inflates the layout detached, optionally adds it to
 * parent, then binds.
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
import com.norvatro.android.ui.widget.button.MagicButton;

public final class TopAppsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Containers for the first, second and third entries; the same first/second/third suffix ties
     * each container to its button, icon, name and class views below.
     */
    public final View layoutFirst;
    public final View layoutSecond;
    public final View layoutThird;
    /**
     * Custom MagicButton views; the views under btn_first, btn_second and btn_third must be
     * MagicButton instances or bind throws ClassCastException on assignment.
     */
    public final MagicButton firstPlayer;
    public final MagicButton secondPlayer;
    public final MagicButton thirdPlayer;
    public final ImageView ivFirstIcon;
    public final ImageView ivSecondIcon;
    public final ImageView ivThirdIcon;
    public final TextView tvFirstName;
    public final TextView tvSecondName;
    public final TextView tvThirdName;
    public final TextView tvFirstClass;
    public final TextView tvSecondClass;
    public final TextView tvThirdClass;

    /**
     * Parameter order matches both the field order and the lookup order in bind; swapping two
     * arguments of the same type would still compile and cross-wire the entries.
     */
    private TopAppsBinding(@NonNull View rootView, View layoutFirst, View layoutSecond, View layoutThird, MagicButton firstPlayer, MagicButton secondPlayer, MagicButton thirdPlayer, ImageView ivFirstIcon, ImageView ivSecondIcon, ImageView ivThirdIcon, TextView tvFirstName, TextView tvSecondName, TextView tvThirdName, TextView tvFirstClass, TextView tvSecondClass, TextView tvThirdClass) {
        this.rootView = rootView;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.firstPlayer = firstPlayer;
        this.secondPlayer = secondPlayer;
        this.thirdPlayer = thirdPlayer;
        this.ivFirstIcon = ivFirstIcon;
        this.ivSecondIcon = ivSecondIcon;
        this.ivThirdIcon = ivThirdIcon;
        this.tvFirstName = tvFirstName;
        this.tvSecondName = tvSecondName;
        this.tvThirdName = tvThirdName;
        this.tvFirstClass = tvFirstClass;
        this.tvSecondClass = tvSecondClass;
        this.tvThirdClass = tvThirdClass;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TopAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the header root is returned; parent only supplies layout
        // params here and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.app_view_header_top_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopAppsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups go by kind rather than by entry, so the reported id is the first missing one
            // in that grouping: if layout_third and btn_first are both missing, the exception
            // names layout_third because the layouts are searched before the buttons.
            id = R.id.layout_first;
            View layoutFirst = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) break missingId;
            id = R.id.layout_second;
            View layoutSecond = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecond == null) break missingId;
            id = R.id.layout_third;
            View layoutThird = ViewBindings.findChildViewById(rootView, id);
            if (layoutThird == null) break missingId;
            // Reaching the buttons means all three containers were found.
            id = R.id.btn_first;
            MagicButton firstPlayer = ViewBindings.findChildViewById(rootView, id);
            if (firstPlayer == null) break missingId;
            id = R.id.btn_second;
            MagicButton secondPlayer = ViewBindings.findChildViewById(rootView, id);
            if (secondPlayer == null) break missingId;
            id = R.id.btn_third;
            MagicButton thirdPlayer = ViewBindings.findChildViewById(rootView, id);
            if (thirdPlayer == null) break missingId;
            id = R.id.iv_first_icon;
            ImageView ivFirstIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstIcon == null) break missingId;
            id = R.id.iv_second_icon;
            ImageView ivSecondIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondIcon == null) break missingId;
            id = R.id.iv_third_icon;
            ImageView ivThirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivThirdIcon == null) break missingId;
            // Names follow the same first, second, third order, so a missing tv_second_name is
            // reported only if tv_first_name was found.
            id = R.id.tv_first_name;
            TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstName == null) break missingId;
            id = R.id.tv_second_name;
            TextView tvSecondName = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondName == null) break missingId;
            id = R.id.tv_third_name;
            TextView tvThirdName = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdName == null) break missingId;
            // Class labels are the last group; a failure here still discards the twelve views
            // found so far, since nothing is built before every lookup passes.
            id = R.id.tv_first_class;
            TextView tvFirstClass = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstClass == null) break missingId;
            id = R.id.tv_second_class;
            TextView tvSecondClass = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondClass == null) break missingId;
            id = R.id.tv_third_class;
            TextView tvThirdClass = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdClass == null) break missingId;
            // All fifteen lookups passed, so every field of the new instance is non-null.
            return new TopAppsBinding(rootView, layoutFirst, layoutSecond, layoutThird, firstPlayer, secondPlayer, thirdPlayer, ivFirstIcon, ivSecondIcon, ivThirdIcon, tvFirstName, tvSecondName, tvThirdName, tvFirstClass, tvSecondClass, tvThirdClass);
        }
        // id keeps the value from the lookup that broke out, which getResourceName turns into a
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
