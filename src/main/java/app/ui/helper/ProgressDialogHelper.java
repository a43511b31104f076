/*
 * Holds a single ProgressDialog and the activity it was built on. show always closes the earlier
 * dialog first, and dismiss clears both references whether or not the dialog could be closed.
 */
package app.ui.helper;

import android.app.Activity;
import android.app.ProgressDialog;

import app.core.AppContext;
import util.AppUtils;

/**
 * One progress dialog at a time, shown over the current activity.
 */
public class ProgressDialogHelper {

    private static final ProgressDialogHelper instance = new ProgressDialogHelper();
    private ProgressDialog dialog;
    private Activity owner;

    public static ProgressDialogHelper getInstance() {
        return instance;
    }

    public void show(String message) {
        // Dismissing first means a second show replaces the dialog instead of stacking another
        // one.
        dismiss();
        owner = AppContext.getInstance().getCurrentActivity();
        // If the activity is not valid, nothing is shown, but owner is still kept until the next
        // dismiss.
        if (AppUtils.isActivityValid(owner)) {
            dialog = new ProgressDialog(owner);
            dialog.setCancelable(false);
            dialog.setMessage(message);
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && AppUtils.isActivityValid(owner)) {
            dialog.dismiss();
        }
        // The references are dropped even when the owner is no longer valid, so a dead activity is
        // not held.
        dialog = null;
        owner = null;
    }
}
