/*
 * Binds the views of one inflated layout whose root is a ConstraintLayout and keeps final
 * references to them for callers. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up twenty-three required ids in a fixed order, wraps the app_view_title view in
 * a nested TitleBarBinding, and reuses the root itself as rootContainer. When all lookups succeed,
 * it passes everything to the private constructor; the first missing id ends the search and is
 * reported in a thrown exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvatro.android.R;
import com.norvatro.android.ui.widget.button.AlphaTextView;
import com.norvatro.android.ui.widget.button.BigMagicButton;
import com.norvatro.android.ui.widget.gridpic.NineGridlayout;
import com.norvatro.android.ui.widget.roundimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeDetailBinding implements ViewBinding {
  /**
   * The same object as rootContainer, since bind passes the root cast to ConstraintLayout into
   * both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view with id app_view_title, not from an id matching the field
   * name.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final BigMagicButton bigMagicButton;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clRecommendReason;

  /**
   * Holds the view with id cl_screenshot; layoutScreenshot is a different view, found by
   * layout_screenshot.
   */
  @NonNull
  public final ConstraintLayout screenshotLayout;

  @NonNull
  public final ConstraintLayout clServer;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final RoundedImageView ivAppIcon;

  @NonNull
  public final ImageView ivAuditTag;

  @NonNull
  public final ImageView ivBeSold;

  @NonNull
  public final NineGridlayout layoutScreenshot;

  /**
   * Not looked up by id: it is the root view bind received, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvAppName;

  /**
   * Holds the view with id tv_buy.
   */
  @NonNull
  public final AlphaTextView buyButton;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRecommendReason;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvScreenshotTitle;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTradeTitle;

  /**
   * Parameter order follows the lookup order in bind. Several ConstraintLayout and TextView
   * parameters share types, so an out-of-place argument would compile and bind the wrong view to a
   * field.
   */
  private TradeDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBarBinding titleBar,
      @NonNull BigMagicButton bigMagicButton, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clRecommendReason, @NonNull ConstraintLayout clScreenshot,
      @NonNull ConstraintLayout clServer, @NonNull ConstraintLayout clTop,
      @NonNull RoundedImageView ivAppIcon, @NonNull ImageView ivAuditTag,
      @NonNull ImageView ivBeSold, @NonNull NineGridlayout layoutScreenshot,
      @NonNull ConstraintLayout rootContainer, @NonNull ScrollView scrollview,
      @NonNull TextView tvAppName, @NonNull AlphaTextView tvBuy, @NonNull TextView tvPayMoney,
      @NonNull TextView tvPrice, @NonNull TextView tvRecommendReason,
      @NonNull TextView tvRecommendTitle, @NonNull TextView tvRoleName,
      @NonNull TextView tvScreenshotTitle, @NonNull TextView tvServer, @NonNull TextView tvTips,
      @NonNull TextView tvTradeTitle) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.bigMagicButton = bigMagicButton;
    this.clBottom = clBottom;
    this.clRecommendReason = clRecommendReason;
    this.screenshotLayout = clScreenshot;
    this.clServer = clServer;
    this.clTop = clTop;
    this.ivAppIcon = ivAppIcon;
    this.ivAuditTag = ivAuditTag;
    this.ivBeSold = ivBeSold;
    this.layoutScreenshot = layoutScreenshot;
    this.rootContainer = rootContainer;
    this.scrollview = scrollview;
    this.tvAppName = tvAppName;
    this.buyButton = tvBuy;
    this.tvPayMoney = tvPayMoney;
    this.tvPrice = tvPrice;
    this.tvRecommendReason = tvRecommendReason;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvRoleName = tvRoleName;
    this.tvScreenshotTitle = tvScreenshotTitle;
    this.tvServer = tvServer;
    this.tvTips = tvTips;
    this.tvTradeTitle = tvTradeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given parent layout params; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent,
    // which is the view bind needs. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.app_activity_trade_detail, parent, false);
    // Attaching is done here by hand and requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before the lookup, so a break leaves id naming the view that failed,
    // and the later lookups are skipped.
    missingId: {
      id = R.id.app_view_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar view is wrapped as soon as it is found, so this nested bind runs before any
      // of the later lookups.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.big_magic_btn;
      BigMagicButton bigMagicButton = ViewBindings.findChildViewById(rootView, id);
      if (bigMagicButton == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_recommend_reason;
      ConstraintLayout clRecommendReason = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendReason == null) {
        break missingId;
      }

      id = R.id.cl_screenshot;
      ConstraintLayout clScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (clScreenshot == null) {
        break missingId;
      }

      id = R.id.cl_server;
      ConstraintLayout clServer = ViewBindings.findChildViewById(rootView, id);
      if (clServer == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      RoundedImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_audit_tag;
      ImageView ivAuditTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAuditTag == null) {
        break missingId;
      }

      id = R.id.iv_be_sold;
      ImageView ivBeSold = ViewBindings.findChildViewById(rootView, id);
      if (ivBeSold == null) {
        break missingId;
      }

      id = R.id.layout_screenshot;
      NineGridlayout layoutScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (layoutScreenshot == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups. If the root is not a ConstraintLayout, a
      // ClassCastException is thrown here after the first eleven lookups succeed, instead of a
      // missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      AlphaTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_recommend_reason;
      TextView tvRecommendReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendReason == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.tv_screenshot_title;
      TextView tvScreenshotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshotTitle == null) {
        break missingId;
      }

      id = R.id.tv_server;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_trade_title;
      TextView tvTradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found views; rootView is cast again here for
      // the root field.
      return new TradeDetailBinding((ConstraintLayout) rootView, binding_titleBar, bigMagicButton,
          clBottom, clRecommendReason, clScreenshot, clServer, clTop, ivAppIcon, ivAuditTag,
          ivBeSold, layoutScreenshot, rootContainer, scrollview, tvAppName, tvBuy, tvPayMoney,
          tvPrice, tvRecommendReason, tvRecommendTitle, tvRoleName, tvScreenshotTitle, tvServer,
          tvTips, tvTradeTitle);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing tv_tips
    // gives "Missing required view with ID: com.norvatro.android:id/tv_tips".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind either returns a fully populated binding or none
    // at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
