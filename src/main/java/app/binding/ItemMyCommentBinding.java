/*
 * Binds a comment list item whose root is a ConstraintLayout. It covers an app icon and name, a
 * type section, expandable comment text with a show-all label, a praise icon, count and section, a
 * time label and a nine-image grid. inflate builds the item, and bind resolves all eleven views in
 * one fixed order, building a binding only when every lookup succeeds. The first missing id aborts
 * binding with a NullPointerException whose message carries that id's resource name. Two of the
 * fields are custom widget types, so the layout must declare those exact classes for their ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.ExpandTextView;
import com.norvatro.android.ui.widget.gridpic.NineGridlayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIconView;

  @NonNull
  public final ImageView praiseIconView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout praiseLayout;

  @NonNull
  public final RelativeLayout typeLayout;

  @NonNull
  public final TextView appNameView;

  /**
   * Typed as ExpandTextView rather than TextView, so that widget's own methods can be called
   * without a cast.
   */
  @NonNull
  public final ExpandTextView contentView;

  @NonNull
  public final TextView praiseNumView;

  @NonNull
  public final TextView showAllView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final NineGridlayout ninePhotoView;

  private ItemMyCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIconView,
      @NonNull ImageView praiseIconView, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout praiseLayout, @NonNull RelativeLayout typeLayout,
      @NonNull TextView appNameView, @NonNull ExpandTextView contentView,
      @NonNull TextView praiseNumView, @NonNull TextView showAllView, @NonNull TextView timeView,
      @NonNull NineGridlayout ninePhotoView) {
    this.rootView = rootView;
    this.appIconView = appIconView;
    this.praiseIconView = praiseIconView;
    this.contentLayout = contentLayout;
    this.praiseLayout = praiseLayout;
    this.typeLayout = typeLayout;
    this.appNameView = appNameView;
    this.contentView = contentView;
    this.praiseNumView = praiseNumView;
    this.showAllView = showAllView;
    this.timeView = timeView;
    this.ninePhotoView = ninePhotoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root; attaching, if requested,
    // happens below.
    View root = inflater.inflate(R.layout.app_item_my_comment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: icons, layouts, text views, then the grid. Each null records its
    // id and breaks out, so only the first missing view is reported.
    missingId: {
      ImageView appIconView = ViewBindings.findChildViewById(rootView, R.id.iv_app_icon);
      if (appIconView == null) {
        id = R.id.iv_app_icon;
        break missingId;
      }

      ImageView praiseIconView = ViewBindings.findChildViewById(rootView, R.id.iv_praise);
      if (praiseIconView == null) {
        id = R.id.iv_praise;
        break missingId;
      }

      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.ll_content);
      if (contentLayout == null) {
        id = R.id.ll_content;
        break missingId;
      }

      LinearLayout praiseLayout = ViewBindings.findChildViewById(rootView, R.id.ll_praise);
      if (praiseLayout == null) {
        id = R.id.ll_praise;
        break missingId;
      }

      RelativeLayout typeLayout = ViewBindings.findChildViewById(rootView, R.id.rl_type);
      if (typeLayout == null) {
        id = R.id.rl_type;
        break missingId;
      }

      TextView appNameView = ViewBindings.findChildViewById(rootView, R.id.tv_app_name);
      if (appNameView == null) {
        id = R.id.tv_app_name;
        break missingId;
      }

      // The generic lookup casts to ExpandTextView at this assignment. A plain TextView under
      // tv_content would therefore throw ClassCastException instead of reaching the null check.
      ExpandTextView contentView = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (contentView == null) {
        id = R.id.tv_content;
        break missingId;
      }

      TextView praiseNumView = ViewBindings.findChildViewById(rootView, R.id.tv_praise_num);
      if (praiseNumView == null) {
        id = R.id.tv_praise_num;
        break missingId;
      }

      TextView showAllView = ViewBindings.findChildViewById(rootView, R.id.tv_show_all);
      if (showAllView == null) {
        id = R.id.tv_show_all;
        break missingId;
      }

      TextView timeView = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (timeView == null) {
        id = R.id.tv_time;
        break missingId;
      }

      // The grid is checked last, so it is reported missing only when all ten earlier views exist.
      NineGridlayout ninePhotoView = ViewBindings.findChildViewById(rootView, R.id.view_nine_photo);
      if (ninePhotoView == null) {
        id = R.id.view_nine_photo;
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemMyCommentBinding((ConstraintLayout) rootView, appIconView, praiseIconView,
          contentLayout, praiseLayout, typeLayout, appNameView, contentView, praiseNumView,
          showAllView, timeView, ninePhotoView);
    }
    // This line is reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
