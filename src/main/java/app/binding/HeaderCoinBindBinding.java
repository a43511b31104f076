/*
 * Binds a header layout whose root is a ConstraintLayout showing a name, a number, a start time,
 * an end time and a separator view, and exposes each of them as a field. inflate builds the root
 * and passes it to bind. bind looks up the five ids in order and builds the binding only when all
 * of them exist. A missing id stops binding with a NullPointerException that carries its resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvatro.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderCoinBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTimeView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView numView;

  @NonNull
  public final TextView startTimeView;

  /**
   * Typed as a plain View, unlike the four TextView fields, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View lineView;

  private HeaderCoinBindBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endTimeView,
      @NonNull TextView nameView, @NonNull TextView numView, @NonNull TextView startTimeView,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.endTimeView = endTimeView;
    this.nameView = nameView;
    this.numView = numView;
    this.startTimeView = startTimeView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCoinBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params; the caller adds it to a
    // container if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCoinBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below so that the inflater returns the header root rather
    // than the parent.
    View root = inflater.inflate(R.layout.app_view_header_coin_bind, parent, false);
    // The parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCoinBindBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: end time, name, number, start time, line. The first null sets id
    // and leaves the block, so the remaining checks are skipped.
    missingId: {
      TextView endTimeView = ViewBindings.findChildViewById(rootView, R.id.tv_end_time);
      if (endTimeView == null) {
        id = R.id.tv_end_time;
        break missingId;
      }

      TextView nameView = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (nameView == null) {
        id = R.id.tv_name;
        break missingId;
      }

      TextView numView = ViewBindings.findChildViewById(rootView, R.id.tv_num);
      if (numView == null) {
        id = R.id.tv_num;
        break missingId;
      }

      TextView startTimeView = ViewBindings.findChildViewById(rootView, R.id.tv_start_time);
      if (startTimeView == null) {
        id = R.id.tv_start_time;
        break missingId;
      }

      // Because this is the last check, a missing line view is reported only when all four text
      // views were found.
      View lineView = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (lineView == null) {
        id = R.id.view_line;
        break missingId;
      }

      return new HeaderCoinBindBinding((ConstraintLayout) rootView, endTimeView, nameView, numView,
          startTimeView, lineView);
    }
    // This line is reached only through a break, so id always holds the id of the failed lookup at
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
