/*
 * Binds the sell-role chooser activity layout, whose only required child is a title bar wrapped in
 * its own nested binding. inflate hands the inflated root to bind. bind finds the title bar view
 * by id, builds a TitleBarBinding from it and stores that binding together with the LinearLayout
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvatro.android.R;

public final class ChoseSellRoleActivityBinding implements ViewBinding {

  public static ChoseSellRoleActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoseSellRoleActivityBinding inflate(
      LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    final View root = inflater.inflate(R.layout.app_activity_chose_sell_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoseSellRoleActivityBinding bind(@NonNull View rootView) {
    // id is final here because only one lookup is made.
    final int id;
    final String missingId;

    id = R.id.app_view_title;
    final View titleBarView = ViewBindings.findChildViewById(rootView, id);
    if (titleBarView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Runs only after the outer id check has passed. Any exception thrown by TitleBarBinding.bind
    // propagates out of this bind unchanged.
    final TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

    return new ChoseSellRoleActivityBinding((LinearLayout) rootView, titleBar);
  }

  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding rather than the raw title bar view.
   */
  public final TitleBarBinding titleBar;

  private ChoseSellRoleActivityBinding(
      @NonNull LinearLayout rootView,
      TitleBarBinding titleBar
  ) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
