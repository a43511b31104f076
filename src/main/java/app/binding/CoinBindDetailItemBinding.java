/*
 * Holds the five required child views of the app_item_coin_bind_detail layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes its top view to bind. bind finds each
 * child by ID in a fixed order and builds the binding, or throws naming the first ID it could not
 * find. The fields are final and set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvatro.android.R;

public final class CoinBindDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Typed as plain View, so any view type with this ID satisfies the lookup; only its presence is
   * required.
   */
  @NonNull
  public final View viewLine;

  private CoinBindDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEndTime, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvStartTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvEndTime = tvEndTime;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvStartTime = tvStartTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinBindDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from the layout file alone and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinBindDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; the optional parent
    // still supplies layout params, and the addView call below does the attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.app_item_coin_bind_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinBindDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // Each failed lookup leaves the labeled block with id still set to the ID just searched, and
    // control falls through to the error code below.
    missingId: {
      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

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

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with a ClassCastException rather
      // than with the missing-view exception.
      return new CoinBindDetailItemBinding((ConstraintLayout) rootView, tvEndTime, tvName, tvNum,
          tvStartTime, viewLine);
    }
    // For example, if tv_num is absent, the lookups for tv_start_time and view_line never run and
    // the message names tv_num only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
