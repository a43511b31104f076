/*
 * Binds the feedback activity layout: a submit button, contact and content editors, a nested title
 * bar binding, an upload list, a scroll view and a photo tag text, all under a LinearLayout root.
 * bind checks the ids in the order written. It wraps the title bar view with TitleBarBinding.bind
 * as soon as that view is found, and it throws on the first missing view. The constructor's
 * parameter order differs from the order the fields are declared in, so the call in bind follows
 * the parameters, not the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.button.AlphaButton;

public final class FeedbackActivityBinding implements ViewBinding {

  public static FeedbackActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(
      LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    final View root = inflater.inflate(R.layout.app_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    int id;
    final String missingId;

    id = R.id.btn_submit;
    // findChildViewById is generic, so the cast to AlphaButton happens at this assignment. A view
    // of an unrelated class carrying btn_submit throws ClassCastException instead of the
    // missing-view error.
    final AlphaButton submitButton = ViewBindings.findChildViewById(rootView, id);
    if (submitButton == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.et_contact;
    // contactEdit and contentEdit are both EditText. Passing them to the constructor in swapped
    // order would compile and silently mix the two up.
    final EditText contactEdit = ViewBindings.findChildViewById(rootView, id);
    if (contactEdit == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.et_content;
    final EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
    if (contentEdit == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.layout_titlebar;
    final View titleBarView = ViewBindings.findChildViewById(rootView, id);
    if (titleBarView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The nested binding is built before rv_upload is checked. A failure inside the title bar
    // therefore surfaces ahead of any later missing id in this method.
    final TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
    id = R.id.rv_upload;
    final RecyclerView uploadList = ViewBindings.findChildViewById(rootView, id);
    if (uploadList == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.scrollview;
    final ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
    if (scrollView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_photo_tag;
    final TextView photoTag = ViewBindings.findChildViewById(rootView, id);
    if (photoTag == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Argument order matches the constructor parameters, where titleBar comes fourth, even though
    // that field is declared last.
    return new FeedbackActivityBinding((LinearLayout) rootView, submitButton, contactEdit,
        contentEdit, titleBar, uploadList, scrollView, photoTag);
  }

  @NonNull
  private final LinearLayout rootView;

  public final AlphaButton submitButton;
  public final EditText contactEdit;
  public final EditText contentEdit;
  public final RecyclerView uploadList;
  public final ScrollView scrollView;
  public final TextView photoTag;
  public final TitleBarBinding titleBar;

  private FeedbackActivityBinding(
      @NonNull LinearLayout rootView,
      AlphaButton submitButton,
      EditText contactEdit,
      EditText contentEdit,
      TitleBarBinding titleBar,
      RecyclerView uploadList,
      ScrollView scrollView,
      TextView photoTag
  ) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.contactEdit = contactEdit;
    this.contentEdit = contentEdit;
    this.titleBar = titleBar;
    this.uploadList = uploadList;
    this.scrollView = scrollView;
    this.photoTag = photoTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
