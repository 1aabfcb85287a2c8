/*
 * Registers the QQ and WeChat credentials from AppKeys with the share library through
 * SharePlatformInit. Because of the hasAlreadyConfig guard, a repeated init call registers nothing
 * once a configuration exists.
 */
package cn.com.iv;

import com.bilibili.socialize.share.core.SharePlatformConfig;

import timber.log.Timber;

public class ShareConfig {

    public static final String qqAppId = AppKeys.qqAppId;
    public static final String qqAppKey = AppKeys.qqAppKey;
    public static final String wechatAppId = AppKeys.wechatAppId;
    public static final String wechatAppSecret = AppKeys.wechatAppSecret;

    public static void init() {
        if (!SharePlatformConfig.hasAlreadyConfig()) {
            Timber.d("QQ_APPID=" + qqAppId);
            Timber.d("QQ_APPKEY=" + qqAppKey);
            Timber.d("WECHAT_APPID=" + wechatAppId);
            // Only whether the secret is null is logged; its value is masked.
            Timber.d("WECHAT_APPSECRET=" + (wechatAppSecret == null ? "null" : "***"));
            SharePlatformInit.addQqPlatformInfo(qqAppId, qqAppKey);
            SharePlatformInit.addWeixinPlatformInfo(wechatAppId, wechatAppSecret);
        }
    }
}
