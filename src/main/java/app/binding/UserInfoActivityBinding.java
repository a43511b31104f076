/*
 * Binds the fourteen required views of one inflated layout whose root is a LinearLayout, keeping
 * final references for callers. inflate builds the layout and passes its root to bind, which looks
 * each id up in a fixed order. If all are present, bind hands them to the private constructor.
 * Otherwise it throws with the name of the first missing id, so no partly filled binding is ever
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.button.AlphaButton;
import com.norvatro.android.ui.widget.roundimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserInfoActivityBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id app_content_layout, distinct from the root even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout appContentLayout;

  @NonNull
  public final RoundedImageView appIvUserhead;

  /**
   * This and the five following LinearLayout fields share a type, so only the lookup order in bind
   * ties each one to its id.
   */
  @NonNull
  public final LinearLayout appLayoutBindPhone;

  @NonNull
  public final LinearLayout appLayoutIdentity;

  @NonNull
  public final LinearLayout appLayoutNickname;

  @NonNull
  public final LinearLayout appLayoutPwd;

  @NonNull
  public final LinearLayout appLayoutUserhead;

  @NonNull
  public final LinearLayout appLayoutUsername;

  @NonNull
  public final TextView appTvBirthdate;

  /**
   * Holds the view with id app_tv_identity; the field name differs from the id.
   */
  @NonNull
  public final TextView identityText;

  @NonNull
  public final TextView appTvNickname;

  /**
   * Holds the view with id app_tv_phone.
   */
  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView appTvUsername;

  @NonNull
  public final AlphaButton btnLogout;

  /**
   * Arguments must arrive in the order bind supplies them. With seven LinearLayouts and five
   * TextViews of matching types, a swap here compiles and silently crosses fields.
   */
  private UserInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appContentLayout, @NonNull RoundedImageView appIvUserhead,
      @NonNull LinearLayout appLayoutBindPhone, @NonNull LinearLayout appLayoutIdentity,
      @NonNull LinearLayout appLayoutNickname, @NonNull LinearLayout appLayoutPwd,
      @NonNull LinearLayout appLayoutUserhead, @NonNull LinearLayout appLayoutUsername,
      @NonNull TextView appTvBirthdate, @NonNull TextView appTvIdentity,
      @NonNull TextView appTvNickname, @NonNull TextView appTvPhone,
      @NonNull TextView appTvUsername, @NonNull AlphaButton btnLogout) {
    this.rootView = rootView;
    this.appContentLayout = appContentLayout;
    this.appIvUserhead = appIvUserhead;
    this.appLayoutBindPhone = appLayoutBindPhone;
    this.appLayoutIdentity = appLayoutIdentity;
    this.appLayoutNickname = appLayoutNickname;
    this.appLayoutPwd = appLayoutPwd;
    this.appLayoutUserhead = appLayoutUserhead;
    this.appLayoutUsername = appLayoutUsername;
    this.appTvBirthdate = appTvBirthdate;
    this.identityText = appTvIdentity;
    this.appTvNickname = appTvNickname;
    this.phoneText = appTvPhone;
    this.appTvUsername = appTvUsername;
    this.btnLogout = btnLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind searches.
    // A requested attach is done just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first null breaks out with id still set to that lookup. For example, a missing
    // app_layout_pwd stops the search there, and the message names app_layout_pwd even if later
    // ids are also absent.
    missingId: {
      id = R.id.app_content_layout;
      LinearLayout appContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (appContentLayout == null) {
        break missingId;
      }

      id = R.id.app_iv_userhead;
      RoundedImageView appIvUserhead = ViewBindings.findChildViewById(rootView, id);
      if (appIvUserhead == null) {
        break missingId;
      }

      id = R.id.app_layout_bind_phone;
      LinearLayout appLayoutBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (appLayoutBindPhone == null) {
        break missingId;
      }

      id = R.id.app_layout_identity;
      LinearLayout appLayoutIdentity = ViewBindings.findChildViewById(rootView, id);
      if (appLayoutIdentity == null) {
        break missingId;
      }

      id = R.id.app_layout_nickname;
      LinearLayout appLayoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (appLayoutNickname == null) {
        break missingId;
      }

      id = R.id.app_layout_pwd;
      LinearLayout appLayoutPwd = ViewBindings.findChildViewById(rootView, id);
      if (appLayoutPwd == null) {
        break missingId;
      }

      id = R.id.app_layout_userhead;
      LinearLayout appLayoutUserhead = ViewBindings.findChildViewById(rootView, id);
      if (appLayoutUserhead == null) {
        break missingId;
      }

      id = R.id.app_layout_username;
      LinearLayout appLayoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (appLayoutUsername == null) {
        break missingId;
      }

      id = R.id.app_tv_birthdate;
      TextView appTvBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (appTvBirthdate == null) {
        break missingId;
      }

      id = R.id.app_tv_identity;
      TextView appTvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (appTvIdentity == null) {
        break missingId;
      }

      id = R.id.app_tv_nickname;
      TextView appTvNickname = ViewBindings.findChildViewById(rootView, id);
      if (appTvNickname == null) {
        break missingId;
      }

      id = R.id.app_tv_phone;
      TextView appTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (appTvPhone == null) {
        break missingId;
      }

      id = R.id.app_tv_username;
      TextView appTvUsername = ViewBindings.findChildViewById(rootView, id);
      if (appTvUsername == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      AlphaButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new UserInfoActivityBinding((LinearLayout) rootView, appContentLayout, appIvUserhead,
          appLayoutBindPhone, appLayoutIdentity, appLayoutNickname, appLayoutPwd, appLayoutUserhead,
          appLayoutUsername, appTvBirthdate, appTvIdentity, appTvNickname, appTvPhone, appTvUsername,
          btnLogout);
    }
    // id now holds the first missing view's resource id, which is turned into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
