/*
 * Binds a question and answer item: a question container, title and answer text, and an arrow
 * image, all looked up under one root. The four lookups run in order and stop at the first missing
 * view, whose resource name goes into a NullPointerException; otherwise one immutable object holds
 * all four.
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

public final class FaqItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    public final View questionLayout;
    public final TextView titleText;
    public final TextView answerText;
    public final ImageView arrowImage;

    private FaqItemBinding(@NonNull View rootView, View questionLayout, TextView titleText, TextView answerText, ImageView arrowImage) {
        this.rootView = rootView;
        this.questionLayout = questionLayout;
        this.titleText = titleText;
        this.answerText = answerText;
        this.arrowImage = arrowImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_item_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaqItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches only inside this root, so ids such as tv_title and
            // tv_content that other layouts reuse do not clash here.
            id = R.id.layout_question;
            View questionLayout = ViewBindings.findChildViewById(rootView, id);
            if (questionLayout == null) break missingId;
            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.tv_content;
            TextView answerText = ViewBindings.findChildViewById(rootView, id);
            if (answerText == null) break missingId;
            id = R.id.iv_arrow;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) break missingId;
            return new FaqItemBinding(rootView, questionLayout, titleText, answerText, arrowImage);
        }
        // getResourceName yields the full "package:type/entry" form, so the message ends with
        // id/iv_arrow when the arrow image is the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
