/*
 * Builds the login help dialog from an inflated layout with two choices. Each choice closes the
 * dialog, then either opens FindPwdActivity from the given activity or calls
 * Navigator.openCustomerService. A 取消 button with no listener is the only other way out.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.ui.activity.FindPwdActivity;

import app.ui.helper.Navigator;

/**
 * The login screen's help: reset a forgotten password, or contact customer service.
 */
public class HelpDialog extends BaseDialog {
    /**
     * Because this is an Activity context, startActivity can run without adding a new-task flag.
     */
    private final Activity activity;

    public HelpDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setTitle("遇到问题");
        setNegativeButton("取消", null);
    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.app_dialog_help, null);
        view.findViewById(R.id.tv_find_pwd).setOnClickListener(v -> {
            dismiss();
            activity.startActivity(new Intent(activity, FindPwdActivity.class));
        });
        view.findViewById(R.id.tv_service).setOnClickListener(v -> {
            dismiss();
            Navigator.openCustomerService();
        });
        return view;
    }
}
