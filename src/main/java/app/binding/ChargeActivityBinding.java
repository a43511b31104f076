/*
 * Holds direct references to the views of one inflated layout so callers avoid repeated lookups.
 * Either inflate overload builds the layout and hands the new root to bind. bind finds fifteen
 * required views under that root, wraps the title bar view in its own TitleBarBinding, and passes
 * everything to the private constructor. All references are final and set once, so a binding stays
 * tied to the view tree it was built from. If any required id is absent, bind throws instead of
 * returning a partial object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.button.AlphaButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChargeActivityBinding implements ViewBinding {
  /**
   * The root is the view bind received, cast to LinearLayout; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with id et_other_amount; the field name differs from the id, so search by the
   * id when tracing layout changes.
   */
  @NonNull
  public final EditText otherAmountInput;

  @NonNull
  public final ImageView ivGrade;

  @NonNull
  public final LinearLayout layoutOtherAmount;

  @NonNull
  public final LinearLayout layoutRebate;

  /**
   * Not a view but a nested binding built from the layout_titlebar view, so the title bar's
   * children are reached through this object.
   */
  @NonNull
  public final TitleBarBinding layoutTitlebar;

  /**
   * recyclerView holds recycleview and chooseRecyclerView holds recycleview_choose. Both have the
   * same type, so swapping them would still compile.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView chooseRecyclerView;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCoinBalance;

  @NonNull
  public final TextView tvCoinTxt;

  @NonNull
  public final TextView tvExchangeDiscount;

  @NonNull
  public final TextView tvExchangeRatio;

  /**
   * Holds the view with id tv_rebate.
   */
  @NonNull
  public final TextView rebateText;

  @NonNull
  public final AlphaButton tvSubmit;

  /**
   * Parameters arrive in the same order bind finds the views. Many share a type, so a reordered
   * argument list would still compile but wire the wrong view to a field.
   */
  private ChargeActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etOtherAmount,
      @NonNull ImageView ivGrade, @NonNull LinearLayout layoutOtherAmount,
      @NonNull LinearLayout layoutRebate, @NonNull TitleBarBinding layoutTitlebar,
      @NonNull RecyclerView recycleview, @NonNull RecyclerView recycleviewChoose,
      @NonNull ScrollView scrollview, @NonNull TextView tvAccount, @NonNull TextView tvCoinBalance,
      @NonNull TextView tvCoinTxt, @NonNull TextView tvExchangeDiscount,
      @NonNull TextView tvExchangeRatio, @NonNull TextView tvRebate,
      @NonNull AlphaButton tvSubmit) {
    this.rootView = rootView;
    this.otherAmountInput = etOtherAmount;
    this.ivGrade = ivGrade;
    this.layoutOtherAmount = layoutOtherAmount;
    this.layoutRebate = layoutRebate;
    this.layoutTitlebar = layoutTitlebar;
    this.recyclerView = recycleview;
    this.chooseRecyclerView = recycleviewChoose;
    this.scrollview = scrollview;
    this.tvAccount = tvAccount;
    this.tvCoinBalance = tvCoinBalance;
    this.tvCoinTxt = tvCoinTxt;
    this.tvExchangeDiscount = tvExchangeDiscount;
    this.tvExchangeRatio = tvExchangeRatio;
    this.rebateText = tvRebate;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from a parent;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. With true, LayoutInflater
    // returns the parent instead of the new layout root, and bind would search the wrong view. The
    // parent is still used to create layout params.
    View root = inflater.inflate(R.layout.app_activity_charge, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break carries the id that failed. For example, if
    // iv_grade is missing, id still equals R.id.iv_grade when control leaves, and the later
    // lookups never run.
    missingId: {
      id = R.id.et_other_amount;
      EditText etOtherAmount = ViewBindings.findChildViewById(rootView, id);
      if (etOtherAmount == null) {
        break missingId;
      }

      id = R.id.iv_grade;
      ImageView ivGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivGrade == null) {
        break missingId;
      }

      id = R.id.layout_other_amount;
      LinearLayout layoutOtherAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherAmount == null) {
        break missingId;
      }

      id = R.id.layout_rebate;
      LinearLayout layoutRebate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRebate == null) {
        break missingId;
      }

      id = R.id.layout_titlebar;
      View layoutTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitlebar == null) {
        break missingId;
      }
      // The title bar view is bound as soon as it is found, before the remaining lookups. Anything
      // this call throws therefore surfaces ahead of a missing-view error for later ids.
      TitleBarBinding binding_layoutTitlebar = TitleBarBinding.bind(layoutTitlebar);

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.recycleview_choose;
      RecyclerView recycleviewChoose = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewChoose == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_coin_balance;
      TextView tvCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinBalance == null) {
        break missingId;
      }

      id = R.id.tv_coin_txt;
      TextView tvCoinTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTxt == null) {
        break missingId;
      }

      id = R.id.tv_exchange_discount;
      TextView tvExchangeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeDiscount == null) {
        break missingId;
      }

      id = R.id.tv_exchange_ratio;
      TextView tvExchangeRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRatio == null) {
        break missingId;
      }

      id = R.id.tv_rebate;
      TextView tvRebate = ViewBindings.findChildViewById(rootView, id);
      if (tvRebate == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AlphaButton tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ChargeActivityBinding((LinearLayout) rootView, etOtherAmount, ivGrade,
          layoutOtherAmount, layoutRebate, binding_layoutTitlebar, recycleview, recycleviewChoose,
          scrollview, tvAccount, tvCoinBalance, tvCoinTxt, tvExchangeDiscount, tvExchangeRatio,
          tvRebate, tvSubmit);
    }
    // Runs only after a break, so id is the resource id of the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a bind call never yields a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
