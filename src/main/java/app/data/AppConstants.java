/*
 * Holds server-sent texts and links in static fields. save parses a JSON reply and writes it to
 * preferences only if parsing succeeded. init, run at start, reapplies the last saved reply, so
 * the fields have values before a new reply arrives.
 */
package app.data;

import android.text.TextUtils;


import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsHelper;

/**
 * Texts and links the server sends with cmd 10010, kept for the next start. The reply's keys are
 * the field names below (sellerNotice and buyerNotice for the two notices).
 */
public class AppConstants {
    private static final String KEY = "app_constants";
    public static String searchHint;
    public static String searchKeyword;
    public static String tradeDescriptionUrl;
    public static String wechatPayTip;
    public static String wechatPayTipExtra;
    public static String payGuideTip;
    public static String SELLER_NOTICE;
    public static String BUYER_NOTICE;

    public static void init() {
        // Null when nothing has been saved yet; apply then returns false and the fields keep their
        // current values.
        apply(PrefsHelper.getPrefs().getString(KEY, null));
    }

    public static void save(String data) {
        if (apply(data)) {
            PrefsHelper.getPrefs().edit().putString(KEY, data).apply();
        }
    }

    private static boolean apply(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            JSONObject o = new JSONObject(data);
            // optString gives an empty string for a missing key, so a reply without a key clears
            // that field instead of keeping the old value.
            searchHint = o.optString("searchHint");
            searchKeyword = o.optString("searchKeyword");
            tradeDescriptionUrl = o.optString("tradeDescriptionUrl");
            wechatPayTip = o.optString("wechatPayTip");
            wechatPayTipExtra = o.optString("wechatPayTipExtra");
            payGuideTip = o.optString("payGuideTip");
            SELLER_NOTICE = o.optString("sellerNotice");
            BUYER_NOTICE = o.optString("buyerNotice");
            return true;
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, so invalid JSON leaves every field
            // unchanged and save does not store the text.
            return false;
        }
    }
}
