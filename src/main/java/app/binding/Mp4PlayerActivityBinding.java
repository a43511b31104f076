/*
 * Holds typed references to the app_activity_mp4_player layout's RelativeLayout root, its
 * ProgressBar and its VideoView. inflate delegates to bind, which finds the two children in that
 * order. bind throws instead of returning if either is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvatro.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Mp4PlayerActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VideoView videoView;

  private Mp4PlayerActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mp4PlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mp4PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; it is attached only when attachToParent is true, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.app_activity_mp4_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mp4PlayerActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is written progressBar, unlike the underscore-style ids elsewhere. If it is
      // absent, the message names it even when video_view is missing too.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Both children were found by this point; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new Mp4PlayerActivityBinding((RelativeLayout) rootView, progressBar, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
