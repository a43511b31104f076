/*
 * Holds typed references to the eight required child views of the app_activity_my_playing_game
 * layout and its LinearLayout root. Either inflate overload inflates the layout and hands the root
 * to bind. bind looks up each id in a fixed order and passes all eight views, in that same order,
 * to the private constructor. If any id is missing, bind throws with that resource's name instead
 * of returning. Four of the fields are TextViews, so constructor argument positions must match for
 * those to land in the right fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyPlayingGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final NestedScrollView layoutRecommend;

  @NonNull
  public final RelativeLayout llRecommendTitle;

  @NonNull
  public final RecyclerView recyclerViewRecommend;

  @NonNull
  public final TextView tvNoDataTips;

  @NonNull
  public final TextView tvNoRecommendDataTips;

  @NonNull
  public final TextView tvRecommendChange;

  @NonNull
  public final TextView tvRecommendTips;

  private MyPlayingGameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNoData, @NonNull NestedScrollView layoutRecommend,
      @NonNull RelativeLayout llRecommendTitle, @NonNull RecyclerView recyclerViewRecommend,
      @NonNull TextView tvNoDataTips, @NonNull TextView tvNoRecommendDataTips,
      @NonNull TextView tvRecommendChange, @NonNull TextView tvRecommendTips) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.layoutRecommend = layoutRecommend;
    this.llRecommendTitle = llRecommendTitle;
    this.recyclerViewRecommend = recyclerViewRecommend;
    this.tvNoDataTips = tvNoDataTips;
    this.tvNoRecommendDataTips = tvNoRecommendDataTips;
    this.tvRecommendChange = tvRecommendChange;
    this.tvRecommendTips = tvRecommendTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPlayingGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPlayingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, when given, only supplies layout params; attaching is
    // handled explicitly below.
    View root = inflater.inflate(R.layout.app_activity_my_playing_game, parent, false);
    if (attachToParent) {
      // This call assumes a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPlayingGameBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the failed view. With
    // several absent, the first in this order is reported: layout_no_data, layout_recommend,
    // ll_recommend_title, recycler_view_recommend, tv_no_data_tips, tv_no_recommend_data_tips,
    // tv_recommend_change, tv_recommend_tips.
    missingId: {
      id = R.id.layout_no_data;
      // findChildViewById searches beneath rootView, excluding rootView, and returns null when no
      // view has the id.
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layout_recommend;
      NestedScrollView layoutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommend == null) {
        break missingId;
      }

      id = R.id.ll_recommend_title;
      RelativeLayout llRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view_recommend;
      RecyclerView recyclerViewRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecommend == null) {
        break missingId;
      }

      id = R.id.tv_no_data_tips;
      TextView tvNoDataTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTips == null) {
        break missingId;
      }

      id = R.id.tv_no_recommend_data_tips;
      TextView tvNoRecommendDataTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecommendDataTips == null) {
        break missingId;
      }

      id = R.id.tv_recommend_change;
      TextView tvRecommendChange = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendChange == null) {
        break missingId;
      }

      id = R.id.tv_recommend_tips;
      TextView tvRecommendTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTips == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new MyPlayingGameBinding((LinearLayout) rootView, layoutNoData, layoutRecommend,
          llRecommendTitle, recyclerViewRecommend, tvNoDataTips, tvNoRecommendDataTips,
          tvRecommendChange, tvRecommendTips);
    }
    // Converts the numeric id of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
