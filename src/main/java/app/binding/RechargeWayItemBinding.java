/*
 * Binds one recharge-way row: icon, name, check box, balance text, pay amount text and a divider
 * line. bind resolves the six ids in that fixed order and builds the instance only when all of
 * them exist; inflate always inflates unattached, binds the root, and adds it to parent beforehand
 * only if asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;

public final class RechargeWayItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final ImageView iconImage;
    public final TextView nameText;
    /**
     * A CheckBox rather than a plain TextView, so callers can read or set its checked state
     * directly; the view under cb_check must be a CheckBox or the assignment in bind throws
     * ClassCastException.
     */
    public final CheckBox checkBox;
    public final TextView balanceText;
    public final TextView payAmountText;
    /**
     * Bound from the view_line id, the same id MessageHolder and RoleItemBinding use for their
     * divider views.
     */
    public final View divider;

    private RechargeWayItemBinding(@NonNull View rootView, ImageView iconImage, TextView nameText, CheckBox checkBox, TextView balanceText, TextView payAmountText, View divider) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.checkBox = checkBox;
        this.balanceText = balanceText;
        this.payAmountText = payAmountText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeWayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeWayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_item_recharge_way, parent, false);
        // parent is nullable in the signature, but with attachToParent true it must be non-null or
        // addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeWayItemBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for error reporting: if both tv_balance and tv_pay_amount are missing, the
        // message names tv_balance because the block breaks at the first null.
        missingId: {
            id = R.id.iv_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) break missingId;
            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) break missingId;
            id = R.id.cb_check;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) break missingId;
            id = R.id.tv_balance;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) break missingId;
            id = R.id.tv_pay_amount;
            TextView payAmountText = ViewBindings.findChildViewById(rootView, id);
            if (payAmountText == null) break missingId;
            id = R.id.view_line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;
            return new RechargeWayItemBinding(rootView, iconImage, nameText, checkBox, balanceText, payAmountText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
