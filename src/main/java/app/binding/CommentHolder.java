/*
 * Binds one app_item_comment row: avatar, name, a self tag, a great marker, time, expandable
 * content with a show-all control, a nine-picture grid and a praise icon with its count. bind
 * resolves every child by id in a fixed order and builds the instance only when all are present,
 * so no field is ever null. The three-argument inflate fits the signature BaseRecyclerAdapter
 * reflects on, so the class can serve as its row binding.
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
import com.norvatro.android.ui.widget.ExpandTextView;
import com.norvatro.android.ui.widget.gridpic.NineGridlayout;
import com.norvatro.android.ui.widget.roundimageview.RoundedImageView;

public final class CommentHolder implements ViewBinding {
    /**
     * Root view returned by getRoot.
     */
    @NonNull
    private final View rootView;
    /**
     * Bound under iv_head and cast to RoundedImageView.
     */
    public final RoundedImageView headView;
    public final TextView nameView;
    /**
     * selfTagView and greatView are plain Views, so any widget type under tv_self_tag or iv_great
     * passes.
     */
    public final View selfTagView;
    public final View greatView;
    public final TextView timeView;
    /**
     * Bound under tv_content and cast to ExpandTextView.
     */
    public final ExpandTextView contentView;
    /**
     * Bound under tv_show_all as a plain View.
     */
    public final View contentMoreView;
    /**
     * Bound under view_nine_photo and cast to NineGridlayout.
     */
    public final NineGridlayout ninePhotoView;
    public final ImageView praiseIconView;
    public final TextView praiseNumView;

    /**
     * Stores the ten children without checks; private so only bind, which checked them, can call
     * it.
     */
    private CommentHolder(@NonNull View rootView, RoundedImageView headView, TextView nameView, View selfTagView, View greatView, TextView timeView, ExpandTextView contentView, View contentMoreView, NineGridlayout ninePhotoView, ImageView praiseIconView, TextView praiseNumView) {
        this.rootView = rootView;
        this.headView = headView;
        this.nameView = nameView;
        this.selfTagView = selfTagView;
        this.greatView = greatView;
        this.timeView = timeView;
        this.contentView = contentView;
        this.contentMoreView = contentMoreView;
        this.ninePhotoView = ninePhotoView;
        this.praiseIconView = praiseIconView;
        this.praiseNumView = praiseNumView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentHolder inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are not applied as LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the return value is the row root, not the parent.
        View root = inflater.inflate(R.layout.app_item_comment, parent, false);
        // Manual attach needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentHolder bind(@NonNull View rootView) {
        // Set before each lookup so the failing id is known after a break.
        int id;
        missingId: {
            id = R.id.iv_head;
            // Looks only below rootView; a view of another class under iv_head fails the cast with
            // ClassCastException rather than the missing-view error.
            RoundedImageView headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) break missingId;
            id = R.id.tv_name;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) break missingId;
            id = R.id.tv_self_tag;
            View selfTagView = ViewBindings.findChildViewById(rootView, id);
            if (selfTagView == null) break missingId;
            id = R.id.iv_great;
            View greatView = ViewBindings.findChildViewById(rootView, id);
            if (greatView == null) break missingId;
            id = R.id.tv_time;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) break missingId;
            id = R.id.tv_content;
            // The custom widget type must match what the layout declares under tv_content, or the
            // cast throws.
            ExpandTextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) break missingId;
            id = R.id.tv_show_all;
            View contentMoreView = ViewBindings.findChildViewById(rootView, id);
            if (contentMoreView == null) break missingId;
            id = R.id.view_nine_photo;
            NineGridlayout ninePhotoView = ViewBindings.findChildViewById(rootView, id);
            if (ninePhotoView == null) break missingId;
            id = R.id.iv_praise;
            ImageView praiseIconView = ViewBindings.findChildViewById(rootView, id);
            if (praiseIconView == null) break missingId;
            id = R.id.tv_praise_num;
            TextView praiseNumView = ViewBindings.findChildViewById(rootView, id);
            if (praiseNumView == null) break missingId;
            // Reached only after all ten lookups found a view.
            return new CommentHolder(rootView, headView, nameView, selfTagView, greatView, timeView, contentView, contentMoreView, ninePhotoView, praiseIconView, praiseNumView);
        }
        // Turns the failing numeric id into its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups after the first failure never run, so a layout missing several views reports
        // just one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
