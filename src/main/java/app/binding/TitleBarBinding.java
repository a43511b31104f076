/*
 * Binds a title bar layout: a back button, a title, a text button and two icons. bind resolves
 * five ids and the constructor spreads them over eleven public fields, several of which are
 * aliases for the same view; inflate inflates unattached, optionally adds the root to parent, then
 * binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;

public final class TitleBarBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final ImageButton backButton;
    public final TextView tvTitle;
    /**
     * rightTextButton and registerButton are the same TextView as tvTitleTextBtn, so setting text
     * or a listener through any one of the three changes that single view.
     */
    public final TextView tvTitleTextBtn, rightTextButton, registerButton;
    /**
     * serviceView and serviceIcon likewise point at the one view found under iv_title_service.
     */
    public final ImageView ivTitleService, serviceView, serviceIcon;
    /**
     * applyRecordView is another name for ivTitleApplyRecord; both reference the
     * iv_title_apply_record view.
     */
    public final ImageView ivTitleApplyRecord, applyRecordView;

    /**
     * Takes five views and fills eleven fields, copying each reference into its alias fields, so
     * no alias is ever null once the instance exists.
     */
    private TitleBarBinding(@NonNull View rootView, ImageButton backButton, TextView tvTitle, TextView tvTitleTextBtn, ImageView ivTitleService, ImageView ivTitleApplyRecord) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.tvTitle = tvTitle;
        this.tvTitleTextBtn = tvTitleTextBtn;
        this.rightTextButton = tvTitleTextBtn;
        this.registerButton = tvTitleTextBtn;
        this.ivTitleService = ivTitleService;
        this.serviceView = ivTitleService;
        this.serviceIcon = ivTitleService;
        this.ivTitleApplyRecord = ivTitleApplyRecord;
        this.applyRecordView = ivTitleApplyRecord;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_view_titlebar, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run back button, title, text button, service icon, apply-record icon; if the
            // service icon is missing, the exception names iv_title_service and the apply-record
            // icon is never searched.
            id = R.id.btn_titlebar_back;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_title_text_btn;
            TextView tvTitleTextBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTextBtn == null) break missingId;
            id = R.id.iv_title_service;
            ImageView ivTitleService = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleService == null) break missingId;
            id = R.id.iv_title_apply_record;
            ImageView ivTitleApplyRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleApplyRecord == null) break missingId;
            return new TitleBarBinding(rootView, backButton, tvTitle, tvTitleTextBtn, ivTitleService, ivTitleApplyRecord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
