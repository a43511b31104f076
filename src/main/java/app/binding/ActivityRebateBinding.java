/*
 * Binds a layout whose root is a LinearLayout holding a frame container and an included title bar,
 * and exposes them as typed fields. inflate produces the root and passes it to bind. bind looks up
 * the container first and then the title bar's root view, and it wraps that root in its own
 * TitleBarBinding so the nested views are reached through that object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvatro.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRebateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TitleBarBinding titleBar;

  private ActivityRebateBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_activity_rebate, parent, false);
    // Attaching here, after inflation, keeps the returned root the layout's own view. A true flag
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRebateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, R.id.layout_container);
      if (containerLayout == null) {
        id = R.id.layout_container;
        break missingId;
      }

      // The title bar comes from an included layout, so only its root is fetched here, as a plain
      // View, and it is bound separately on the next line.
      View layoutTitlebar = ViewBindings.findChildViewById(rootView, R.id.layout_titlebar);
      if (layoutTitlebar == null) {
        id = R.id.layout_titlebar;
        break missingId;
      }
      // This runs only after both ids are found. Anything TitleBarBinding.bind throws for views
      // inside the title bar propagates out of this method unchanged.
      TitleBarBinding titleBar = TitleBarBinding.bind(layoutTitlebar);

      return new ActivityRebateBinding((LinearLayout) rootView, containerLayout, titleBar);
    }
    // id holds the first lookup that failed, in lookup order. If both views are absent, only
    // layout_container is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
