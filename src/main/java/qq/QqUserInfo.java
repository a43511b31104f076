/*
 * Copies the openid, nickname and figureurl values of a QQ sign-in into final fields; any that the
 * map lacks stay null.
 */
package qq;

import java.util.Map;

/** The QQ user a sign-in returns. */
public class QqUserInfo {

    public final String openId;
    public final String nickname;
    public final String avatar;

    /**
     * Package-private, so only the qq package builds one.
     */
    QqUserInfo(Map<String, String> values) {
        openId = values.get("openid");
        nickname = values.get("nickname");
        avatar = values.get("figureurl");
    }

    @Override
    public String toString() {
        return "QqUserInfo{openId=" + openId + ", nickname=" + nickname + ", avatar=" + avatar + "}";
    }
}
