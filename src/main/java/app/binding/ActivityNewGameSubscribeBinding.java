/*
 * Binds the views of a layout whose root is a LinearLayout holding a pull-to-refresh wrapper, a
 * scroll container and a game module view, so callers reach them through typed fields instead of
 * repeated id lookups. Callers can let inflate build the layout, which then hands the new root to
 * bind, or they can pass an already inflated root to bind directly. bind checks each required id
 * in a fixed order and stops at the first one it cannot find, so an instance only exists with
 * every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.container.HomeNewGameModuleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNewGameSubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final HomeNewGameModuleView gameModuleView;

  @NonNull
  public final NestedScrollView contentScrollView;

  private ActivityNewGameSubscribeBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull HomeNewGameModuleView gameModuleView,
      @NonNull NestedScrollView contentScrollView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.gameModuleView = gameModuleView;
    this.contentScrollView = contentScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewGameSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewGameSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself, so it returns this layout's
    // own root; with true it would return the parent and bind would search the wrong view. A
    // parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.app_activity_new_game_subscribe, parent, false);
    // A parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewGameSubscribeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null records its id and breaks out of this labeled block. Only when
    // all three views are found does the block return a binding, so the code after it runs only
    // for a missing view.
    missingId: {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNewGameSubscribeBinding((LinearLayout) rootView, refreshLayout,
          gameModuleView, contentScrollView);
    }
    // getResourceName gives the full "package:id/name" form, so a missing sv_content is reported
    // by its resource name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
