/*
 * Static helpers used across the app. Most of them reach the application through getContext, which
 * reads BaseApplication's context. They convert sizes, check whether a screen can still be
 * updated, start other apps, and read this package's version and manifest meta-data. Several
 * methods are aliases that pass straight through to another method here.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import com.norvatro.framework.base.BaseApplication;

import constant.FileDirs;
import pkgcache.PackageCache;

/**
 * App-wide helpers: the application context, sizes, screen and keyboard, installed packages and
 * the channel the package was built for.
 */
public class AppUtils {

    /** Sets up the app's folders; runs first in every process. */
    public static void init(Context app) {
        // Only the folder setup is done here.
        FileDirs.init(app);
    }

    public static Context getContext() {
        return BaseApplication.getAppContext();
    }

    public static int dp2px(float dp) {
        // With density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, which the cast turns into 28. Adding
        // 0.5 rounds positive values to the nearest pixel. The system resources give the density
        // of the default display.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize() {
        // The metrics come from the application context's resources.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static boolean isActivityValid(Activity activity) {
        // An activity that is finishing or destroyed counts as gone, so callers skip updating it.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityAlive(Activity activity) {
        return isActivityValid(activity);
    }

    public static boolean isFragmentAlive(Fragment fragment) {
        // A fragment must be added and not detached, and its activity must pass isActivityValid.
        // getActivity is null before attach, which that check rejects.
        return fragment != null && fragment.isAdded() && !fragment.isDetached()
                && isActivityValid(fragment.getActivity());
    }

    public static boolean isFragmentAvailable(Fragment fragment) {
        return isFragmentAlive(fragment);
    }

    /** Whether a screen (an activity, fragment or view, as a presenter's view) can still be updated. */
    public static boolean isViewValid(Object view) {
        // Activities and fragments go to their own checks. A View is judged by its context.
        if (view instanceof Activity) {
            return isActivityValid((Activity) view);
        } else if (view instanceof Fragment) {
            return isFragmentAlive((Fragment) view);
        } else if (view instanceof View) {
            Context c = ((View) view).getContext();
            // When the view's context is not an Activity itself, for example an application
            // context or a wrapper, the view counts as valid.
            return !(c instanceof Activity) || isActivityValid((Activity) c);
        }
        // Any other non-null object, such as a presenter's view interface, counts as valid.
        return view != null;
    }

    public static boolean isViewAlive(Object view) {
        return isViewValid(view);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When nothing has focus, the decor view's window token is used, so the keyboard of that
        // window is still hidden.
        imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken()
                : activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity, View view) {
        // The view takes focus first because the input method shows the keyboard for the focused
        // view. SHOW_IMPLICIT means the keyboard may be closed again by the system.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void setUnderlineText(TextView view, String text) {
        SpannableString span = new SpannableString(text);
        // The underline covers the whole text, from index 0 to its length.
        span.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        view.setText(span);
    }

    public static void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** Opens a QQ chat with the number; without QQ, copies copyText and says so. */
    public static void openQQ(String qq, String copyText) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because the application context, not an activity,
            // starts the chat.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            copyToClipboard(copyText);
            ToastUtils.show("未安装QQ，QQ号已复制");
        }
    }

    public static void launchApp(Context c, String packageName) {
        // The intent is null when the package is missing or has no launcher activity, and then
        // nothing happens.
        Intent intent = c.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            c.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private static void start(Intent intent) {
        try {
            getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // A missing handler is only logged, so the caller sees no failure.
            e.printStackTrace();
        }
    }

    public static boolean isInstalled(String packageName) {
        // A version code of 0 or more counts as installed; a negative one counts as missing.
        return PackageCache.getVersionCode(packageName) >= 0;
    }

    /** Whether the package is installed in a version older than versionCode (an update exists). */
    public static boolean isOlderVersionInstalled(String packageName, int versionCode) {
        int installed = PackageCache.getVersionCode(packageName);
        // Installed version 5 against versionCode 7 gives true. An equal or newer version, or a
        // missing package (negative), gives false.
        return installed >= 0 && installed < versionCode;
    }

    /** The apk that an .xapk download unpacks to; other paths are returned as they are. */
    public static String getApkFromXapk(String path) {
        // "game.xapk" becomes "game.apk"; 5 is the length of ".xapk". A null path comes back as
        // null.
        return path != null && path.endsWith(".xapk") ? path.substring(0, path.length() - 5) + ".apk" : path;
    }

    public static String convertPath(String path) {
        return getApkFromXapk(path);
    }

    /** 1536 gives "1.5K", 5242880 gives "5.0M". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Locale.US keeps the decimal point a dot on every device language. 1048575 bytes is
            // just under 1M and prints as "1024.0K".
            return String.format(Locale.US, "%.1fK", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
        }
        // Sizes of 1 GB and above get two decimals: 3221225472 gives "3.00G".
        return String.format(Locale.US, "%.2fG", size / 1024f / 1024f / 1024f);
    }

    private static PackageInfo packageInfo() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (Exception e) {
            // When the lookup fails, an empty PackageInfo is returned, so getVersionName gives
            // null and getVersionCode gives 0.
            return new PackageInfo();
        }
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    /** The channel the package was built for: meta-data CHANNEL_ID of the application, 0 without. */
    public static int getChannelId() {
        Bundle meta = getContext().getApplicationInfo().metaData;
        // Bundle.getInt also gives 0 when the key is absent or does not hold an int.
        return meta != null ? meta.getInt("CHANNEL_ID") : 0;
    }

    public static int getChannel() {
        return getChannelId();
    }

    /** The game the channel package was made for: meta-data GAME_ID, "" without. */
    public static String getGameId() {
        Bundle meta = getContext().getApplicationInfo().metaData;
        // The value is read as an Object so that a number or a string in the manifest both come
        // back as text.
        Object id = meta != null ? meta.get("GAME_ID") : null;
        return id != null ? String.valueOf(id) : "";
    }
}
