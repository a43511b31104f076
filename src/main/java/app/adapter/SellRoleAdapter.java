/*
 * Lists game sub-accounts that can be offered for sale, with the game icon and name and a line
 * summarizing the nickname and the total top-up. Tapping the sell button first checks that the
 * user is logged in, then that a phone number is bound. Only after both checks pass does it open
 * the sell screen with the role's app and account details.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.SellRoleInfo;

import app.base.BaseRecyclerAdapter;

import app.binding.SellRoleHolder;

import app.ui.helper.Navigator;

import account.UserSession;

import util.ImageLoader;

import util.ToastUtils;

public class SellRoleAdapter extends BaseRecyclerAdapter<SellRoleInfo, SellRoleHolder> {

    public SellRoleAdapter() {
        addChildClickListener(R.id.tv_sell, SellRoleAdapter::onSellClick);
    }

    private static void onSellClick(View view, int position, SellRoleInfo item) {
        if (item != null) {
            // Each failed check shows a toast, redirects and stops, so the sell screen opens only
            // when both checks pass.
            if (!UserSession.isLogin()) {
                ToastUtils.show("请先登录");
                Navigator.goLogin();
                return;
            }

            if (TextUtils.isEmpty(UserSession.getPhone())) {
                ToastUtils.show("请先绑定手机号");
                Navigator.bindPhone();
                return;
            }

            // App name and icon are passed as null when the item has no app info.
            Navigator.openSell(item.getAppInfo() != null ? item.getAppInfo().getAppName() : null,
                    item.getAppInfo() != null ? item.getAppInfo().getIcon() : null,
                    item.getAppId(),
                    item.getAltId(),
                    item.getNickname());
        }
    }

    @Override
    public void bindItem(SellRoleHolder holder, SellRoleInfo item, int position) {
        if (item != null) {
            // Icon and name are updated only when app info exists; the icon loads with a corner
            // value of 8.
            if (item.getAppInfo() != null) {
                if (item.getAppInfo().getIcon() != null) {
                    ImageLoader.load(getContext(), item.getAppInfo().getIcon(), holder.iconView, 8);
                }
                holder.nameView.setText(!TextUtils.isEmpty(item.getAppInfo().getAppName()) ? item.getAppInfo().getAppName() : "");
            }

            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(item.getNickname())) {
                sb.append("小号：").append(item.getNickname());
            }
            // The amount is divided by 100 before display, and this part is added only when that
            // quotient is above zero.
            if (item.getPayMoney() / 100 > 0) {
                // Four spaces separate the two parts, and only when a nickname part came first.
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append("    ");
                }
                sb.append("累计充值").append(item.getPayMoney() / 100).append("元");
            }

            holder.infoView.setText(sb.toString());
            // The info line is hidden when neither part applies.
            holder.infoView.setVisibility(!TextUtils.isEmpty(sb.toString()) ? View.VISIBLE : View.GONE);
        }
    }
}
