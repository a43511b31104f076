/*
 * Binds a list item layout whose root is an AlphaRelativeLayout holding title, time and discount
 * text views. inflate creates the item and passes it to bind. Its parent argument lets the root
 * pick up layout params, and the attach flag decides whether the root is added to that parent now.
 * bind resolves the three ids in a fixed order and throws on the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.button.AlphaRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemActivityListBinding implements ViewBinding {
  @NonNull
  private final AlphaRelativeLayout rootView;

  @NonNull
  public final TextView discountView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  private ItemActivityListBinding(@NonNull AlphaRelativeLayout rootView,
      @NonNull TextView discountView, @NonNull TextView timeView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.discountView = discountView;
    this.timeView = timeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public AlphaRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item root is inflated with no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false gives the root the parent's layout
    // params while still returning the item root itself.
    View root = inflater.inflate(R.layout.app_item_activity_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is discount, time, title. For example, if tv_time and tv_title are both
    // absent, only tv_time is named in the exception.
    missingId: {
      TextView discountView = ViewBindings.findChildViewById(rootView, R.id.tv_discount);
      if (discountView == null) {
        id = R.id.tv_discount;
        break missingId;
      }

      TextView timeView = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (timeView == null) {
        id = R.id.tv_time;
        break missingId;
      }

      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (titleView == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The root must be an AlphaRelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ItemActivityListBinding((AlphaRelativeLayout) rootView, discountView, timeView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
