/*
 * Binds the app_activity_report_discount layout: two ConstraintLayout sections, an EditText, a
 * RecyclerView, an AlphaTextView and five TextViews, all required. inflate creates the layout and
 * gives its root to bind. bind finds each ID in a fixed order and builds the binding, or throws
 * naming the first ID that is absent. One field name differs from its ID: rvImages holds the view
 * with ID rv_upload.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.button.AlphaTextView;

public final class ReportDiscountActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLink;

  @NonNull
  public final ConstraintLayout clUpload;

  @NonNull
  public final EditText edLink;

  /**
   * Filled from the view with ID rv_upload, passed to the constructor as rvUpload; renaming the ID
   * means changing bind, not this field.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final AlphaTextView tvCommit;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTitle;

  /**
   * A separate TextView with ID tv_upload, not the RecyclerView.
   */
  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvWarn;

  /**
   * The rvUpload parameter is stored in rvImages; every other parameter goes to the field of the
   * same name.
   */
  private ReportDiscountActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLink, @NonNull ConstraintLayout clUpload,
      @NonNull EditText edLink, @NonNull RecyclerView rvUpload, @NonNull AlphaTextView tvCommit,
      @NonNull TextView tvExplain, @NonNull TextView tvLink, @NonNull TextView tvTitle,
      @NonNull TextView tvUpload, @NonNull TextView tvWarn) {
    this.rootView = rootView;
    this.clLink = clLink;
    this.clUpload = clUpload;
    this.edLink = edLink;
    this.rvImages = rvUpload;
    this.tvCommit = tvCommit;
    this.tvExplain = tvExplain;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDiscountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDiscountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root; when attachToParent is set,
    // the root is added to parent explicitly below, so parent must be non-null then.
    View root = inflater.inflate(R.layout.app_activity_report_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDiscountActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // The labeled block exits on the first null lookup, leaving id set to that ID for the message
    // below.
    missingId: {
      id = R.id.cl_link;
      ConstraintLayout clLink = ViewBindings.findChildViewById(rootView, id);
      if (clLink == null) {
        break missingId;
      }

      id = R.id.cl_upload;
      ConstraintLayout clUpload = ViewBindings.findChildViewById(rootView, id);
      if (clUpload == null) {
        break missingId;
      }

      id = R.id.ed_link;
      EditText edLink = ViewBindings.findChildViewById(rootView, id);
      if (edLink == null) {
        break missingId;
      }

      id = R.id.rv_upload;
      // Declared as RecyclerView, so a view of another type with this ID throws a
      // ClassCastException here instead of being reported as missing.
      RecyclerView rvUpload = ViewBindings.findChildViewById(rootView, id);
      if (rvUpload == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      AlphaTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ReportDiscountActivityBinding((ConstraintLayout) rootView, clLink, clUpload, edLink,
          rvUpload, tvCommit, tvExplain, tvLink, tvTitle, tvUpload, tvWarn);
    }
    // For example, if cl_upload is missing, only cl_link has been checked before it, nothing after
    // cl_upload is searched, and the message names cl_upload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
