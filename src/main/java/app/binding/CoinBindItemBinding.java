/*
 * Gives typed access to the five required children of the app_item_coin_bind layout, among them a
 * CoinBindDetailView and an ImageView. Callers inflate the layout or pass an existing root to
 * bind. bind resolves each child by ID in a fixed order and returns the binding only if all are
 * present. A missing child stops bind at that point with a NullPointerException naming its ID.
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
import com.norvatro.android.ui.widget.container.CoinBindDetailView;

public final class CoinBindItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up and stored like any other child; this binding does not bind or touch the contents of
   * the custom view.
   */
  @NonNull
  public final CoinBindDetailView coinDetailView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View viewLine;

  private CoinBindItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoinBindDetailView coinDetailView, @NonNull ImageView ivExpand,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull View viewLine) {
    this.rootView = rootView;
    this.coinDetailView = coinDetailView;
    this.ivExpand = ivExpand;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinBindItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinBindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent set the root's layout params while
    // inflate still returns the root; attaching happens explicitly below only when asked.
    View root = inflater.inflate(R.layout.app_item_coin_bind, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinBindItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // The lookup order decides which ID the error reports when several are missing, since the
    // first null ends the block.
    missingId: {
      id = R.id.coin_detail_view;
      CoinBindDetailView coinDetailView = ViewBindings.findChildViewById(rootView, id);
      if (coinDetailView == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // tv_name, tv_num and view_line also appear in other item layouts; findChildViewById
      // searches only below this rootView, so views in other layouts do not match.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout is the only type check on the root itself.
      return new CoinBindItemBinding((ConstraintLayout) rootView, coinDetailView, ivExpand, tvName,
          tvNum, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
