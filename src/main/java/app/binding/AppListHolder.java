/*
 * Binds the views of one app_item_app_list row: index, icon, name, tags, class name, server
 * details, discount, an action button, a divider and a video area. bind checks every child by id
 * before the private constructor runs, so each field is non-null on any instance. The
 * three-argument inflate matches the signature BaseRecyclerAdapter looks up, which lets this class
 * serve as that adapter's row binding.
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
import com.norvatro.android.ui.widget.TagInfosLayout;
import com.norvatro.android.ui.widget.button.MagicButton;
import com.norvatro.android.ui.widget.player.JZVideoPlayer;

public final class AppListHolder implements ViewBinding {
    /**
     * The layout root, returned by getRoot.
     */
    @NonNull
    private final View rootView;
    public final TextView tvIndex;
    public final ImageView ivIcon;
    public final TextView tvName;
    /**
     * Bound under the tags_layout id; the lookup casts to TagInfosLayout.
     */
    public final TagInfosLayout tagLayout;
    public final TextView tvClassName;
    public final TextView tvServer;
    public final TextView tvServerTime;
    public final TextView tvDiscount;
    /**
     * Bound under btn_magic and cast to MagicButton.
     */
    public final MagicButton actionView;
    /**
     * viewDivider and layoutVideo are plain Views, so any widget type under view_line or
     * layout_video passes.
     */
    public final View viewDivider;
    public final View layoutVideo;
    /**
     * Bound under view_video and cast to JZVideoPlayer.
     */
    public final JZVideoPlayer videoPlayer;

    /**
     * Private; bind is the only caller and has already checked every argument.
     */
    private AppListHolder(@NonNull View rootView, TextView tvIndex, ImageView ivIcon, TextView tvName, TagInfosLayout tagLayout, TextView tvClassName, TextView tvServer, TextView tvServerTime, TextView tvDiscount, MagicButton actionView, View viewDivider, View layoutVideo, JZVideoPlayer videoPlayer) {
        this.rootView = rootView;
        this.tvIndex = tvIndex;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tagLayout = tagLayout;
        this.tvClassName = tvClassName;
        this.tvServer = tvServer;
        this.tvServerTime = tvServerTime;
        this.tvDiscount = tvDiscount;
        this.actionView = actionView;
        this.viewDivider = viewDivider;
        this.layoutVideo = layoutVideo;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AppListHolder inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes without LayoutParams, so row adapters
        // use the three-argument form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppListHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view the row root even when a parent is
        // given; the parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.app_item_app_list, parent, false);
        if (attachToParent) {
            // Runs only on request and needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppListHolder bind(@NonNull View rootView) {
        // Updated before each lookup so the error path can name the id that was missing.
        int id;
        missingId: {
            id = R.id.tv_index;
            // Searches the children of rootView, so a match on rootView itself is never returned.
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) break missingId;
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missingId;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tags_layout;
            TagInfosLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) break missingId;
            id = R.id.tv_class_name;
            TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
            if (tvClassName == null) break missingId;
            id = R.id.tv_server;
            TextView tvServer = ViewBindings.findChildViewById(rootView, id);
            if (tvServer == null) break missingId;
            id = R.id.tv_server_time;
            TextView tvServerTime = ViewBindings.findChildViewById(rootView, id);
            if (tvServerTime == null) break missingId;
            id = R.id.tv_discount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) break missingId;
            id = R.id.btn_magic;
            // A view of another class under btn_magic fails the cast with ClassCastException
            // instead of the missing-view error.
            MagicButton actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) break missingId;
            id = R.id.view_line;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) break missingId;
            id = R.id.layout_video;
            View layoutVideo = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideo == null) break missingId;
            id = R.id.view_video;
            JZVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) break missingId;
            // All twelve children were found.
            return new AppListHolder(rootView, tvIndex, ivIcon, tvName, tagLayout, tvClassName, tvServer, tvServerTime, tvDiscount, actionView, viewDivider, layoutVideo, videoPlayer);
        }
        // Resolves the numeric id to its resource name for the message, e.g. a name ending in
        // id/view_video.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
