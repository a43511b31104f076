/*
 * Binds one row of the game date chooser layout: a name text and a divider view under a
 * ConstraintLayout root. inflate hands the row root to bind. bind requires both children and
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvatro.android.R;

public final class DateChooseItemBinding implements ViewBinding {

  public static DateChooseItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateChooseItemBinding inflate(
      LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Passing parent lets its layout params apply to the row root while the attach flag stays
    // false. Attaching happens only through addView below.
    final View root = inflater.inflate(R.layout.app_item_game_date_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateChooseItemBinding bind(@NonNull View rootView) {
    int id;
    final String missingId;

    id = R.id.tv_name;
    final TextView name = ViewBindings.findChildViewById(rootView, id);
    if (name == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.view_line;
    // view_line is typed as plain View, so a view of any class with this id satisfies the lookup;
    // only its presence is checked.
    final View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout. The cast happens
    // only after both lookups have succeeded.
    return new DateChooseItemBinding((ConstraintLayout) rootView, name, divider);
  }

  @NonNull
  private final ConstraintLayout rootView;

  public final TextView name;
  public final View divider;

  private DateChooseItemBinding(
      @NonNull ConstraintLayout rootView,
      TextView name,
      View divider
  ) {
    this.rootView = rootView;
    this.name = name;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
