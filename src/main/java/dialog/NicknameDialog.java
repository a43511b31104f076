/*
 * A dialog where the user types a new nickname; the field starts with the session's current
 * nickname. The field is made in createContentView, and the confirm button only appears once
 * setOnConfirmListener is called. Because auto-dismiss is off, the positive button does not close
 * the dialog by itself.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.norvatro.android.R;

import account.UserSession;
import app.dialog.BaseDialog;

/**
 * Asks for a new nickname; the listener gets the text and closes the dialog.
 */
public class NicknameDialog extends BaseDialog {
    public interface OnConfirmListener {
        void onConfirm(String nickname);
    }

    /**
     * Assigned in createContentView, so the confirm click reads whatever the field holds at that
     * moment.
     */
    private EditText input;

    public NicknameDialog(Context context) {
        super(context);
        setTitle("修改昵称");
        setNegativeButton("取消", null);
        // Turned off so that pressing the positive button leaves the dialog open until the
        // listener closes it.
        setAutoDismiss(false);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        // The text is trimmed before it reaches the listener, so input made only of spaces arrives
        // as an empty string.
        setPositiveButton("确定", v -> listener.onConfirm(input.getText().toString().trim()));
    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.app_dialog_nickname, null);
        input = view.findViewById(R.id.et_nickname);
        // Fills in the current nickname, so confirming without changes sends it back unchanged.
        input.setText(UserSession.getNickName());
        return view;
    }
}
