/*
 * Registers tester01 through HttpClient and then logs in twice, once with the right password and
 * once with a wrong one, checking what the callbacks received. The one-slot arrays user and
 * failure carry each callback's result out of its anonymous class, and login resets both first so
 * a stale value can't pass a check. send attaches a listener whose onRequestFinish sets a flag and
 * then waits for it, so every assertion runs after the callbacks.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.norvatro.framework.base.BaseApplication;

import com.norvatro.android.AppTest;
import com.norvatro.android.data.entity.UserInfo;

import org.junit.Test;
import org.robolectric.annotation.Config;

import callback.ObjectCallback;
import callback.RequestCallback;
import config.AgreementUrls;
import listener.RequestListener;
import request.RequestBuilder;
import util.CryptoUtils;
import util.EncodeUtils;

/** Register (104, as RegisterActivity sends it) then log in by password (102) against the server (AppTest's, shared by the run). */
@Config(application = BaseApplication.class)
public class AccountServerTest extends AppTest {
    private final UserInfo[] user = new UserInfo[1];
    private final String[] failure = new String[1];

    @Test
    public void registeredAccountLogsInAndWrongPasswordIsRefused() throws Exception {
        send(new RequestBuilder().url(AgreementUrls.getApiUrl())
                .addParams(new ParamsBuilder().put("cmd", 104).put("username", "tester01")
                        .put("password", CryptoUtils.encode("secret1")).build())
                .callback(104, new ObjectCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data, String msg) {
                        user[0] = data;
                    }
                }));
        // The registered user is copied out here because login clears user[0].
        UserInfo registered = user[0];
        assertNotNull(registered);

        login("secret1");
        assertEquals("tester01", user[0].getUserName());
        assertEquals(registered.getUserId(), user[0].getUserId());
        assertEquals(registered.getToken(), user[0].getToken());
        assertNull(failure[0]);

        login("wrong1");
        // A refused login calls onFailure and not onSuccess, so user stays null from the reset.
        assertNull(user[0]);
        assertEquals("用户名或密码错误", failure[0]);
    }

    private void login(String password) throws Exception {
        user[0] = null;
        failure[0] = null;
        send(new RequestBuilder().url(AgreementUrls.getUserCenterUrl())
                .params(new ParamsBuilder().put("cmd", 102).put("username", "tester01")
                        .put("password", EncodeUtils.encode(password)).build())
                .params(new ParamsBuilder().put("cmd", 802).put("username", "tester01").build())
                .callback(102, new RequestCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data, String msg) {
                        user[0] = data;
                    }

                    @Override
                    public void onFailure(String msg) {
                        failure[0] = msg;
                    }
                }));
    }

    /** Runs the request and the main looper until its callbacks have run. */
    private void send(RequestBuilder request) throws Exception {
        // A one-slot array again, because the listener can only read effectively final locals.
        boolean[] finished = new boolean[1];
        HttpClient.getInstance().execute(request.listener(new RequestListener() {
            @Override
            public void onRequestFinish() {
                finished[0] = true;
            }
        }).build());
        waitFor(() -> finished[0]);
    }
}
