/*
 * Sends the pay-result command for an order, blocking until the reply arrives, and copies the
 * reply's fields onto this object. The parse call fills the fields, and isSuccess and needVerify
 * then read ok together with status. An instance can be reused, but each call to parse overwrites
 * only what the new reply contains.
 */
package login;

import com.norvatro.android.data.entity.UserInfo;

import org.json.JSONObject;

import http.HttpClient;
import http.ParamsBuilder;
import json.JsonParser;
import result.HttpRet;

/**
 * The pay-result query (cmd 210) for an order id, sent at once (off the main thread). Success
 * means the order is paid (status 1); data is {userid, status, nickname, userinfo}. An order
 * the server knows but has no payment for yet (status 0) is needVerify: the query timed out.
 */
public class LoginResult {
    /**
     * The command number of the pay-result query, sent as the command block's cmd value.
     */
    public static final int CMD_PAY_RESULT = 210;

    private boolean ok;
    private String message;
    private int userId;
    private int status;
    private String nickname;
    private UserInfo userInfo;

    public LoginResult parse(String orderId) {
        // The call is synchronous and returns the reply JSON, which can be null; HttpRet and the
        // data lookup below both handle a null reply.
        JSONObject reply = HttpClient.getInstance().call(new ParamsBuilder()
                .put("cmd", CMD_PAY_RESULT)
                .put("orderid", orderId)
                .build());
        HttpRet ret = new HttpRet(reply);
        ok = ret.isSuccess();
        message = ret.getMessage();
        // When data is absent, userId, status, nickname and userInfo keep their earlier values,
        // which are 0 and null on a fresh object.
        JSONObject data = reply != null ? reply.optJSONObject("data") : null;
        if (data != null) {
            userId = data.optInt("userid");
            status = data.optInt("status");
            nickname = data.optString("nickname");
            JSONObject user = data.optJSONObject("userinfo");
            // The userinfo object is turned back into text so that Gson can map it onto UserInfo
            // by its field names.
            userInfo = user != null ? JsonParser.fromJsonClass(user.toString(), UserInfo.class) : null;
        }
        return this;
    }

    public boolean isSuccess() {
        // Both conditions must hold. For example, ok with status 1 is a success, while ok with
        // status 0 is not.
        return ok && status == 1;
    }

    /**
     * True for any status other than 1 on an ok reply, including 0 when the reply had no data
     * block at all.
     */
    public boolean needVerify() {
        return ok && status != 1;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMessage() {
        return message;
    }
}
