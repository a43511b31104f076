/*
 * Binds the app_item_game_detail_vip layout: an AlignTextView with id tv_recharge_money and a
 * TextView with id tv_vip_level under a ConstraintLayout root. inflate passes the new root to
 * bind. bind requires both ids, rechargeMoney first, and throws a NullPointerException with the
 * full resource name of the first one missing.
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
import com.norvatro.android.ui.widget.AlignTextView;

public final class GameDetailVipItemBinding implements ViewBinding {

  public static GameDetailVipItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailVipItemBinding inflate(
      LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    final View root = inflater.inflate(R.layout.app_item_game_detail_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailVipItemBinding bind(@NonNull View rootView) {
    int id;
    final String missingId;

    id = R.id.tv_recharge_money;
    // The target type is AlignTextView, so the view with id tv_recharge_money must be of that
    // class. Otherwise the generic lookup's implicit cast throws ClassCastException here instead
    // of the missing-view error.
    final AlignTextView rechargeMoney = ViewBindings.findChildViewById(rootView, id);
    if (rechargeMoney == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_vip_level;
    final TextView vipLevel = ViewBindings.findChildViewById(rootView, id);
    if (vipLevel == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens last, so a root of a different class fails only after both children
    // were found.
    return new GameDetailVipItemBinding((ConstraintLayout) rootView, rechargeMoney, vipLevel);
  }

  @NonNull
  private final ConstraintLayout rootView;

  public final AlignTextView rechargeMoney;
  public final TextView vipLevel;

  private GameDetailVipItemBinding(
      @NonNull ConstraintLayout rootView,
      AlignTextView rechargeMoney,
      TextView vipLevel
  ) {
    this.rootView = rootView;
    this.rechargeMoney = rechargeMoney;
    this.vipLevel = vipLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
