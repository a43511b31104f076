/*
 * Binds the eight required views of one inflated layout whose root is a RelativeLayout, keeping
 * final references for callers. The inflate overloads build the layout and pass its root to bind.
 * bind finds each view by id and throws at the first missing one; otherwise it hands every view to
 * the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.button.MagicButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view with id app_btn_magic; the field name differs from the id.
   */
  @NonNull
  public final MagicButton magicButton;

  @NonNull
  public final ProgressBar appDownloadingProgressbar;

  @NonNull
  public final ImageView appIbDelete;

  @NonNull
  public final ImageView appIvIcon;

  @NonNull
  public final TextView appTvFileSize;

  @NonNull
  public final TextView appTvName;

  @NonNull
  public final TextView appTvProgress;

  /**
   * Holds the view with id app_tv_speed.
   */
  @NonNull
  public final TextView speedText;

  /**
   * Argument order mirrors the lookup order in bind. The four TextView parameters share a type, so
   * swapping two would compile and mislabel fields.
   */
  private DownloadItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicButton appBtnMagic, @NonNull ProgressBar appDownloadingProgressbar,
      @NonNull ImageView appIbDelete, @NonNull ImageView appIvIcon, @NonNull TextView appTvFileSize,
      @NonNull TextView appTvName, @NonNull TextView appTvProgress, @NonNull TextView appTvSpeed) {
    this.rootView = rootView;
    this.magicButton = appBtnMagic;
    this.appDownloadingProgressbar = appDownloadingProgressbar;
    this.appIbDelete = appIbDelete;
    this.appIvIcon = appIvIcon;
    this.appTvFileSize = appTvFileSize;
    this.appTvName = appTvName;
    this.appTvProgress = appTvProgress;
    this.speedText = appTvSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind must
    // search. Attaching, if asked, happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_item_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A miss breaks out with id still holding that lookup's id. For example, a missing app_tv_name
    // skips app_tv_progress and app_tv_speed, and the message reports app_tv_name.
    missingId: {
      id = R.id.app_btn_magic;
      MagicButton appBtnMagic = ViewBindings.findChildViewById(rootView, id);
      if (appBtnMagic == null) {
        break missingId;
      }

      id = R.id.app_downloading_progressbar;
      ProgressBar appDownloadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (appDownloadingProgressbar == null) {
        break missingId;
      }

      id = R.id.app_ib_delete;
      ImageView appIbDelete = ViewBindings.findChildViewById(rootView, id);
      if (appIbDelete == null) {
        break missingId;
      }

      id = R.id.app_iv_icon;
      ImageView appIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIvIcon == null) {
        break missingId;
      }

      id = R.id.app_tv_file_size;
      TextView appTvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (appTvFileSize == null) {
        break missingId;
      }

      id = R.id.app_tv_name;
      TextView appTvName = ViewBindings.findChildViewById(rootView, id);
      if (appTvName == null) {
        break missingId;
      }

      id = R.id.app_tv_progress;
      TextView appTvProgress = ViewBindings.findChildViewById(rootView, id);
      if (appTvProgress == null) {
        break missingId;
      }

      id = R.id.app_tv_speed;
      TextView appTvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (appTvSpeed == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DownloadItemBinding((RelativeLayout) rootView, appBtnMagic,
          appDownloadingProgressbar, appIbDelete, appIvIcon, appTvFileSize, appTvName,
          appTvProgress, appTvSpeed);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
