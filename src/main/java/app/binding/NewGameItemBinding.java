/*
 * Binds the app_item_new_game layout, whose root is an AlphaRelativeLayout, to eleven typed
 * fields: ten child views plus container, which is the root itself. inflate builds the layout and
 * sends its root to bind. bind looks up each child ID in order, sets container straight from the
 * root, and calls the private constructor once every lookup has succeeded. The first missing ID
 * ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.TagInfosLayout;
import com.norvatro.android.ui.widget.button.AlphaRelativeLayout;
import com.norvatro.android.ui.widget.button.MagicButton;
import com.norvatro.android.ui.widget.roundimageview.RoundedImageView;

public final class NewGameItemBinding implements ViewBinding {
  @NonNull
  private final AlphaRelativeLayout rootView;

  @NonNull
  public final MagicButton btnMagic;

  @NonNull
  public final RoundedImageView ivAppIcon;

  /**
   * Not a child lookup: bind fills it by casting rootView, so it and getRoot refer to the same
   * view.
   */
  @NonNull
  public final AlphaRelativeLayout container;

  @NonNull
  public final TagInfosLayout tagsLayout;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvGameClassName;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvPlayerNum;

  @NonNull
  public final View viewLine;

  private NewGameItemBinding(@NonNull AlphaRelativeLayout rootView,
      @NonNull MagicButton btnMagic, @NonNull RoundedImageView ivAppIcon,
      @NonNull AlphaRelativeLayout container, @NonNull TagInfosLayout tagsLayout,
      @NonNull TextView tvAppName, @NonNull TextView tvDiscount, @NonNull TextView tvFileSize,
      @NonNull TextView tvGameClassName, @NonNull TextView tvOpenTime,
      @NonNull TextView tvPlayerNum, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnMagic = btnMagic;
    this.ivAppIcon = ivAppIcon;
    this.container = container;
    this.tagsLayout = tagsLayout;
    this.tvAppName = tvAppName;
    this.tvDiscount = tvDiscount;
    this.tvFileSize = tvFileSize;
    this.tvGameClassName = tvGameClassName;
    this.tvOpenTime = tvOpenTime;
    this.tvPlayerNum = tvPlayerNum;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public AlphaRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root rather than the parent; addView below
    // attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.app_item_new_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGameItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // Every failed lookup exits here with id set to the ID just searched.
    missingId: {
      id = R.id.btn_magic;
      MagicButton btnMagic = ViewBindings.findChildViewById(rootView, id);
      if (btnMagic == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      RoundedImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      // No ID is involved, so a root of another type throws a ClassCastException here, after
      // btn_magic and iv_app_icon are found but before tags_layout is looked up, instead of
      // reaching the missing-view message.
      AlphaRelativeLayout container = (AlphaRelativeLayout) rootView;

      id = R.id.tags_layout;
      TagInfosLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_game_class_name;
      TextView tvGameClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameClassName == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_player_num;
      TextView tvPlayerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerNum == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast again here; container already holds the same reference.
      return new NewGameItemBinding((AlphaRelativeLayout) rootView, btnMagic, ivAppIcon, container,
          tagsLayout, tvAppName, tvDiscount, tvFileSize, tvGameClassName, tvOpenTime, tvPlayerNum,
          viewLine);
    }
    // For example, if tv_discount is missing, lookups stop there and the message names
    // tv_discount; tv_file_size and later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
