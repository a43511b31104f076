/*
 * Binds the debug activity layout: a radio group, three radio buttons and three text views under a
 * LinearLayout root. inflate creates the view tree and passes its root to bind. bind looks up all
 * seven children by id in the order written and throws a NullPointerException naming the first id
 * not found. Only the private constructor stores the views, and bind calls it only after every
 * check, so each public field is non-null on any instance. getRoot returns the same LinearLayout
 * that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvatro.android.R;

public final class DebugActivityBinding implements ViewBinding {

  public static DebugActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugActivityBinding inflate(
      LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    final View root = inflater.inflate(R.layout.app_activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugActivityBinding bind(@NonNull View rootView) {
    int id;
    final String missingId;

    // The group and each button are all found from rootView directly, not from within radioGroup.
    // The lookups therefore do not depend on where the buttons sit below the root.
    id = R.id.radio_group;
    final RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
    if (radioGroup == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Three RadioButton locals share a type, so the constructor call below must pass them in the
    // same order as its parameters. A swap would compile and bind the wrong button.
    id = R.id.rbtn_url_online;
    final RadioButton urlOnlineRadio = ViewBindings.findChildViewById(rootView, id);
    if (urlOnlineRadio == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.rbtn_url_online_test;
    final RadioButton urlOnlineTestRadio = ViewBindings.findChildViewById(rootView, id);
    if (urlOnlineTestRadio == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.rbtn_url_test;
    final RadioButton urlTestRadio = ViewBindings.findChildViewById(rootView, id);
    if (urlTestRadio == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // If tv_channel_id were absent, the thrown message would end in id/tv_channel_id and the two
    // later lookups would not run.
    id = R.id.tv_channel_id;
    final TextView channelId = ViewBindings.findChildViewById(rootView, id);
    if (channelId == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_version_code;
    final TextView versionCode = ViewBindings.findChildViewById(rootView, id);
    if (versionCode == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_version_name;
    final TextView versionName = ViewBindings.findChildViewById(rootView, id);
    if (versionName == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to LinearLayout throws ClassCastException if the layout root is another type. It
    // runs only after all seven lookups have passed.
    return new DebugActivityBinding((LinearLayout) rootView, radioGroup, urlOnlineRadio,
        urlOnlineTestRadio, urlTestRadio, channelId, versionCode, versionName);
  }

  @NonNull
  private final LinearLayout rootView;

  public final RadioGroup radioGroup;
  public final RadioButton urlOnlineRadio;
  public final RadioButton urlOnlineTestRadio;
  public final RadioButton urlTestRadio;
  public final TextView channelId;
  public final TextView versionCode;
  public final TextView versionName;

  private DebugActivityBinding(
      @NonNull LinearLayout rootView,
      RadioGroup radioGroup,
      RadioButton urlOnlineRadio,
      RadioButton urlOnlineTestRadio,
      RadioButton urlTestRadio,
      TextView channelId,
      TextView versionCode,
      TextView versionName
  ) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.urlOnlineRadio = urlOnlineRadio;
    this.urlOnlineTestRadio = urlOnlineTestRadio;
    this.urlTestRadio = urlTestRadio;
    this.channelId = channelId;
    this.versionCode = versionCode;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
