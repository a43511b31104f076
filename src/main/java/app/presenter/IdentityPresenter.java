/*
 * Submits and queries identity data, a name and an ID number, for an account. submitIdentity sends
 * command 113 to AgreementUrls.getApiUrl() with the username, the encoded password as "token", the
 * name and the ID number. It shows loading at start and reports the failure message, or the
 * reply's state and tip, to the view. A reply with state 1 also updates the session's user info.
 * queryIdentity sends command 112 with the session's username and encoded token, and shows the
 * returned name and ID number only when the reply's state is 1.
 */
package app.presenter;

import com.norvatro.android.data.entity.CollectIdentityInfo;
import com.norvatro.android.data.entity.QueryIdentityInfo;
import account.UserSession;
import mvp.BasePresenter;
import config.AgreementUrls;
import request.RequestBuilder;
import callback.ObjectCallback;
import listener.RequestStartListener;
import util.CryptoUtils;
import http.HttpClient;
import http.ParamsBuilder;

import java.util.LinkedHashMap;

public class IdentityPresenter extends BasePresenter<IdentityPresenter.IdentityView> {
    public IdentityPresenter(IdentityView view) {
        super(view);
    }

    /**
     * nick and pwd come from the caller, not from UserSession. name and idcard are the values
     * written into the session user on a state-1 reply.
     */
    public void submitIdentity(String nick, String pwd, String name, String idcard) {
        LinkedHashMap<String, Object> params = new ParamsBuilder()
                .put("cmd", 113)
                .put("username", nick)
                .put("token", CryptoUtils.encode(pwd))
                .put("name", name)
                .put("idcard", idcard)
                .build();
        // Sent to the URL from AgreementUrls, while queryIdentity sets no URL on its builder.
        HttpClient.getInstance().execute(new RequestBuilder()
                .tag(tag)
                .url(AgreementUrls.getApiUrl())
                .addParams(params)
                .listener(new RequestStartListener() {
                    @Override
                    public void onRequestStart() {
                        view.showLoading();
                    }
                })
                .callback(113, new ObjectCallback<CollectIdentityInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        // The server's failure message goes to the view unchanged.
                        view.showError(msg);
                    }

                    @Override
                    public void onSuccess(CollectIdentityInfo info, String msg) {
                        // Only a reply with state 1 marks the session user verified, with the name
                        // and ID number from the arguments. Only after that does the view get the
                        // reply's state and tip.
                        if (info.getState() == 1) {
                            UserSession.getUserInfo().setIsIdentityReg(1);
                            UserSession.getUserInfo().setCardName(name);
                            UserSession.getUserInfo().setCardNumber(idcard);
                        }
                        view.showIdentityResult(info.getState(), info.getTip());
                    }
                })
                .build());
    }

    public void queryIdentity() {
        // Both values are read from the session each time the method runs. The token is encoded
        // the same way as the password in submitIdentity.
        String username = UserSession.getUsername();
        String token = UserSession.getToken();
        LinkedHashMap<String, Object> params = new ParamsBuilder()
                .put("cmd", 112)
                .put("username", username)
                .put("token", CryptoUtils.encode(token))
                .build();
        HttpClient.getInstance().execute(new RequestBuilder()
                .tag(tag)
                .addParams(params)
                .callback(112, new ObjectCallback<QueryIdentityInfo>() {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(QueryIdentityInfo info, String msg) {
                        // Failures and any state other than 1 call nothing, so the view keeps its
                        // current fields.
                        if (info.getState() == 1) {
                            view.showIdentity(info.getName(), info.getIdcard());
                        }
                    }
                })
                .build());
    }

    public interface IdentityView {
        void showLoading();

        void showError(String msg);

        void showIdentityResult(int result, String msg);

        void showIdentity(String name, String num);
    }

}
