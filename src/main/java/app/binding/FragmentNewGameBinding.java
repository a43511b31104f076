/*
 * Gives typed access to a pull-to-refresh container, a scroll view and a game module view in a
 * layout whose root is a ConstraintLayout. The inflate overloads create the view tree and delegate
 * to bind, which can also wrap a root inflated elsewhere. Lookups run in a fixed order inside a
 * labeled block, and the first missing id ends binding with an exception naming that id, so a
 * constructed binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.container.HomeNewGameModuleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNewGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final HomeNewGameModuleView gameModuleView;

  @NonNull
  public final NestedScrollView contentScrollView;

  private FragmentNewGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull HomeNewGameModuleView gameModuleView,
      @NonNull NestedScrollView contentScrollView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.gameModuleView = gameModuleView;
    this.contentScrollView = contentScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewGameBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent and no attach flag, so the root stays detached and
    // has default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns this layout's root; with attachToRoot true
    // it would return the parent instead.
    View root = inflater.inflate(R.layout.app_fragment_new_game, parent, false);
    // A true flag with a null parent fails at addView, so callers must pass a parent whenever they
    // ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in this order: refresh layout, module view, scroll view. If two of them are
      // absent, the earlier one in this order is the one reported.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.fl_refresh);
      if (refreshLayout == null) {
        id = R.id.fl_refresh;
        break missingId;
      }

      HomeNewGameModuleView gameModuleView = ViewBindings.findChildViewById(rootView, R.id.rv_game_module);
      if (gameModuleView == null) {
        id = R.id.rv_game_module;
        break missingId;
      }

      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, R.id.sv_content);
      if (contentScrollView == null) {
        id = R.id.sv_content;
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the root passed to bind is of
      // another type.
      return new FragmentNewGameBinding((ConstraintLayout) rootView, refreshLayout, gameModuleView,
          contentScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
