/*
 * Binds a popup layout whose FrameLayout root wraps one GameRoleListView. inflate creates the
 * layout and passes its root to bind. bind looks up the role list by id and throws with the id's
 * resource name if it is absent, so a returned binding always has its list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.container.GameRoleListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopGameRoleChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GameRoleListView roleRecyclerView;

  private PopGameRoleChooseBinding(@NonNull FrameLayout rootView,
      @NonNull GameRoleListView roleRecyclerView) {
    this.rootView = rootView;
    this.roleRecyclerView = roleRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGameRoleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the popup root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGameRoleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so bind receives the popup root itself.
    View root = inflater.inflate(R.layout.app_pop_game_role_choose, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGameRoleChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The assignment casts the found view to GameRoleListView, so a view of a different class
      // under role_recycler_view throws ClassCastException here.
      GameRoleListView roleRecyclerView = ViewBindings.findChildViewById(rootView, R.id.role_recycler_view);
      if (roleRecyclerView == null) {
        id = R.id.role_recycler_view;
        break missingId;
      }

      // This cast requires the layout root to be a FrameLayout.
      return new PopGameRoleChooseBinding((FrameLayout) rootView, roleRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
