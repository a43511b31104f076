/*
 * Wraps the views of one message item layout: inflate produces the root view, bind looks up six
 * required children by id and stores them in final public fields, and getRoot returns that root.
 * Instances are created only through bind, so no field is ever null; a missing view throws instead
 * of producing a partial object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;

public final class MessageHolder implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView titleView;
    public final View dividerView;
    public final TextView timeView;
    public final TextView contentView;
    public final View actionLayout;
    public final TextView buttonView;

    /**
     * Private so that only bind can create an instance, and only after every lookup has succeeded.
     */
    private MessageHolder(@NonNull View rootView, TextView titleView, View dividerView, TextView timeView, TextView contentView, View actionLayout, TextView buttonView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.timeView = timeView;
        this.contentView = contentView;
        this.actionLayout = actionLayout;
        this.buttonView = buttonView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageHolder inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached: passing parent still lets the inflater derive layout params,
        // yet the returned view is the item root, which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.app_item_message, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageHolder bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves id naming the first missing view; if
        // tv_title is found but view_line is not, the message names view_line and the later views
        // are never searched.
        missingId: {
            id = R.id.tv_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) break missingId;
            id = R.id.view_line;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) break missingId;
            id = R.id.tv_time;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) break missingId;
            id = R.id.tv_content;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) break missingId;
            id = R.id.layout_action;
            View actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) break missingId;
            id = R.id.tv_detail;
            TextView buttonView = ViewBindings.findChildViewById(rootView, id);
            if (buttonView == null) break missingId;
            return new MessageHolder(rootView, titleView, dividerView, timeView, contentView, actionLayout, buttonView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
