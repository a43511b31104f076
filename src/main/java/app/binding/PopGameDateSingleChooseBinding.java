/*
 * Binds a popup layout made of a FrameLayout root wrapping one GameDateSingleListView. inflate
 * builds the layout, and bind fetches that single list view by id and throws if it is missing, so
 * the returned binding always holds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.container.GameDateSingleListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopGameDateSingleChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GameDateSingleListView dateRecyclerView;

  private PopGameDateSingleChooseBinding(@NonNull FrameLayout rootView,
      @NonNull GameDateSingleListView dateRecyclerView) {
    this.rootView = rootView;
    this.dateRecyclerView = dateRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGameDateSingleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the popup root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGameDateSingleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this popup's root rather than the parent.
    View root = inflater.inflate(R.layout.app_pop_game_date_single_choose, parent, false);
    // If attachToParent is true, the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGameDateSingleChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The generic lookup casts at assignment, so a view of another class under
      // date_recycler_view throws ClassCastException instead of returning null.
      GameDateSingleListView dateRecyclerView = ViewBindings.findChildViewById(rootView, R.id.date_recycler_view);
      if (dateRecyclerView == null) {
        id = R.id.date_recycler_view;
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new PopGameDateSingleChooseBinding((FrameLayout) rootView, dateRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
