/*
 * Shows a customer-service QQ number and phone number taken from the global AppConfig.serviceInfo,
 * and opens QQ or starts a call when the matching button is tapped. If that info is null when
 * onCreate runs, no text or click listeners are set, so none of the buttons respond.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.ServiceInfo;

import config.AppConfig;
import databinding.ServiceDialogBinding;
import util.AppUtils;

public class ServiceDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Snapshot taken in onCreate. Later changes to AppConfig.serviceInfo are not seen by an open
     * dialog.
     */
    private ServiceInfo serviceInfo;
    private ServiceDialogBinding binding;

    public ServiceDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        binding = ServiceDialogBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceInfo = AppConfig.serviceInfo;
        // Returning here also skips setting the close button's listener.
        if (serviceInfo == null) {
            return;
        }
        binding.qqText.setText("QQ：" + serviceInfo.getQq());
        binding.phoneText.setText("电话：" + serviceInfo.getPhone());
        binding.phoneButton.setOnClickListener(this);
        binding.qqButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_close) {
            dismiss();

        } else if (id == R.id.bt_qq) {
            if (serviceInfo != null) {
                // The QQ number is passed as both arguments.
                AppUtils.openQQ(serviceInfo.getQq(), serviceInfo.getQq());
            }

        } else if (id == R.id.bt_phone) {
            if (serviceInfo != null) {
                AppUtils.callPhone(serviceInfo.getPhone());
            }
        }
    }
}
