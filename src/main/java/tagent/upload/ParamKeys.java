/*
 * Maps a field name to a value taken from the app, the session, the build or the system, then
 * formats it for a "|"-separated record. get is the only entry point: value looks up the field and
 * get cleans and terminates it, so a record built by joining get calls has exactly one "|" per
 * field.
 */
package tagent.upload;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.norvatro.android.ThisApplication;

import account.UserSession;
import app.tools.NetworkUtils;
import util.AppUtils;

/**
 * The device and app fields that prefix each uploaded record, each followed by "|". Fields this
 * device does not give an app (imei, mac) or that need an SDK the app lacks (utdid, oaid) are empty.
 */
public final class ParamKeys {

    private static final String SDK_VERSION = "1.0";
    private static final String SEPARATOR = "|";

    private ParamKeys() {
    }

    public static String get(String key) {
        String value = value(key);
        // Separators inside a value become spaces so they can't split a field: "a|b" gives "a b|",
        // and null gives just "|".
        return (value != null ? value.replace(SEPARATOR, " ") : "") + SEPARATOR;
    }

    private static String value(String key) {
        Context context = AppUtils.getContext();
        switch (key) {
            case "app_id":
                return ThisApplication.getAppKey();
            case "app_name":
                // The app's label from its manifest, resolved by the package manager.
                return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
            case "app_ch":
                return String.valueOf(AppUtils.getChannelId());
            case "android_id":
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            case "ip_ua":
                // The system's default HTTP user agent; when it is null, get turns it into an
                // empty field.
                return System.getProperty("http.agent");
            case "user_id":
                return UserSession.getUserId();
            case "prd_pkg":
                return context.getPackageName();
            case "prd_ver":
                return AppUtils.getVersionName();
            case "sdk_ver":
                return SDK_VERSION;
            case "rom":
                return Build.DISPLAY;
            case "asdk":
                return String.valueOf(Build.VERSION.SDK_INT);
            case "ml":
                return Build.MODEL;
            case "bd":
                return Build.BRAND;
            case "fr":
                return Build.MANUFACTURER;
            case "tsdk":
                return String.valueOf(context.getApplicationInfo().targetSdkVersion);
            case "cpu":
                // The first, preferred ABI; an empty list gives an empty field.
                return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
            case "apn":
                return NetworkUtils.getNetworkType();
            case "ap":
                return "android";
            case "tmem":
                ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
                // totalMem is the device's total RAM in bytes.
                return String.valueOf(memory.totalMem);
            default:
                // Any name not listed gives an empty field, still followed by the separator.
                return "";
        }
    }
}
