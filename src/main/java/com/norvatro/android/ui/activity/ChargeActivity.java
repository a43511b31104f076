/*
 * Lets a signed-in user top up an in-app coin balance. A three-column grid offers six fixed
 * amounts, and a separate other-amount field takes a typed integer; choosing one clears the other,
 * and updatePayAmount keeps the credited-coin label and the pay button in step. The pay-channel
 * list is built from the channels that PayChannelUtils reports as enabled. submitPayment turns the
 * chosen amount into a PayOrder and hands it to PayLauncher, and onActivityResult reads back the
 * outcome. The UserInfoReceiver presenter calls onUserInfoChanged so that the account, balance and
 * grade icon refresh.
 */
package com.norvatro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;
import com.norvatro.android.data.entity.RechargeOptionInfo;
import com.norvatro.android.data.entity.RechargeWayInfo;
import com.norvatro.android.data.entity.UserInfo;

import app.adapter.RechargeOptionAdapter;
import app.adapter.RechargeWayAdapter;
import account.UserSession;
import app.binding.ChargeActivityBinding;
import app.dialog.PayResultDialog;
import app.ui.helper.Navigator;
import order.PayOrder;
import pay.PayChannelUtils;
import payment.PayLauncher;
import app.presenter.UserInfoReceiver;
import util.AppUtils;
import util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值
 */
public class ChargeActivity extends BaseTitleActivity<UserInfoReceiver> implements View.OnClickListener, UserInfoReceiver.UserInfoListener {

    /**
     * Coin amounts offered in the grid, in display order; each becomes an option whose id is its
     * index plus one, so id 0 never names an option.
     */
    private final int[] denominations = new int[]{10, 50, 100, 500, 1000, 3000};

    private RechargeOptionAdapter optionAdapter;
    private List<RechargeOptionInfo> optionList;
    private RechargeWayAdapter wayAdapter;
    private List<RechargeWayInfo> wayList;

    /**
     * The grid option in force, or null while other-amount mode is on; submitPayment and
     * updatePayAmount both branch on it.
     */
    private RechargeOptionInfo selectedOption;

    private ChargeActivityBinding binding;

    @Override
    protected View createContentView() {
        binding = ChargeActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a session the screen closes before initViews runs, so no lists are built and no
        // listeners are set.
        if (!UserSession.isLogin()) {
            // 没有用户登录信息，不显示充值界面
            finish();
            return;
        }

        setTitle("充值");
        initViews();
    }

    @Override
    protected void onBackClick() {
        hideSoftKeyboard();
        super.onBackClick();
    }

    @Override
    public UserInfoReceiver createPresenter() {
        return new UserInfoReceiver(this);
    }

    private void initViews() {
        binding.layoutTitlebar.serviceIcon.setVisibility(View.VISIBLE);

        binding.layoutRebate.setVisibility(View.GONE);
        binding.ivGrade.setVisibility(View.VISIBLE);

        // Fills in the account, balance and grade from the cached session user before the lists
        // are built.
        refreshUserInfo();

        binding.otherAmountInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // The guard keeps edits from changing the labels while the field is hidden, that
                // is, while a grid option is selected.
                if (binding.otherAmountInput.getVisibility() == View.VISIBLE) {
                    updatePayAmount();
                }
            }
        });

        binding.recyclerView.setHasFixedSize(false);
        // 创建充值面额列表
        optionAdapter = new RechargeOptionAdapter(this, new View.OnClickListener() {
            public void onClick(View v) {
                // Reads the Integer position stored in the tapped item view's tag and maps it back
                // to the adapter's option.
                int position = (Integer) v.getTag();
                selectedOption = optionAdapter.getItem(position);
                optionAdapter.setSelectedId(selectedOption.getId());
                optionAdapter.notifyDataSetChanged();
                // Leaving other-amount mode hides the field and the keyboard; the field keeps its
                // text, but submitPayment uses the option while one is selected.
                setOtherAmountMode(false);
                updatePayAmount();
            }
        });
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(optionAdapter);

        optionList = new ArrayList<>();
        for (int i = 0; i < denominations.length; i++) {
            RechargeOptionInfo option = new RechargeOptionInfo();
            option.setId(i + 1);
            option.setDenomination(denominations[i]);
            option.setUnit("饺子币");
            optionList.add(option);
        }
        optionAdapter.setData(optionList);
        // The first option, 10 coins, starts selected, so the credited-coin label shows an amount
        // from the start.
        if (optionList.size() > 0) {
            selectedOption = optionAdapter.getItem(0);
            optionAdapter.setSelectedId(selectedOption.getId());
            updatePayAmount();
        }
        optionAdapter.notifyDataSetChanged();

        // Channels are added in a fixed order and numbered by list size at insertion, so the ids
        // run 1, 2 when both are enabled and are just 1 when only one is; with neither enabled the
        // list stays empty and submitPayment refuses to pay.
        wayList = new ArrayList<>();
        if (PayChannelUtils.isWechatPayEnabled()) {
            RechargeWayInfo wayInfo = new RechargeWayInfo();
            // The way type stored here is what submitPayment passes to PayLauncher for this
            // channel.
            wayInfo.setWayType(33);
            wayInfo.setId(wayList.size() + 1);
            wayInfo.setName("微信支付");
            wayInfo.setDrawableId(R.drawable.app_img_pay_weixin);
            wayList.add(wayInfo);
        }

        if (PayChannelUtils.isAlipayEnabled()) {
            RechargeWayInfo wayInfo = new RechargeWayInfo();
            wayInfo.setWayType(32);
            wayInfo.setId(wayList.size() + 1);
            wayInfo.setName("支付宝支付");
            wayInfo.setDrawableId(R.drawable.app_img_pay_alipay);
            wayList.add(wayInfo);
        }

        binding.chooseRecyclerView.setHasFixedSize(false);
        binding.chooseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        wayAdapter = new RechargeWayAdapter();
        wayAdapter.setData(wayList);
        binding.chooseRecyclerView.setAdapter(wayAdapter);

        binding.layoutTitlebar.serviceIcon.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        binding.layoutOtherAmount.setOnClickListener(this);
        binding.layoutRebate.setOnClickListener(this);
    }

    /**
     * 设置"其他金额"模式是否开启
     */
    private void setOtherAmountMode(boolean enable) {
        binding.layoutOtherAmount.setSelected(enable);
        // The unit label copies the input's visibility, so the two appear and vanish together.
        binding.otherAmountInput.setVisibility(enable ? View.VISIBLE : View.GONE);
        binding.tvCoinTxt.setVisibility(binding.otherAmountInput.getVisibility());
        if (enable) {
            // Cleared before setText below, because setText fires afterTextChanged while the field
            // is already visible; updatePayAmount then takes the other-amount branch and, with
            // empty text, shows 0 coins and 0 on the button.
            selectedOption = null;
            optionAdapter.setSelectedId(0);
            optionAdapter.notifyDataSetChanged();
            binding.otherAmountInput.setText("");
            binding.otherAmountInput.setFocusable(true);
            binding.otherAmountInput.setFocusableInTouchMode(true);
            binding.otherAmountInput.requestFocus();
            AppUtils.showKeyboard(this, binding.otherAmountInput);
        } else {
            AppUtils.hideKeyboard(this);
        }
    }

    @Override
    public void onUserInfoChanged() {
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        UserInfo userInfo = UserSession.getUserInfo();
        if (userInfo == null) {
            return;
        }
        binding.tvAccount.setText("充值账号：" + userInfo.getUserName());
        // Going through a BigDecimal of the string form drops trailing zeros without scientific
        // notation: a value printed as 100.0 becomes 100, and 12.50 becomes 12.5.
        binding.tvCoinBalance.setText(String.format("饺子币余额：%s", new BigDecimal(String.valueOf(userInfo.getCoin())).stripTrailingZeros().toPlainString()));

        int grade = UserSession.getGrade();
        // Grades 0 to 5 pick their own icon; any other value, such as 6 or a negative number,
        // keeps this default.
        int gradeIconRes = R.drawable.jiaozi_ic_grade6;
        switch (grade) {
            case 0:
                gradeIconRes = R.drawable.jiaozi_ic_grade0;
                break;
            case 1:
                gradeIconRes = R.drawable.jiaozi_ic_grade1;
                break;
            case 2:
                gradeIconRes = R.drawable.jiaozi_ic_grade2;
                break;
            case 3:
                gradeIconRes = R.drawable.jiaozi_ic_grade3;
                break;
            case 4:
                gradeIconRes = R.drawable.jiaozi_ic_grade4;
                break;
            case 5:
                gradeIconRes = R.drawable.jiaozi_ic_grade5;
                break;
        }
        binding.ivGrade.setImageResource(gradeIconRes);
    }

    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_title_service: {
                // 跳转客服
                Navigator.openCustomerService();
                break;
            }

            case R.id.tv_submit:

                // 提交支付
                submitPayment();
                break;
            case R.id.layout_other_amount:

                // 自定义金额
                setOtherAmountMode(true);
                break;

            case R.id.layout_rebate:
                updatePayAmount();
                break;
        }
    }

    /**
     * 提交支付请求
     */
    private void submitPayment() {
        // The typed text is parsed even when a grid option is chosen; a blank, non-numeric or
        // out-of-range entry such as 99999999999 throws and leaves coinValue at 0.
        String inputCoin = binding.otherAmountInput.getText().toString();
        int coinValue = 0;
        try {
            coinValue = Integer.valueOf(inputCoin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These checks apply only in other-amount mode: 0 asks for an amount, and a negative entry
        // such as -5 gets the minimum-of-1 message, while a grid choice passes straight through.
        if (selectedOption == null && coinValue == 0) {
            showToast("请选择或填入金额");
            return;
        } else if (selectedOption == null && coinValue < 1) {
            showToast("充值最低不少于1元");
            return;
        }

        if (wayList.size() == 0) {
            showToast("登录信息过期或数据错误，请重新登录");
            return;
        }

        PayOrder order = new PayOrder();
        // A grid choice wins over any typed value; the amount is sent multiplied by 100, so 50
        // becomes 5000.
        int denomination = (selectedOption != null) ? selectedOption.getDenomination() : coinValue;
        order.setMoney(denomination * 100);

        Log.e("jzdebug", "money=" + order.getMoney());
        Log.e("jzdebug", "getWayType=" + wayAdapter.getItem(wayAdapter.getSelectedPosition()).getWayType());
        // The channel is the one at the way adapter's selected position; its way type, the literal
        // 2 and the order go to PayLauncher.
        PayLauncher.startPay(this, wayAdapter.getItem(wayAdapter.getSelectedPosition()).getWayType(), 2, order);
    }

    /**
     * 更新"确认支付"按钮文本，显示对应充值金额
     */
    public void updatePayButton(String price) {
        // Callers pass the amount already suffixed with its currency unit.
        binding.tvSubmit.setText("确认支付：" + price);
    }

    /**
     * 更新到账饺子币显示和支付按钮文本
     */
    private void updatePayAmount() {
        // With a grid option only the credited-coin label changes; the pay button text stays as it
        // was.
        if (selectedOption != null) {
            // 显示所选面额
            binding.rebateText.setText(selectedOption.getDenomination() + "饺子币");
        } else {
            // 刷新其他金额显示
            String input = binding.otherAmountInput.getText().toString();
            if (TextUtils.isEmpty(input)) {
                binding.rebateText.setText("0饺子币");
                updatePayButton("0元");
            } else {
                try {
                    // A failed parse, e.g. on a value beyond int range, leaves both labels showing
                    // their previous values.
                    int otherAmount = Integer.parseInt(input);
                    updatePayButton(otherAmount + "元");
                    binding.rebateText.setText(otherAmount + "饺子币");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return for request code 16 is handled; a missing pay_result reads as
        // -1 and matches none of the branches.
        if (resultCode == RESULT_OK && requestCode == 16) {
            int rechargeResult = data.getIntExtra("pay_result", -1);
            String msg = data.getStringExtra("pay_msg");
            String outOrderId = data.getStringExtra("pay_outorderid");
            data.getIntExtra("pay_type", -1);

            // result 1成功，2失败，3取消
            if (rechargeResult == 1) {
                // 充值成功
                PayResultDialog dialog = new PayResultDialog(this, outOrderId, 2);
                // The success dialog carries the outside order id taken from the result extras.
                dialog.setDismissible(false);
                dialog.show();
            } else if (rechargeResult == 2) {
                // A failure that carries no message shows nothing.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                }
            } else if (rechargeResult == 3) {
                showToast("已取消支付");
            }
        }
    }
}
