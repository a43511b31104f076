/*
 * Gives typed access to the comment-rule dialog layout: a close image and two text views under a
 * ConstraintLayout root. inflate passes the new root to bind. bind checks im_close, textView2 and
 * tv_content in that order and throws on the first one absent, so a built instance holds all
 * three.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvatro.android.R;

public final class CommentRuleDialogBinding implements ViewBinding {

  public static CommentRuleDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentRuleDialogBinding inflate(
      LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    final View root = inflater.inflate(R.layout.app_dialog_comment_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentRuleDialogBinding bind(@NonNull View rootView) {
    int id;
    final String missingId;

    // Each failure message carries the resource name of the id being checked. If the close image
    // is absent, for example, the message ends in id/im_close.
    id = R.id.im_close;
    final ImageView close = ViewBindings.findChildViewById(rootView, id);
    if (close == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The layout's textView2 is exposed as secondaryText, so searching the layout by the field
    // name will not find it.
    id = R.id.textView2;
    final TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
    if (secondaryText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_content;
    final TextView content = ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Arguments must follow the constructor's parameter order. secondaryText and content are both
    // TextView, so swapping them would still compile.
    return new CommentRuleDialogBinding((ConstraintLayout) rootView, close, secondaryText,
        content);
  }

  @NonNull
  private final ConstraintLayout rootView;

  public final ImageView close;
  public final TextView secondaryText;
  /**
   * Non-null on every instance, since the private constructor is reached only from bind after all
   * checks.
   */
  public final TextView content;

  private CommentRuleDialogBinding(
      @NonNull ConstraintLayout rootView,
      ImageView close,
      TextView secondaryText,
      TextView content
  ) {
    this.rootView = rootView;
    this.close = close;
    this.secondaryText = secondaryText;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
