/*
 * Sends the send-code command with phone, captcha, token and scene through the shared HttpClient
 * and wraps the raw reply in an HttpRet for the caller to inspect.
 */
package api;

import http.HttpClient;
import http.ParamsBuilder;
import result.HttpRet;

/**
 * Asks the server to send an SMS code (cmd 105); call it off the main thread. Scenes: 1 login,
 * 2 password reset, 3 rebind (old phone), 4 bind / rebind (new phone).
 */
public class SmsApi {
    public static final int CMD_SEND_CODE = 105;

    /**
     * scene is passed through unchecked, so any int reaches the server.
     */
    public HttpRet sendCode(String phone, String captcha, String token, int scene) {
        return new HttpRet(HttpClient.getInstance().call(new ParamsBuilder()
                .put("cmd", CMD_SEND_CODE)
                .put("phone", phone)
                .put("captcha", captcha)
                .put("token", token)
                .put("scene", scene)
                .build()));
    }
}
