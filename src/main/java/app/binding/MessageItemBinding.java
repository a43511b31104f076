/*
 * Binds the system-message item layout to a title, a time and a content TextView; inflate creates
 * the root, bind resolves the three views in that order, and the private constructor runs only
 * once all three are found.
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

public final class MessageItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView titleText;
    public final TextView timeText;
    public final TextView contentText;

    private MessageItemBinding(@NonNull View rootView, TextView titleText, TextView timeText, TextView contentText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.timeText = timeText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root, then optionally adds
        // it to parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.app_item_sys_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of the labelled block with id still holding the id just
        // searched, so the error reports the first missing view in title, time, content order.
        missingId: {
            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.tv_time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) break missingId;
            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) break missingId;
            return new MessageItemBinding(rootView, titleText, timeText, contentText);
        }
        // getResourceName gives the full package:type/entry name, which makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
