package login;

import com.norvatro.android.data.entity.UserInfo;

import org.json.JSONObject;

import callback.ResultCallback;
import http.HttpClient;
import http.ParamsBuilder;
import json.JsonParser;

/**
 * The pay-result query (cmd 210) for an order id, sent at once (off the main thread). Success
 * means the order is paid (status 1); data is {userid, status, nickname, userinfo}. An order
 * the server knows but has no payment for yet (status 0) is needVerify: the query timed out.
 */
public class LoginResult {
    public static final int CMD_PAY_RESULT = 210;

    private int code = ResultCallback.CODE_FAIL;
    private String message = "网络异常，请稍后重试";
    private int userId;
    private int status;
    private String nickname;
    private UserInfo userInfo;

    public LoginResult parse(String orderId) {
        JSONObject reply = HttpClient.getInstance().call(new ParamsBuilder()
                .put("cmd", CMD_PAY_RESULT)
                .put("orderid", orderId)
                .build());
        if (reply != null) {
            code = reply.optInt("code", ResultCallback.CODE_FAIL);
            message = reply.optString("msg");
            JSONObject data = reply.optJSONObject("data");
            if (data != null) {
                userId = data.optInt("userid");
                status = data.optInt("status");
                nickname = data.optString("nickname");
                JSONObject user = data.optJSONObject("userinfo");
                userInfo = user != null ? JsonParser.fromJsonClass(user.toString(), UserInfo.class) : null;
            }
        }
        return this;
    }

    public boolean isSuccess() {
        return code == ResultCallback.CODE_OK && status == 1;
    }

    public boolean needVerify() {
        return code == ResultCallback.CODE_OK && status != 1;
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
