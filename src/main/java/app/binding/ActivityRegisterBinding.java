/*
 * Wraps the views of the app_activity_register layout in one object, so callers reach each
 * required child through a typed final field. Either inflate overload creates the layout and hands
 * its top view to bind. bind looks up the ten required children in a fixed order and passes them,
 * with the root, to the private constructor. bind can also be called directly on a view that
 * already holds this layout. Once built, the binding keeps fixed references only and does no
 * further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.button.AlphaButton;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AlphaButton btnRegister;

  @NonNull
  public final CheckBox cbLicence;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageButton ivTogglePwd;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tvRegisterLicence;

  @NonNull
  public final TextView tvRegisterPrivacy;

  /**
   * Reached only from bind, after every child lookup has returned non-null, so each field is set
   * once and none is null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull AlphaButton btnRegister,
      @NonNull CheckBox cbLicence, @NonNull EditText etPwd, @NonNull EditText etUsername,
      @NonNull ImageButton ivTogglePwd, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView tvRegisterLicence,
      @NonNull TextView tvRegisterPrivacy) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.btnRegister = btnRegister;
    this.cbLicence = cbLicence;
    this.etPwd = etPwd;
    this.etUsername = etUsername;
    this.ivTogglePwd = ivTogglePwd;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tvRegisterLicence = tvRegisterLicence;
    this.tvRegisterPrivacy = tvRegisterPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and is not
    // added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own top view rather than the parent,
    // while a given parent still supplies layout params; attaching by hand below keeps root
    // pointing at the layout itself, which is what bind needs.
    View root = inflater.inflate(R.layout.app_activity_register, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below while id
    // still holds the ID of that lookup; reaching the return means all ten were found.
    missingId: {
      id = R.id.app_content_layout;
      // Searches the descendants of rootView for the ID; the first lookup that returns null ends
      // the block and later IDs are not checked, so one call reports only one missing view.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.btn_register;
      AlphaButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_licence;
      CheckBox cbLicence = ViewBindings.findChildViewById(rootView, id);
      if (cbLicence == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_toggle_pwd;
      ImageButton ivTogglePwd = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePwd == null) {
        break missingId;
      }

      // titleText comes from the view with ID tt and subtitleText from tt1, so renaming either ID
      // in the layout means changing these two lookups, not the fields.
      id = R.id.tt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tt1;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_register_licence;
      TextView tvRegisterLicence = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLicence == null) {
        break missingId;
      }

      id = R.id.tv_register_privacy;
      TextView tvRegisterPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterPrivacy == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check on the type of the root view itself.
      return new ActivityRegisterBinding((LinearLayout) rootView, contentLayout, btnRegister,
          cbLicence, etPwd, etUsername, ivTogglePwd, titleText, subtitleText, tvRegisterLicence,
          tvRegisterPrivacy);
    }
    // Turns the numeric ID into its full resource name; for example, a missing etPwd gives a
    // message ending in id/et_pwd, which points at the layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
