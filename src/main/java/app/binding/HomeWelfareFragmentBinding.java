/*
 * Holds typed references to the six required child views of the app_fragment_home_welfare layout
 * and its ConstraintLayout root. inflate delegates to bind, which resolves each id in declaration
 * order. bind constructs the binding only when all six are present, and otherwise throws with the
 * first missing id's name. ivTitle and viewBg share the ImageView type, so their order in the
 * constructor matters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.container.HomePageEntryView;
import com.norvatro.android.ui.widget.container.HomeWelfareListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeWelfareFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ConstraintLayout layoutPlatform;

  @NonNull
  public final HomePageEntryView rePageEntry;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView viewBg;

  @NonNull
  public final HomeWelfareListView welfareRecyclerView;

  private HomeWelfareFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitle, @NonNull ConstraintLayout layoutPlatform,
      @NonNull HomePageEntryView rePageEntry, @NonNull TextView tvTitle,
      @NonNull ImageView viewBg, @NonNull HomeWelfareListView welfareRecyclerView) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.layoutPlatform = layoutPlatform;
    this.rePageEntry = rePageEntry;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.welfareRecyclerView = welfareRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWelfareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWelfareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the view detached while still using a non-null
    // parent for layout params.
    View root = inflater.inflate(R.layout.app_fragment_home_welfare, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true reaches addView on null, so callers asking
      // to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWelfareFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and not changed by a break, so it identifies the first absent
    // view in the order iv_title, layout_platform, re_page_entry, tv_title, view_bg,
    // welfare_recycler_view.
    missingId: {
      id = R.id.iv_title;
      // findChildViewById searches rootView's descendants only and returns null for an id with no
      // match.
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layout_platform;
      ConstraintLayout layoutPlatform = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlatform == null) {
        break missingId;
      }

      id = R.id.re_page_entry;
      HomePageEntryView rePageEntry = ViewBindings.findChildViewById(rootView, id);
      if (rePageEntry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.welfare_recycler_view;
      HomeWelfareListView welfareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (welfareRecyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose root is another type fails
      // with ClassCastException even when every child was found.
      return new HomeWelfareFragmentBinding((ConstraintLayout) rootView, ivTitle, layoutPlatform,
          rePageEntry, tvTitle, viewBg, welfareRecyclerView);
    }
    // getResourceName supplies the readable resource name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
