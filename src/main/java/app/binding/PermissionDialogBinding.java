/*
 * Binds the permission dialog layout, whose one required child is a LinkTextView with id
 * tv_content under a LinearLayout root. inflate passes the new root to bind. bind throws a
 * NullPointerException naming tv_content if it is absent and otherwise returns a binding holding
 * both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.LinkTextView;

public final class PermissionDialogBinding implements ViewBinding {

  public static PermissionDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(
      LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    final View root = inflater.inflate(R.layout.app_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    // Both locals are final because there is a single lookup. Bindings with several lookups
    // reassign id instead.
    final int id;
    final String missingId;

    id = R.id.tv_content;
    final LinkTextView content = ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new PermissionDialogBinding((LinearLayout) rootView, content);
  }

  @NonNull
  private final LinearLayout rootView;

  public final LinkTextView content;

  private PermissionDialogBinding(
      @NonNull LinearLayout rootView,
      LinkTextView content
  ) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
