/*
 * Holds the openid, nickname and headimgurl values from a WeChat sign-in's result map.
 */
package wechat;

import java.util.Map;

/** The WeChat user a sign-in returns. */
public class WxUserInfo {

    public final String openId;
    public final String nickname;
    public final String avatar;

    WxUserInfo(Map<String, String> values) {
        // Map.get gives null for a missing key, so any field may be null.
        openId = values.get("openid");
        nickname = values.get("nickname");
        avatar = values.get("headimgurl");
    }

    @Override
    public String toString() {
        // Lists all three fields so a test or log shows the whole user.
        return "WxUserInfo{openId=" + openId + ", nickname=" + nickname + ", avatar=" + avatar + "}";
    }
}
