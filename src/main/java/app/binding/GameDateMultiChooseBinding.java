/*
 * Holds typed references to the views of the app_pop_game_date_multi_choose layout. Either inflate
 * overload inflates that layout and passes its root to bind. bind also accepts a root inflated
 * elsewhere, looks up the single required child and stores it with the root in final fields. If
 * that child is absent, bind throws instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.container.GameDateMultiListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameDateMultiChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GameDateMultiListView dateRecyclerView;

  private GameDateMultiChooseBinding(@NonNull FrameLayout rootView,
      @NonNull GameDateMultiListView dateRecyclerView) {
    this.rootView = rootView;
    this.dateRecyclerView = dateRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDateMultiChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDateMultiChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets a non-null parent supply layout params without
    // adding the view, so the add below happens at most once.
    View root = inflater.inflate(R.layout.app_pop_game_date_multi_choose, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDateMultiChooseBinding bind(@NonNull View rootView) {
    int id;
    // When date_recycler_view is not found, the break skips the constructor while id still holds
    // that id, so the message below names it; the cast needs the root to be a FrameLayout.
    missingId: {
      id = R.id.date_recycler_view;
      GameDateMultiListView dateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dateRecyclerView == null) {
        break missingId;
      }

      return new GameDateMultiChooseBinding((FrameLayout) rootView, dateRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
