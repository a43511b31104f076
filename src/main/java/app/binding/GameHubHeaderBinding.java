/*
 * Binds the app_view_header_game_hub layout: two AlphaButton views, a LinearLayout and a nested
 * block bound through TopAppsBinding. bind checks the four IDs in order, then hands the
 * rank_layout view to TopAppsBinding.bind and stores that binding rather than the raw view. Field
 * names differ from the IDs they hold, so read bind before renaming either.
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
import com.norvatro.android.ui.widget.button.AlphaButton;

/**
 * Binds app_view_header_game_hub, including a nested TopAppsBinding for the rank_layout view.
 */
public final class GameHubHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with ID btn_hot, passed in as the constructor's btnHot parameter.
   */
  @NonNull
  public final AlphaButton tvSortOne;

  /**
   * Holds the view with ID btn_new, passed in as the constructor's btnNew parameter.
   */
  @NonNull
  public final AlphaButton tvSortThree;

  @NonNull
  public final LinearLayout layoutBtn;

  /**
   * A nested binding whose root is the rank_layout view; that block's own children are reached
   * through this object.
   */
  @NonNull
  public final TopAppsBinding topApps;

  private GameHubHeaderBinding(@NonNull LinearLayout rootView, @NonNull AlphaButton btnHot,
      @NonNull AlphaButton btnNew, @NonNull LinearLayout layoutBtn,
      @NonNull TopAppsBinding rankLayout) {
    this.rootView = rootView;
    this.tvSortOne = btnHot;
    this.tvSortThree = btnNew;
    this.layoutBtn = layoutBtn;
    this.topApps = rankLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameHubHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the header root and not the parent; attaching,
    // if requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_view_header_game_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHubHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // Any lookup that finds nothing leaves this block with id set to that lookup's ID.
    missingId: {
      id = R.id.btn_hot;
      AlphaButton btnHot = ViewBindings.findChildViewById(rootView, id);
      if (btnHot == null) {
        break missingId;
      }

      id = R.id.btn_new;
      AlphaButton btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      // Only the presence of rank_layout itself is checked here. Anything TopAppsBinding.bind
      // throws for its own contents leaves this method as is, without the message below.
      id = R.id.rank_layout;
      View rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }
      // Runs only after all four IDs were found; its result goes to the constructor in place of
      // the rank_layout view.
      TopAppsBinding binding_rankLayout = TopAppsBinding.bind(rankLayout);

      return new GameHubHeaderBinding((LinearLayout) rootView, btnHot, btnNew, layoutBtn,
          binding_rankLayout);
    }
    // Reports the first missing ID of the four checked here, for example layout_btn when btn_hot
    // and btn_new exist but layout_btn does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
