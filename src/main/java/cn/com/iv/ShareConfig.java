package cn.com.iv;

import com.bilibili.socialize.share.core.SharePlatformConfig;

import d.a.a_2;

public class ShareConfig {

    public static final String qqAppId = AppKeys.qqAppId;
    public static final String qqAppKey = AppKeys.qqAppKey;
    public static final String wechatAppId = AppKeys.wechatAppId;
    public static final String wechatAppSecret = AppKeys.wechatAppSecret;

    /**
     * Runs once; if platforms are already configured nothing is registered or logged again.
     */
    public static void init() {
        if (!SharePlatformConfig.hasAlreadyConfig()) {
            a_2.a("QQ_APPID=" + qqAppId);
            a_2.a("QQ_APPKEY=" + qqAppKey);
            a_2.a("WECHAT_APPID=" + wechatAppId);
            // The secret is masked in the log; only whether it is null is shown.
            a_2.a("WECHAT_APPSECRET=" + (wechatAppSecret == null ? "null" : "***"));
            SharePlatformInit.addQqPlatformInfo(qqAppId, qqAppKey);
            SharePlatformInit.addWeixinPlatformInfo(wechatAppId, wechatAppSecret);
        }
    }
}
