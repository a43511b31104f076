/*
 * Binds one app_item_gift row: name, content, action button, description, a code section, a
 * progress section and a divider line. Three views are published under two field names each, and
 * both names always hold the same object. bind requires all ten views and throws naming the first
 * one absent, so every field of a returned instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;

public final class GiftItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * tvName and titleText are one view; setting text through either changes what the other shows.
     */
    public final TextView tvName, titleText;
    public final TextView tvContent, contentText;
    /**
     * btnGet and button share a view, so a click listener set through one replaces any set through
     * the other.
     */
    public final TextView btnGet, button;
    public final TextView tvDesc;
    public final View layoutCode;
    public final TextView tvCode;
    public final View layoutProgress;
    public final ProgressBar progressBar;
    public final TextView tvProgress;
    /**
     * Holds the view found under view_line.
     */
    public final View divider;

    /**
     * Each view is passed once, and the constructor copies tvName, tvContent and btnGet into their
     * alias fields, so a pair can never refer to different views.
     */
    private GiftItemBinding(@NonNull View rootView, TextView tvName, TextView tvContent, TextView btnGet, TextView tvDesc, View layoutCode, TextView tvCode, View layoutProgress, ProgressBar progressBar, TextView tvProgress, View divider) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.titleText = tvName;
        this.tvContent = tvContent;
        this.contentText = tvContent;
        this.btnGet = btnGet;
        this.button = btnGet;
        this.tvDesc = tvDesc;
        this.layoutCode = layoutCode;
        this.tvCode = tvCode;
        this.layoutProgress = layoutProgress;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the row; with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.app_item_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftItemBinding bind(@NonNull View rootView) {
        int id;
        // Ten lookups run in declaration order: if progress_bar is absent, the six views before it
        // were found, id is R.id.progress_bar, and tv_progress and view_line are never searched.
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.btn_get;
            TextView btnGet = ViewBindings.findChildViewById(rootView, id);
            if (btnGet == null) break missingId;
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) break missingId;
            id = R.id.layout_code;
            View layoutCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutCode == null) break missingId;
            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) break missingId;
            id = R.id.layout_progress;
            View layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) break missingId;
            id = R.id.progress_bar;
            // Assigning to ProgressBar fixes the lookup's return type; a view of another class
            // under progress_bar causes a ClassCastException instead of the missing-view error.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) break missingId;
            id = R.id.view_line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;
            // Only reached when all ten lookups succeed, so the constructor never receives null.
            return new GiftItemBinding(rootView, tvName, tvContent, btnGet, tvDesc, layoutCode, tvCode, layoutProgress, progressBar, tvProgress, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
