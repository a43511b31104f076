/*
 * Holds typed references to the seven required child views of the app_item_home_module_app_list
 * layout and its RelativeLayout root. Both inflate overloads end in bind, which resolves the ids
 * one at a time in a fixed order. bind builds the binding only if every id is found, and otherwise
 * throws an exception naming the first one missing. Every field is final, so a binding keeps
 * pointing at the views it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.AutoFitLayout;
import com.norvatro.android.ui.widget.container.HomeAppListHView;
import com.norvatro.android.ui.widget.player.JZVideoPlayer;
import com.norvatro.android.ui.widget.roundimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeModuleAppListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivBanner;

  @NonNull
  public final AutoFitLayout layoutBanner;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final HomeAppListHView viewCollectionApp;

  @NonNull
  public final View viewMask;

  @NonNull
  public final JZVideoPlayer viewVideo;

  @NonNull
  public final CardView viewVideoContainer;

  private HomeModuleAppListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivBanner, @NonNull AutoFitLayout layoutBanner,
      @NonNull TextView tvClassName, @NonNull HomeAppListHView viewCollectionApp,
      @NonNull View viewMask, @NonNull JZVideoPlayer viewVideo,
      @NonNull CardView viewVideoContainer) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.layoutBanner = layoutBanner;
    this.tvClassName = tvClassName;
    this.viewCollectionApp = viewCollectionApp;
    this.viewMask = viewMask;
    this.viewVideo = viewVideo;
    this.viewVideoContainer = viewVideoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeModuleAppListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeModuleAppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so a non-null parent can still provide layout params. Whether the
    // root is added is decided only by attachToParent below.
    View root = inflater.inflate(R.layout.app_item_home_module_app_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeModuleAppListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. If
    // several views are absent, the one reported is the first in this order: iv_banner,
    // layout_banner, tv_class_name, view_collection_app, view_mask, view_video,
    // view_video_container.
    missingId: {
      id = R.id.iv_banner;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the id.
      RoundedImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      AutoFitLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.view_collection_app;
      HomeAppListHView viewCollectionApp = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionApp == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_video;
      JZVideoPlayer viewVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewVideo == null) {
        break missingId;
      }

      id = R.id.view_video_container;
      CardView viewVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new HomeModuleAppListItemBinding((RelativeLayout) rootView, ivBanner, layoutBanner,
          tvClassName, viewCollectionApp, viewMask, viewVideo, viewVideoContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the resource rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
