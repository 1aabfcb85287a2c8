package cn.com.iv.model;

/**
 * WeChat's answer to the access token and the user info requests; both fill the same fields.
 */
public class WxAuthInfo {
    private String access_token;
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
