/*
 * Gives typed access to the views of the auto-download tip dialog layout. Callers get an instance
 * through inflate, which inflates the layout and hands the new root to bind, or they call bind
 * directly on a root that is already inflated. bind resolves six required child views by id and
 * throws on the first one that is absent. Because only bind calls the private constructor, and
 * only after every check passes, a built object always holds all six views plus its
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.button.AlphaImageView;

public final class AutoDownloadTipDialogBinding implements ViewBinding {

  /**
   * Shortcut that inflates with no parent and no attaching. With no parent, the layout_ attributes
   * on the layout's root element are not turned into layout params.
   */
  public static AutoDownloadTipDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoDownloadTipDialogBinding inflate(
      LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Always inflates with attach set to false and adds the view by hand below. A given parent is
    // still used to build layout params for the root. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    final View root = inflater.inflate(R.layout.app_dialog_auto_download_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoDownloadTipDialogBinding bind(@NonNull View rootView) {
    int id;
    final String missingId;

    // id is reassigned before each lookup so the failure branch reports whichever id was being
    // checked. Lookups run in this order and the first missing view throws. For example, a layout
    // that has cl_content but lacks iv_close fails at the second check, and the message names
    // iv_close.
    id = R.id.cl_content;
    final ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      // getResourceName yields the full name in the form package:id/cl_content, so the message
      // points to the exact layout id.
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.iv_close;
    final AlphaImageView close = ViewBindings.findChildViewById(rootView, id);
    if (close == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.iv_game_icon;
    final ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
    if (gameIcon == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.iv_goto_download;
    final AlphaImageView gotoDownload = ViewBindings.findChildViewById(rootView, id);
    if (gotoDownload == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_game_name;
    final TextView gameName = ViewBindings.findChildViewById(rootView, id);
    if (gameName == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_tip;
    final TextView tip = ViewBindings.findChildViewById(rootView, id);
    if (tip == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after all lookups. A layout whose root is not a ConstraintLayout
    // therefore passes the id checks and only then throws ClassCastException.
    return new AutoDownloadTipDialogBinding((ConstraintLayout) rootView, content, close,
        gameIcon, gotoDownload, gameName, tip);
  }

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These are set only through the private constructor, which bind calls only after every check
   * has passed, so none of them is null on a built object.
   */
  public final ConstraintLayout content;
  public final AlphaImageView close;
  public final ImageView gameIcon;
  public final AlphaImageView gotoDownload;
  public final TextView gameName;
  public final TextView tip;

  private AutoDownloadTipDialogBinding(
      @NonNull ConstraintLayout rootView,
      ConstraintLayout content,
      AlphaImageView close,
      ImageView gameIcon,
      AlphaImageView gotoDownload,
      TextView gameName,
      TextView tip
  ) {
    this.rootView = rootView;
    this.content = content;
    this.close = close;
    this.gameIcon = gameIcon;
    this.gotoDownload = gotoDownload;
    this.gameName = gameName;
    this.tip = tip;
  }

  /**
   * Returns the root with its narrower ConstraintLayout type rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
