/*
 * Binds a coupon list item whose root is a ConstraintLayout. It holds two image views (one for a
 * coupon state), a button, two content text views, auto-fitting description and amount views, and
 * a title. inflate creates the item and passes it to bind, which resolves eight ids in a fixed
 * order and constructs the binding only if all of them are present. The first missing id stops
 * binding with a NullPointerException naming it. The fields are public and final, so callers read
 * the views directly but cannot replace them.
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

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.autofit.AutoFitTextView;
import com.norvatro.android.ui.widget.button.AlphaButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView couponStateView;

  @NonNull
  public final AlphaButton buttonView;

  @NonNull
  public final TextView content1View;

  @NonNull
  public final TextView content2View;

  @NonNull
  public final AutoFitTextView descView;

  @NonNull
  public final AutoFitTextView moneyView;

  @NonNull
  public final TextView titleView;

  private ItemMyCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView couponStateView, @NonNull AlphaButton buttonView,
      @NonNull TextView content1View, @NonNull TextView content2View,
      @NonNull AutoFitTextView descView, @NonNull AutoFitTextView moneyView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.couponStateView = couponStateView;
    this.buttonView = buttonView;
    this.content1View = content1View;
    this.content2View = content2View;
    this.descView = descView;
    this.moneyView = moneyView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the coupon root itself and the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.app_item_my_coupon, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCouponBinding bind(@NonNull View rootView) {
    int id;
    // The order is image, state, button, content1, content2, desc, money, title. For example, with
    // tv_content2 and tv_title both missing, only tv_content2 is named.
    missingId: {
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      ImageView couponStateView = ViewBindings.findChildViewById(rootView, R.id.img_coupon_state);
      if (couponStateView == null) {
        id = R.id.img_coupon_state;
        break missingId;
      }

      // buttonView is an AlphaButton found under tv_button. The declared variable type, not the
      // id, decides the class the lookup casts to.
      AlphaButton buttonView = ViewBindings.findChildViewById(rootView, R.id.tv_button);
      if (buttonView == null) {
        id = R.id.tv_button;
        break missingId;
      }

      TextView content1View = ViewBindings.findChildViewById(rootView, R.id.tv_content1);
      if (content1View == null) {
        id = R.id.tv_content1;
        break missingId;
      }

      TextView content2View = ViewBindings.findChildViewById(rootView, R.id.tv_content2);
      if (content2View == null) {
        id = R.id.tv_content2;
        break missingId;
      }

      // descView and moneyView are AutoFitTextView, and the generic cast happens at assignment, so
      // the layout must declare that widget for tv_m_desc and tv_money.
      AutoFitTextView descView = ViewBindings.findChildViewById(rootView, R.id.tv_m_desc);
      if (descView == null) {
        id = R.id.tv_m_desc;
        break missingId;
      }

      AutoFitTextView moneyView = ViewBindings.findChildViewById(rootView, R.id.tv_money);
      if (moneyView == null) {
        id = R.id.tv_money;
        break missingId;
      }

      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (titleView == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemMyCouponBinding((ConstraintLayout) rootView, imageView, couponStateView,
          buttonView, content1View, content2View, descView, moneyView, titleView);
    }
    // getResourceName yields the "package:id/name" form used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
