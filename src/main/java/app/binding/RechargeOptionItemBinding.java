/*
 * Binds one recharge option row: two TextViews, tv_content and tv_tip, under a LinearLayout root
 * that is also exposed as container. inflate hands the root to bind. bind casts the root first,
 * then requires both ids in order and throws a NullPointerException naming the first missing one.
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

public final class RechargeOptionItemBinding implements ViewBinding {

  public static RechargeOptionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeOptionItemBinding inflate(
      LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    final View root = inflater.inflate(R.layout.app_item_recharge_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeOptionItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong class fails with ClassCastException
    // before the id checks are reached.
    final LinearLayout container = (LinearLayout) rootView;

    int id;
    final String missingId;

    id = R.id.tv_content;
    final TextView content = ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_tip;
    final TextView tip = ViewBindings.findChildViewById(rootView, id);
    if (tip == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same root is passed twice, once as rootView and once as container, so container and
    // getRoot() return the identical object.
    return new RechargeOptionItemBinding((LinearLayout) rootView, container, content, tip);
  }

  @NonNull
  private final LinearLayout rootView;

  /**
   * Public alias of the root, so any change made through container changes the root view itself.
   */
  public final LinearLayout container;
  public final TextView content;
  public final TextView tip;

  private RechargeOptionItemBinding(
      @NonNull LinearLayout rootView,
      LinearLayout container,
      TextView content,
      TextView tip
  ) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
