/*
 * Shows a consent dialog whose body is HTML text with three links to agreement pages, and stores
 * the user's acceptance in shared preferences. The constructor wires the two buttons,
 * createContentView inflates the binding, and onCreate, which reads that binding, fills in the
 * text. isAgreed reads the same preference key that the positive button writes. Declining finishes
 * the host activity instead of only closing the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.norvatro.android.data.entity.JumpInfo;

import config.AgreementUrls;
import app.binding.PermissionDialogBinding;
import json.JsonParser;
import prefs.PrefsHelper;
import tools.StringUtils;

/**
 * Shows the agreement text with three links. Each href is not a plain URL but a JumpInfo (type 3,
 * title, URL) converted to JSON and then passed through StringUtils.encode.
 * MainActivity shows it at each start until the user agrees; declining closes the app.
 */
public class AgreementDialog extends BaseDialog {
    /**
     * Preference key that the positive button writes and isAgreed reads. Renaming it would make
     * users who already agreed see the dialog again.
     */
    private static final String AGREED = "agreement_agreed";
    private Activity activity;
    PermissionDialogBinding binding;

    public AgreementDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The back key and outside taps cannot close the dialog, so the user has to pick one of
        // the two buttons.
        setCancelable(false);
        setNegativeButton("不同意", v -> activity.finish());
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so isAgreed returns true right after this tap.
        setPositiveButton("同意并进入", v -> PrefsHelper.getPrefs(activity).edit().putBoolean(AGREED, true).apply());
    }

    /**
     * Defaults to false, so the result stays false until the positive button has been pressed once
     * on this install.
     */
    public static boolean isAgreed(Context context) {
        return PrefsHelper.getPrefs(context).getBoolean(AGREED, false);
    }

    @Override
    protected View createContentView() {
        binding = PermissionDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while building the three link values is printed and skips setText, so this
        // method then puts no text into the content view.
        try {
            JumpInfo terms = new JumpInfo();
            terms.setTitle("橙果娱乐用户协议");
            terms.setType(3);
            terms.setUrl(AgreementUrls.getUserAgreementUrl());
            String termsValue = StringUtils.encode(new JsonParser().toJson(terms));

            JumpInfo privacy = new JumpInfo();
            privacy.setTitle("隐私政策");
            privacy.setType(3);
            privacy.setUrl(AgreementUrls.getPrivacyPolicyUrl());
            String privacyValue = StringUtils.encode(new JsonParser().toJson(privacy));

            JumpInfo third = new JumpInfo();
            third.setTitle("第三方信息共享清单");
            third.setType(3);
            third.setUrl(AgreementUrls.getThirdPartyShareUrl());
            String thirdValue = StringUtils.encode(new JsonParser().toJson(third));

            // The three encoded strings are placed directly inside the href quotes. A tap on a
            // link therefore hands over that encoded payload, not a web address.
            binding.content.setText(Html.fromHtml("欢迎使用橙果娱乐：<br/>我们将通过<a href=\"" 
                    + termsValue + "\">《橙果娱乐用户协议》</a>、<a href=\"" 
                    + privacyValue + "\">《隐私政策》</a>和<a href=\"" 
                    + thirdValue + "\">《第三方信息共享清单》</a>帮助你了解我们为您提供的服务，以及手机、"
                    + "处理个人信息的方式。点击“同意并进入”按钮代表你已同意上述协议约定。"));
            binding.content.enableLinks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
