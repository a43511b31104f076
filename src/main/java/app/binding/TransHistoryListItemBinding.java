/*
 * Holds typed references to the app_item_trans_history_list layout's AlphaConstraintLayout root
 * and its seven required children. inflate passes the inflated root to bind, which looks up the
 * children in a fixed order. bind exposes the root twice: as the private rootView returned by
 * getRoot and as the public root field. If a lookup fails, no binding is built and the exception
 * names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.button.AlphaConstraintLayout;
import com.norvatro.android.ui.widget.roundimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final AlphaConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivIcon;

  /**
   * Refers to the same object as rootView. It is taken from the cast root rather than from an id
   * lookup, so it can never be missing.
   */
  @NonNull
  public final AlphaConstraintLayout root;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeSort;

  @NonNull
  public final TextView tvTitle;

  private TransHistoryListItemBinding(@NonNull AlphaConstraintLayout rootView,
      @NonNull RoundedImageView ivIcon, @NonNull AlphaConstraintLayout root,
      @NonNull TextView tvDate, @NonNull TextView tvMoney, @NonNull TextView tvPayType,
      @NonNull TextView tvTime, @NonNull TextView tvTimeSort, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.root = root;
    this.tvDate = tvDate;
    this.tvMoney = tvMoney;
    this.tvPayType = tvPayType;
    this.tvTime = tvTime;
    this.tvTimeSort = tvTimeSort;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AlphaConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; it is added to parent only when attachToParent is true, and that case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.app_item_trans_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransHistoryListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break reports the first absent view in order from
    // iv_icon to tv_title.
    missingId: {
      id = R.id.iv_icon;
      RoundedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast runs only after iv_icon has been found, so a missing iv_icon is reported before a
      // wrong root type shows up as ClassCastException. No id is set here because this is the
      // root, not a child.
      AlphaConstraintLayout root = (AlphaConstraintLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_sort;
      TextView tvTimeSort = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSort == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TransHistoryListItemBinding((AlphaConstraintLayout) rootView, ivIcon, root, tvDate,
          tvMoney, tvPayType, tvTime, tvTimeSort, tvTitle);
    }
    // getResourceName turns the failed id into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
