/*
 * Binds the eight required children of the app_item_my_gift layout, including an ImageView,
 * several TextViews, an AlphaTextView and two plain Views. Callers either inflate the layout,
 * which passes its root on to bind, or call bind on an existing root. bind looks up each ID in a
 * fixed order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing ID, and the fields are never reassigned.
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
import com.norvatro.android.ui.widget.button.AlphaTextView;

public final class MyGiftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCode;

  /**
   * Declared as AlphaTextView, so a view of another type with ID tv_copy makes bind throw a
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final AlphaTextView tvCopy;

  @NonNull
  public final TextView tvTime;

  /**
   * view3 and viewCover are plain Views, so only their presence is checked.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final View viewCover;

  private MyGiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull TextView tv1, @NonNull TextView tvAppName, @NonNull TextView tvCode,
      @NonNull AlphaTextView tvCopy, @NonNull TextView tvTime, @NonNull View view3,
      @NonNull View viewCover) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.tv1 = tv1;
    this.tvAppName = tvAppName;
    this.tvCode = tvCode;
    this.tvCopy = tvCopy;
    this.tvTime = tvTime;
    this.view3 = view3;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the item's own root; the parent only supplies
    // layout params, and attaching is a separate addView below that needs a non-null parent.
    View root = inflater.inflate(R.layout.app_item_my_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGiftItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // A failed lookup leaves the block with id still naming that lookup.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      // The view with ID tv_1 is looked up as a TextView and stored in tv1.
      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      AlphaTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_cover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed.
      return new MyGiftItemBinding((ConstraintLayout) rootView, ivAppIcon, tv1, tvAppName, tvCode,
          tvCopy, tvTime, view3, viewCover);
    }
    // For example, if tv_code is missing, tv_copy, tv_time, view3 and view_cover are never looked
    // up and the message names tv_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
