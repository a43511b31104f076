/*
 * Binds one game coupon item: an image, a progress bar, an AlphaButton and seven text views under
 * a ConstraintLayout root. inflate hands the new root to bind. bind looks up the ten children in
 * the order written and throws a NullPointerException naming the first id not found. Once all
 * lookups succeed, the root is cast and everything goes to the private constructor, so each public
 * field of a built instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.button.AlphaButton;

public final class GameCouponItemBinding implements ViewBinding {

  public static GameCouponItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCouponItemBinding inflate(
      LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    final View root = inflater.inflate(R.layout.app_item_game_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCouponItemBinding bind(@NonNull View rootView) {
    // id is not final because it is reassigned before each of the ten lookups. missingId is
    // assigned at most once, since every assignment to it is followed by a throw.
    int id;
    final String missingId;

    id = R.id.imageView;
    final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.progressBar;
    final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The layout id tv1 is exposed as firstText, so search the layout by the id, not by the field
    // name.
    id = R.id.tv1;
    final TextView firstText = ViewBindings.findChildViewById(rootView, id);
    if (firstText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_button;
    // The view with id tv_button must be an AlphaButton. The generic lookup's cast happens at this
    // assignment and throws ClassCastException for an unrelated class.
    final AlphaButton button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_content1;
    final TextView contentText1 = ViewBindings.findChildViewById(rootView, id);
    if (contentText1 == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_content2;
    final TextView contentText2 = ViewBindings.findChildViewById(rootView, id);
    if (contentText2 == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_m_desc;
    final TextView mDescText = ViewBindings.findChildViewById(rootView, id);
    if (mDescText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_money;
    final TextView money = ViewBindings.findChildViewById(rootView, id);
    if (money == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_progress_desc;
    final TextView progressDesc = ViewBindings.findChildViewById(rootView, id);
    if (progressDesc == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This is the last check. If tv_title is the only id missing, all nine earlier lookups succeed
    // before the throw names id/tv_title.
    id = R.id.tv_title;
    final TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Seven of the eleven arguments are TextView, so their order must match the constructor
    // parameters exactly. A swap compiles and attaches a text view to the wrong field.
    return new GameCouponItemBinding(
        (ConstraintLayout) rootView,
        imageView,
        progressBar,
        firstText,
        button,
        contentText1,
        contentText2,
        mDescText,
        money,
        progressDesc,
        title);
  }

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These are final and public. Callers read them directly, and the binding offers no way to
   * replace them.
   */
  public final ImageView imageView;
  public final ProgressBar progressBar;
  public final TextView firstText;
  public final AlphaButton button;
  public final TextView contentText1;
  public final TextView contentText2;
  public final TextView mDescText;
  public final TextView money;
  public final TextView progressDesc;
  public final TextView title;

  private GameCouponItemBinding(
      @NonNull ConstraintLayout rootView,
      ImageView imageView,
      ProgressBar progressBar,
      TextView firstText,
      AlphaButton button,
      TextView contentText1,
      TextView contentText2,
      TextView mDescText,
      TextView money,
      TextView progressDesc,
      TextView title
  ) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.firstText = firstText;
    this.button = button;
    this.contentText1 = contentText1;
    this.contentText2 = contentText2;
    this.mDescText = mDescText;
    this.money = money;
    this.progressDesc = progressDesc;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
