/*
 * Shows one listed goods item, loaded by the id passed in the intent, and runs its purchase.
 * onPreCreate reads goods_id, onCreate builds the views and asks TradeDetailPresenter for the
 * details, and showGoodsDetail stores the GoodsInfo and fills the screen. A tap on the buy button
 * while the state is 1 goes through a buyer notice, a payment-way dialog and PayLauncher. The
 * result returns in onActivityResult, which locks the button and starts startPayQuery for the
 * returned order id. The goods and binding fields are shared by all these steps, and each UI
 * update checks them for null and checks isAttached in callbacks.
 */
package com.norvatro.android.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;
import com.norvatro.android.data.entity.GoodsInfo;
import com.norvatro.framework.base.BaseApplication;

import app.binding.TradeDetailBinding;
import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog;
import app.dialog.PayWayDialog;
import app.dialog.SellerNoticeDialog;
import app.presenter.LoginHandler;
import app.presenter.TradeDetailPresenter;
import app.ui.helper.LoadingOverlay;
import app.ui.helper.Navigator;
import app.ui.helper.ProgressDialogHelper;

import app.data.AppConstants;
import account.UserSession;

import order.PayOrder;

import payment.PayLauncher;

import util.AppUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import util.ToastUtils;

public class TradeDetailActivity extends BaseTitleActivity<TradeDetailPresenter> implements TradeDetailPresenter.TradeDetailView, View.OnClickListener {
    private TradeDetailBinding binding;
    /**
     * Set only by showGoodsDetail. State 1 means buyable; this screen itself sets 2 after payment
     * returns and 3 once the query succeeds.
     */
    private GoodsInfo goods;
    /**
     * Stays 0 when there is no intent and becomes -1 when the extra is missing.
     */
    private int goodsId;
    private LoadingOverlay stateView;
    /**
     * Kept in a field so the retry dialog can send another query on the same handler.
     */
    private LoginHandler payTask;

    /**
     * Queries the payment result for the given order id. Success marks the goods sold (state 3). A
     * timeout shows a dialog that either leaves the screen or queries the same id again.
     */
    private void startPayQuery(final String str) {
        // Each callback first checks isAttached, so nothing is shown on a screen that is no longer
        // alive.
        this.payTask = new LoginHandler(new LoginHandler.LoginCallback() {
            @Override
            public void showLoginProgress() {
                if (TradeDetailActivity.this.isAttached()) {
                    ProgressDialogHelper.getInstance().show("正在查询支付结果...");
                }
            }

            @Override
            public void showLoginSuccess(int goodid, int main_account, String bearname, String errmsg) {
                if (TradeDetailActivity.this.isAttached()) {
                    ProgressDialogHelper.getInstance().dismiss();
                    TradeDetailActivity.this.showToast("购买成功");
                    // Marks the goods sold locally without reloading: it shows the sold badge and
                    // a grey, disabled button with the new description.
                    if (!(goods == null || binding == null)) {
                        goods.setStateDesc("已出售");
                        goods.setState(3);
                        binding.ivBeSold.setVisibility(View.VISIBLE);
                        binding.buyButton.setText(goods.getStateDesc());
                        binding.buyButton.setBackground(createRoundDrawable(getResources().getColor(R.color.common_w3), AppUtils.dp(20.0F)));
                        binding.buyButton.setEnabled(false);
                    }
                }
            }

            @Override
            public void showVerifyNeeded() {
                if (TradeDetailActivity.this.isAttached()) {
                    ProgressDialogHelper.getInstance().dismiss();
                    // Cancel closes the screen, and confirm repeats the query with the same order
                    // id.
                    BaseDialog retryDialog = new ConfirmDialog(TradeDetailActivity.this, "查询支付结果超时，是否重新查询？");
                    retryDialog.setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (TradeDetailActivity.this.isAttached()) {
                                        TradeDetailActivity.this.finish();
                                    }
                                }
                            });
                    retryDialog.setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (TradeDetailActivity.this.isAttached()) {
                                        payTask.sendLoginRequest(str);
                                    }
                                }
                            });
                    retryDialog.show();
                }
            }

            @Override
            public void showLoginError(String str) {
                // On error only the progress dialog closes; the button stays as onActivityResult
                // left it.
                if (TradeDetailActivity.this.isAttached()) {
                    ProgressDialogHelper.getInstance().dismiss();
                }
            }
        });
        this.payTask.sendLoginRequest(str);
    }

    private Drawable createRoundDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * GradientDrawable.setCornerRadii takes x and y radii in pairs for top-left, top-right,
     * bottom-right and bottom-left, so each corner value fills two slots. clBottom, for example,
     * gets 10 dp on the top corners and 0 on the bottom ones.
     */
    private Drawable createCornerDrawable(int color, int leftTop, int rightTop, int rightBottom, int leftBottom) {
        GradientDrawable drawable = new GradientDrawable();
        float[] radii = new float[8];
        radii[1] = leftTop;
        radii[0] = leftTop;
        radii[2] = rightTop;
        radii[3] = rightTop;
        radii[5] = rightBottom;
        radii[4] = rightBottom;
        radii[7] = leftBottom;
        radii[6] = leftBottom;
        drawable.setCornerRadii(radii);
        drawable.setColor(color);
        return drawable;
    }

    private void refreshActionButton() {
        if (goods != null && binding != null) {
            // The app info is put on the button as its tag before refreshState is called.
            binding.bigMagicButton.setTag(goods.getAppInfo());
            binding.bigMagicButton.refreshState();
            binding.buyButton.setText(!TextUtils.isEmpty(goods.getStateDesc()) ? goods.getStateDesc() : "");
            // The button is enabled only when the state is 1 and getIsSelfState is not 1. Any
            // other case gets the grey common_w3 background and is disabled.
            if (goods.getState() != 1 || goods.getIsSelfState() == 1) {
                binding.buyButton.setBackground(createRoundDrawable(getResources().getColor(R.color.common_w3), AppUtils.dp(20.0F)));
                binding.buyButton.setEnabled(false);
                return;
            }
            binding.buyButton.setBackground(createRoundDrawable(getResources().getColor(R.color.status_bar_top), AppUtils.dp(20.0F)));
            binding.buyButton.setEnabled(true);
        }
    }

    private void bindGoodsInfo() {
        if (this.goods != null && this.binding != null) {
            // The icon is loaded only when there is one, with the default icon as placeholder.
            if (this.goods.getAppInfo().getIcon() != null) {
                Glide.with(BaseApplication.getAppContext()).load(this.goods.getAppInfo().getIcon())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.app_img_default_icon)
                        .into(this.binding.ivAppIcon);
            }
            // getGoodsPrice is shown as a whole number, so 30 becomes ¥30.
            this.binding.tvPrice.setText(String.format("¥%d", this.goods.getGoodsPrice()));
            this.binding.tvAppName.setText(!TextUtils.isEmpty(this.goods.getAppName()) ? this.goods.getAppName() : "");
            this.binding.tvTips.setText(!TextUtils.isEmpty(this.goods.getCheckTime()) ? String.format("上架时间：%s", this.goods.getCheckTime()) : "");
            // The label keeps the default colour and the value is wrapped in a #333333 font tag; a
            // missing value leaves just the label.
            this.binding.tvServer.setText(Html.fromHtml("区服：<font color='#333333'>" + (!TextUtils.isEmpty(this.goods.getServerName()) ? this.goods.getServerName() : "") + "</font>"));
            // getPayMoney is divided by 100 with integer division, so 12345 shows as ¥123.
            this.binding.tvPayMoney.setText(Html.fromHtml("已消费：<font color='#333333'>¥" + (this.goods.getPayMoney() / 100) + "</font>"));
            this.binding.tvRoleName.setText(Html.fromHtml("角色：<font color='#333333'>" + (!TextUtils.isEmpty(this.goods.getRoleName()) ? this.goods.getRoleName() : "") + "</font>"));
            this.binding.tvTradeTitle.setText(Html.fromHtml("标题：<br/><font color='#333333'>" + (!TextUtils.isEmpty(this.goods.getGoodsTitle()) ? this.goods.getGoodsTitle() : "") + "</font>"));
            this.binding.tvRecommendReason.setText(!TextUtils.isEmpty(this.goods.getReason()) ? this.goods.getReason() : "");
            this.binding.ivBeSold.setVisibility(this.goods.getState() == 3 ? View.VISIBLE : View.GONE);
            // A null or empty photo list hides the screenshot block.
            if (this.goods.getPhotoList() == null || this.goods.getPhotoList().size() <= 0) {
                this.binding.screenshotLayout.setVisibility(View.GONE);
                return;
            }
            this.binding.screenshotLayout.setVisibility(View.VISIBLE);
            this.binding.layoutScreenshot.setImagesData(this.goods.getPhotoList());
        }
    }

    private void startPayment(int payWay) {
        if (this.goods != null) {
            int amountMoney = this.goods.getGoodsPrice();
            // A non-positive price stops here with a toast and launches nothing.
            if (amountMoney <= 0) {
                showToast("支付金额异常");
                return;
            }
            PayOrder info = new PayOrder();
            // The order amount is the price times 100, so a price of 30 is sent as 3000.
            info.setAmount(amountMoney * 100);
            info.setGoodsId(String.valueOf(this.goods.getId()));
            // Pay way 2 selects the first code and every other value the second; 4 and the order
            // are passed on unchanged.
            PayLauncher.launch(this, payWay == 2 ? 32 : 33, 4, info);
        }
    }

    private void initViews() {
        setTitle("交易详情");
        // LoadingOverlay is built on binding.rootContainer, so createContentView must already have
        // set binding before this runs.
        this.stateView = new LoadingOverlay(this.binding.rootContainer);
        if (this.binding != null) {
            this.binding.clServer.setBackground(createRoundDrawable(getResources().getColor(R.color.common_white), AppUtils.dp(6.0F)));
            this.binding.clRecommendReason.setBackground(createRoundDrawable(getResources().getColor(R.color.common_white), AppUtils.dp(6.0F)));
            this.binding.screenshotLayout.setBackground(createRoundDrawable(getResources().getColor(R.color.common_white), AppUtils.dp(6.0F)));
            this.binding.clBottom.setBackground(createCornerDrawable(getResources().getColor(R.color.common_white), AppUtils.dp(10.0F), AppUtils.dp(10.0F), 0, 0));
            // The buy button is the only view this screen wires to onClick.
            this.binding.buyButton.setOnClickListener(this);
        }
    }

    @Override
    protected View createContentView() {
        this.binding = TradeDetailBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public void showGoodsDetail(GoodsInfo vo) {
        // Any loading or retry overlay is hidden before the new goods are stored. The action
        // button is refreshed after the rest is bound.
        if (this.stateView != null) {
            this.stateView.hide();
        }
        this.goods = vo;
        bindGoodsInfo();
        refreshActionButton();
    }

    @Override
    protected void onPreCreate() {
        if (getIntent() != null) {
            // Runs before onCreate, so goodsId is set when onCreate requests the details.
            this.goodsId = getIntent().getIntExtra("goods_id", -1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // initViews runs first, so stateView is ready for the presenter's loading and failure
        // callbacks.
        this.presenter.loadGoodsDetail(this.goodsId);
    }

    @Override
    public void showLoading() {
        if (this.stateView != null) {
            this.stateView.show("正在加载中...");
        }
    }

    @Override
    public boolean isAttached() {
        return AppUtils.isActivityAlive(this);
    }

    @Override
    public void onGoodsLoadFailed() {
        if (this.stateView != null) {
            // Tapping the retry overlay reloads the same goodsId.
            this.stateView.showRetry("加载失败，请点击屏幕重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TradeDetailActivity.this.isAttached() && TradeDetailActivity.this.presenter != null) {
                        TradeDetailActivity.this.presenter.loadGoodsDetail(TradeDetailActivity.this.goodsId);
                    }
                }
            });
        }
    }

    @Override
    public TradeDetailPresenter createPresenter() {
        return new TradeDetailPresenter(this);
    }

    @Override
    public void refreshMineInfo() {
        // Reloads the goods, so the server's state replaces any state this screen set locally.
        if (isAttached() && this.presenter != null) {
            this.presenter.loadGoodsDetail(this.goodsId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only request code 16 is handled, and only while the screen is
        // alive.
        if (resultCode == -1 && requestCode == 16 && isAttached()) {
            int payState = data.getIntExtra("pay_result", -1);
            String msg = data.getStringExtra("pay_msg");
            String outOrderId = data.getStringExtra("pay_outorderid");
            // Pay result 1 locks the button in the trading state 2 and starts the query with the
            // returned order id. Result 2 only shows the message, if there is one. Result 3 shows
            // a cancel toast and applies the same lock.
            if (payState == 1) {
                if (!(this.goods == null || this.binding == null)) {
                    this.goods.setStateDesc("交易中");
                    this.goods.setState(2);
                    this.binding.buyButton.setText(this.goods.getStateDesc());
                    this.binding.buyButton.setBackground(createRoundDrawable(getResources().getColor(R.color.common_w3), AppUtils.dp(20.0F)));
                    this.binding.buyButton.setEnabled(false);
                }
                startPayQuery(outOrderId);
            } else if (payState == 2) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                }
            } else if (payState == 3) {
                showToast("已取消支付");
                if (!(this.goods == null || this.binding == null)) {
                    this.goods.setStateDesc("交易中");
                    this.goods.setState(2);
                    this.binding.buyButton.setText(this.goods.getStateDesc());
                    this.binding.buyButton.setBackground(createRoundDrawable(getResources().getColor(R.color.common_w3), AppUtils.dp(20.0F)));
                    this.binding.buyButton.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only taps on tv_buy for goods in state 1 start a purchase; a logged-out user is sent to
        // login instead.
        if (v.getId() == R.id.tv_buy && this.goods != null && this.goods.getState() == 1) {
            if (!UserSession.isLoggedIn()) {
                showToast("请先登录");
                Navigator.toLogin();
                return;
            }
            SellerNoticeDialog dialog = new SellerNoticeDialog(this, AppConstants.BUYER_NOTICE, 1);
            dialog.setDialogTitle("买家须知");
            dialog.setOnConfirmListener(new SellerNoticeDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The notice must be confirmed before the pay way dialog opens. That dialog
                    // shows the price, or 0 if goods is null by then, and the chosen way goes to
                    // startPayment.
                    new PayWayDialog(TradeDetailActivity.this).setMoney(TradeDetailActivity.this.goods != null ? TradeDetailActivity.this.goods.getGoodsPrice() : 0).setOnPayConfirmListener(new PayWayDialog.OnPayConfirmListener() {
                        @Override
                        public void onPayConfirm(int payWay) {
                            TradeDetailActivity.this.startPayment(payWay);
                        }
                    }).show();
                }
            });
            dialog.show();
        }
    }
}
