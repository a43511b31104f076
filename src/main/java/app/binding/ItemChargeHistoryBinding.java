/*
 * Binds a charge history list item whose LinearLayout root holds an expand icon, an info section,
 * a detail section, and text views for amount, order, pay type, target, target type and time.
 * inflate creates the item and passes it to bind, which resolves nine ids in sequence and builds
 * the binding only once every one of them is found. A missing id ends binding with a
 * NullPointerException naming it, so a returned binding has no null field. Two of the fields are
 * LinearLayouts, which lets callers work with a whole section as one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvatro.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChargeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandIconView;

  /**
   * Exposed as a container rather than as its individual children, so callers act on the detail
   * section as a whole.
   */
  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView moneyView;

  @NonNull
  public final TextView orderView;

  @NonNull
  public final TextView payTypeView;

  @NonNull
  public final TextView targetView;

  @NonNull
  public final TextView targetTypeView;

  @NonNull
  public final TextView timeView;

  private ItemChargeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandIconView, @NonNull LinearLayout detailLayout,
      @NonNull LinearLayout infoLayout, @NonNull TextView moneyView, @NonNull TextView orderView,
      @NonNull TextView payTypeView, @NonNull TextView targetView,
      @NonNull TextView targetTypeView, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.expandIconView = expandIconView;
    this.detailLayout = detailLayout;
    this.infoLayout = infoLayout;
    this.moneyView = moneyView;
    this.orderView = orderView;
    this.payTypeView = payTypeView;
    this.targetView = targetView;
    this.targetTypeView = targetTypeView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.app_item_charge_history, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargeHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in field order, icon first and time last. Each null sets id and breaks
    // out, so later ids are not checked at all.
    missingId: {
      ImageView expandIconView = ViewBindings.findChildViewById(rootView, R.id.iv_expand);
      if (expandIconView == null) {
        id = R.id.iv_expand;
        break missingId;
      }

      // This section, the next one and the root all share the LinearLayout type; only their ids
      // tell them apart.
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, R.id.layout_detail);
      if (detailLayout == null) {
        id = R.id.layout_detail;
        break missingId;
      }

      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, R.id.layout_info);
      if (infoLayout == null) {
        id = R.id.layout_info;
        break missingId;
      }

      TextView moneyView = ViewBindings.findChildViewById(rootView, R.id.tv_money);
      if (moneyView == null) {
        id = R.id.tv_money;
        break missingId;
      }

      TextView orderView = ViewBindings.findChildViewById(rootView, R.id.tv_order);
      if (orderView == null) {
        id = R.id.tv_order;
        break missingId;
      }

      TextView payTypeView = ViewBindings.findChildViewById(rootView, R.id.tv_pay_type);
      if (payTypeView == null) {
        id = R.id.tv_pay_type;
        break missingId;
      }

      TextView targetView = ViewBindings.findChildViewById(rootView, R.id.tv_target);
      if (targetView == null) {
        id = R.id.tv_target;
        break missingId;
      }

      TextView targetTypeView = ViewBindings.findChildViewById(rootView, R.id.tv_target_type);
      if (targetTypeView == null) {
        id = R.id.tv_target_type;
        break missingId;
      }

      // tv_time is checked last, so its absence is reported only when the other eight views were
      // found.
      TextView timeView = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (timeView == null) {
        id = R.id.tv_time;
        break missingId;
      }

      // The cast to LinearLayout assumes the type of the layout root; a mismatch throws
      // ClassCastException.
      return new ItemChargeHistoryBinding((LinearLayout) rootView, expandIconView, detailLayout,
          infoLayout, moneyView, orderView, payTypeView, targetView, targetTypeView, timeView);
    }
    // getResourceName turns the int id into the "package:id/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
