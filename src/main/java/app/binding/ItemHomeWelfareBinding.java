/*
 * Binds a list item layout made of a ConstraintLayout root and one rounded image view. inflate
 * creates the item and hands the root to bind. bind looks up that single image id and throws if it
 * is absent, so the returned binding always holds the image.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.roundimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  private ItemHomeWelfareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater, so that bind receives the item root rather than the
    // parent.
    View root = inflater.inflate(R.layout.app_item_home_welfare, parent, false);
    // A true attach flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWelfareBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labeled block either returns a binding or exits with id set to
    // iv_image.
    missingId: {
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, R.id.iv_image);
      if (imageView == null) {
        id = R.id.iv_image;
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemHomeWelfareBinding((ConstraintLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
