/*
 * Binds one rebate tips row: a single TextView with id tv_text under a LinearLayout root. inflate
 * hands the root to bind. bind throws a NullPointerException naming tv_text when it is absent;
 * otherwise the root is cast and both views are stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvatro.android.R;

public final class RebateTipsItemBinding implements ViewBinding {

  public static RebateTipsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RebateTipsItemBinding inflate(
      LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Attach is always false in this call. When attachToParent is true the view is added through
    // addView instead, which requires parent to be non-null.
    final View root = inflater.inflate(R.layout.app_item_rebate_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RebateTipsItemBinding bind(@NonNull View rootView) {
    final int id;
    final String missingId;

    id = R.id.tv_text;
    final TextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RebateTipsItemBinding((LinearLayout) rootView, text);
  }

  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null on any instance, because the private constructor is reached only from bind after the
   * check.
   */
  public final TextView text;

  private RebateTipsItemBinding(
      @NonNull LinearLayout rootView,
      TextView text
  ) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
