/*
 * Checks both calendar permissions against the application context and, when either is missing,
 * adds a headless fragment to the current activity so that the system prompt can appear. The
 * fragment reports the answer through the same Callback and then removes itself. The callback
 * fires either at once, when nothing has to be asked, or later from onRequestPermissionsResult.
 * The singleton keeps no state between requests, and each request owns its own fragment.
 */
package app.ui.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.AppContext;
import util.AppUtils;

/**
 * Asks for the calendar permissions (the reservation reminder) over the current activity and
 * reports whether both were granted.
 */
public class PermissionRequester {

    /**
     * A request counts as granted only when every entry is held. The fragment asks for this same
     * array and checks the length of its results against it.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private static final PermissionRequester instance = new PermissionRequester();

    public interface Callback {
        void onResult(boolean granted);
    }

    public static PermissionRequester getInstance() {
        return instance;
    }

    public void requestPermission(Callback callback) {
        boolean granted = true;
        for (String p : PERMISSIONS) {
            // The &= keeps granted true only while every permission is held, so one missing entry
            // makes the whole result false.
            granted &= ContextCompat.checkSelfPermission(AppUtils.getContext(), p) == PackageManager.PERMISSION_GRANTED;
        }
        Activity activity = AppContext.getInstance().getCurrentActivity();
        // Reports the current state without prompting in three cases: everything is already held,
        // no FragmentActivity can host the fragment, or AppUtils.isActivityValid rejects the
        // activity. In the last two cases the callback can get false without the user ever being
        // asked.
        if (granted || !(activity instanceof FragmentActivity) || !AppUtils.isActivityValid(activity)) {
            callback.onResult(granted);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The callback is set before the fragment is added because commitNow runs onCreate, which
        // sends the request at once.
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission_requester").commitNowAllowingStateLoss();
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        Callback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The request code 1 is not checked when the answer arrives, since this fragment sends
            // only this one request.
            requestPermissions(PERMISSIONS, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
            // An empty or short results array counts as not granted. For example, one GRANTED
            // result against two permissions gives false.
            boolean granted = results.length == PERMISSIONS.length;
            for (int r : results) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            if (callback != null) {
                callback.onResult(granted);
            }
            // Removing the fragment after answering keeps repeated requests from piling up
            // fragments in the activity.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
