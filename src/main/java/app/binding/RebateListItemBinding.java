/*
 * Binds one rebate list row: an apply button, an icon, a time text, a title text and a divider
 * under a RelativeLayout root. inflate hands the row root to bind. bind checks the five ids in
 * order and throws a NullPointerException naming the first missing one; otherwise it casts the
 * root and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvatro.android.R;

public final class RebateListItemBinding implements ViewBinding {

  public static RebateListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RebateListItemBinding inflate(
      LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    final View root = inflater.inflate(R.layout.app_item_rebate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RebateListItemBinding bind(@NonNull View rootView) {
    int id;
    final String missingId;

    id = R.id.btn_apply;
    final Button applyButton = ViewBindings.findChildViewById(rootView, id);
    if (applyButton == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.iv_icon;
    final ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This id comes from androidx.core's R, not the app's R, so the layout must tag the time text
    // with that library id for the lookup to succeed.
    id = androidx.core.R.id.time;
    final TextView time = ViewBindings.findChildViewById(rootView, id);
    if (time == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_title;
    final TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.view_line;
    // view_line is plain View, so a view of any class matches and only its presence is checked.
    final View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Argument order follows the constructor: time comes before title. Both are TextView, so a
    // swap would compile unnoticed.
    return new RebateListItemBinding((RelativeLayout) rootView, applyButton, icon, time, title, divider);
  }

  @NonNull
  private final RelativeLayout rootView;

  public final Button applyButton;
  public final ImageView icon;
  public final TextView time;
  public final TextView title;
  public final View divider;

  private RebateListItemBinding(
      @NonNull RelativeLayout rootView,
      Button applyButton,
      ImageView icon,
      TextView time,
      TextView title,
      View divider
  ) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.icon = icon;
    this.time = time;
    this.title = title;
    this.divider = divider;
  }

  /**
   * Returns the RelativeLayout root, typed more narrowly than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
