/*
 * Binds one app_item_comment_msg row: sender avatar, nickname, time, action text, reply, content,
 * a jump area, and the app's name and icon. bind finds each child by id in order and constructs
 * only when all nine exist; otherwise a NullPointerException names the first missing id.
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

public final class CommentMsgHolder implements ViewBinding {
    /**
     * Returned by getRoot as the row's view.
     */
    @NonNull
    private final View rootView;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final TextView tvTime;
    public final TextView tvAction;
    public final TextView tvReply;
    public final TextView tvContent;
    /**
     * Bound under layout_jump as a plain View, so any widget type passes.
     */
    public final View layoutJump;
    public final TextView tvAppName;
    /**
     * Bound under iv_app_icon and cast to ImageView.
     */
    public final ImageView ivAppIcon;

    /**
     * Private and unchecked; bind supplies only found views.
     */
    private CommentMsgHolder(@NonNull View rootView, ImageView ivAvatar, TextView tvNickname, TextView tvTime, TextView tvAction, TextView tvReply, TextView tvContent, View layoutJump, TextView tvAppName, ImageView ivAppIcon) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvTime = tvTime;
        this.tvAction = tvAction;
        this.tvReply = tvReply;
        this.tvContent = tvContent;
        this.layoutJump = layoutJump;
        this.tvAppName = tvAppName;
        this.ivAppIcon = ivAppIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentMsgHolder inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentMsgHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the returned view is the row root; attaching below
        // is manual and requires a parent.
        View root = inflater.inflate(R.layout.app_item_comment_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentMsgHolder bind(@NonNull View rootView) {
        // Tracks the id being looked up so the error path can name it.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            // Searches the children of rootView and casts to ImageView; a view of another class
            // throws ClassCastException.
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) break missingId;
            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            id = R.id.tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) break missingId;
            id = R.id.tv_reply;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) break missingId;
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.layout_jump;
            View layoutJump = ViewBindings.findChildViewById(rootView, id);
            if (layoutJump == null) break missingId;
            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) break missingId;
            id = R.id.iv_app_icon;
            ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAppIcon == null) break missingId;
            // All nine views were present.
            return new CommentMsgHolder(rootView, ivAvatar, tvNickname, tvTime, tvAction, tvReply, tvContent, layoutJump, tvAppName, ivAppIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports only the first missing id in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
