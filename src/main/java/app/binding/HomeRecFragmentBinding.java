/*
 * Holds typed references to the thirteen required child views of the app_fragment_home_rec layout
 * and its LinearLayout root. inflate hands the inflated root to bind, which looks up each id in a
 * fixed order. bind passes the results to the constructor, where several are stored under field
 * names that differ from their ids. If any id is absent, no binding is built and the exception
 * names the first missing id. The fields are final and public, so callers read them directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.StateNestedScrollView;
import com.norvatro.android.ui.widget.button.AlphaTextView;
import com.norvatro.android.ui.widget.container.HomeClassView;
import com.norvatro.android.ui.widget.container.HomeModuleListView;
import com.norvatro.android.ui.widget.container.HomePageEntryView;
import com.norvatro.android.ui.widget.container.HomeSimpleGameView;
import com.zhpan.bannerview.BannerViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeRecFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found by id cl_game_played.
   */
  @NonNull
  public final ConstraintLayout layoutApps;

  /**
   * Holds the view found by id cl_roll_msg.
   */
  @NonNull
  public final ConstraintLayout layoutMessage;

  /**
   * Holds the view found by id collection_game_module.
   */
  @NonNull
  public final HomeModuleListView moduleContainer;

  /**
   * Holds the view found by id collection_special_class.
   */
  @NonNull
  public final HomeClassView classContainer;

  @NonNull
  public final ImageView ivRollMsg;

  @NonNull
  public final HomeSimpleGameView reGamePlayed;

  /**
   * Holds the view found by id re_page_entry.
   */
  @NonNull
  public final HomePageEntryView pageEntryView;

  /**
   * Holds the view found by id swipe_refresh_layout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvSimpleGameName;

  @NonNull
  public final AlphaTextView tvToGameHub;

  /**
   * Holds the view found by id vf_roll_msg.
   */
  @NonNull
  public final ViewFlipper messageFlipper;

  @NonNull
  public final BannerViewPager viewBanner;

  @NonNull
  public final StateNestedScrollView viewScroll;

  /**
   * Parameters keep the id-derived names and are assigned to the renamed fields, so keep the
   * argument order in bind and this parameter list in step. Two ConstraintLayouts sit next to each
   * other here, so swapping them would still compile.
   */
  private HomeRecFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGamePlayed, @NonNull ConstraintLayout clRollMsg,
      @NonNull HomeModuleListView collectionGameModule,
      @NonNull HomeClassView collectionSpecialClass, @NonNull ImageView ivRollMsg,
      @NonNull HomeSimpleGameView reGamePlayed, @NonNull HomePageEntryView rePageEntry,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvSimpleGameName,
      @NonNull AlphaTextView tvToGameHub, @NonNull ViewFlipper vfRollMsg,
      @NonNull BannerViewPager viewBanner, @NonNull StateNestedScrollView viewScroll) {
    this.rootView = rootView;
    this.layoutApps = clGamePlayed;
    this.layoutMessage = clRollMsg;
    this.moduleContainer = collectionGameModule;
    this.classContainer = collectionSpecialClass;
    this.ivRollMsg = ivRollMsg;
    this.reGamePlayed = reGamePlayed;
    this.pageEntryView = rePageEntry;
    this.refreshLayout = swipeRefreshLayout;
    this.tvSimpleGameName = tvSimpleGameName;
    this.tvToGameHub = tvToGameHub;
    this.messageFlipper = vfRollMsg;
    this.viewBanner = viewBanner;
    this.viewScroll = viewScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so a non-null parent only contributes layout params;
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.app_fragment_home_rec, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so on a break id names the failed view. With
    // several missing, the earliest in this sequence (cl_game_played first, view_scroll last) is
    // the one reported.
    missingId: {
      id = R.id.cl_game_played;
      // findChildViewById looks only among the views below rootView and yields null when nothing
      // matches.
      ConstraintLayout clGamePlayed = ViewBindings.findChildViewById(rootView, id);
      if (clGamePlayed == null) {
        break missingId;
      }

      id = R.id.cl_roll_msg;
      ConstraintLayout clRollMsg = ViewBindings.findChildViewById(rootView, id);
      if (clRollMsg == null) {
        break missingId;
      }

      id = R.id.collection_game_module;
      HomeModuleListView collectionGameModule = ViewBindings.findChildViewById(rootView, id);
      if (collectionGameModule == null) {
        break missingId;
      }

      id = R.id.collection_special_class;
      HomeClassView collectionSpecialClass = ViewBindings.findChildViewById(rootView, id);
      if (collectionSpecialClass == null) {
        break missingId;
      }

      id = R.id.iv_roll_msg;
      ImageView ivRollMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivRollMsg == null) {
        break missingId;
      }

      id = R.id.re_game_played;
      HomeSimpleGameView reGamePlayed = ViewBindings.findChildViewById(rootView, id);
      if (reGamePlayed == null) {
        break missingId;
      }

      id = R.id.re_page_entry;
      HomePageEntryView rePageEntry = ViewBindings.findChildViewById(rootView, id);
      if (rePageEntry == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_simple_game_name;
      TextView tvSimpleGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleGameName == null) {
        break missingId;
      }

      id = R.id.tv_to_game_hub;
      AlphaTextView tvToGameHub = ViewBindings.findChildViewById(rootView, id);
      if (tvToGameHub == null) {
        break missingId;
      }

      id = R.id.vf_roll_msg;
      ViewFlipper vfRollMsg = ViewBindings.findChildViewById(rootView, id);
      if (vfRollMsg == null) {
        break missingId;
      }

      id = R.id.view_banner;
      BannerViewPager viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      id = R.id.view_scroll;
      StateNestedScrollView viewScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewScroll == null) {
        break missingId;
      }

      // Only reached once all thirteen lookups are non-null; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new HomeRecFragmentBinding((LinearLayout) rootView, clGamePlayed, clRollMsg,
          collectionGameModule, collectionSpecialClass, ivRollMsg, reGamePlayed, rePageEntry,
          swipeRefreshLayout, tvSimpleGameName, tvToGameHub, vfRollMsg, viewBanner, viewScroll);
    }
    // The numeric id is converted to its full resource name so the exception message identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
