/*
 * Holds typed references to the app_activity_main layout's RelativeLayout root and two required
 * children. Both inflate overloads funnel into bind, which looks up main_pager and then
 * view_bottombar. bind throws with the name of the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.bottombar.HomeBottomBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mainPager;

  /**
   * Holds the view found by id view_bottombar.
   */
  @NonNull
  public final HomeBottomBar bottomBar;

  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout mainPager,
      @NonNull HomeBottomBar bottomBar) {
    this.rootView = rootView;
    this.mainPager = mainPager;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching depends only on attachToParent; attaching with a null
    // parent reaches addView on null.
    View root = inflater.inflate(R.layout.app_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id is assigned before each lookup, a missing main_pager is reported even if
      // view_bottombar is also absent.
      id = R.id.main_pager;
      FrameLayout mainPager = ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      id = R.id.view_bottombar;
      HomeBottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException is
      // thrown.
      return new MainActivityBinding((RelativeLayout) rootView, mainPager, bottomBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
