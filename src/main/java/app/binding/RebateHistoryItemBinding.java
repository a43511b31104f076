/*
 * Binds the five required views of one inflated layout whose root is a ConstraintLayout. Inflating
 * passes the new root to bind, which looks each id up in turn. It either builds the binding or
 * throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvatro.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RebateHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view with id btn_apply; the field name differs from the id.
   */
  @NonNull
  public final Button applyButton;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvMoney, tvRoleName, tvTime and tvTitle share a type, so their order here must match the call
   * in bind or fields would silently swap.
   */
  private RebateHistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnApply,
      @NonNull TextView tvMoney, @NonNull TextView tvRoleName, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.applyButton = btnApply;
    this.tvMoney = tvMoney;
    this.tvRoleName = tvRoleName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RebateHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RebateHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is what bind
    // needs. A true attachToParent then adds the root to parent, which must not be null.
    View root = inflater.inflate(R.layout.app_item_rebate_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RebateHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and the first null ends the block. For example, with tv_time
    // and tv_title both absent, the message names tv_time.
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new RebateHistoryItemBinding((ConstraintLayout) rootView, btnApply, tvMoney,
          tvRoleName, tvTime, tvTitle);
    }
    // Runs only after a break, turning the first missing view's numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
