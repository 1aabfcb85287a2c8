/*
 * Registers each credential pair under two share targets: the QQ pair for QQ and QZone, and the
 * WeChat pair for chat and moments.
 */
package cn.com.iv;

import com.bilibili.socialize.share.core.SharePlatformConfig;
import com.bilibili.socialize.share.core.SocializeMedia;

public class SharePlatformInit {
    /**
     * Registers the QQ credentials for both QQ and QZone.
     */
    public static void addQqPlatformInfo(String qqAppId, String qqAppKey) {
        SharePlatformConfig.addPlatformDevInfo(SocializeMedia.QQ, "appId", qqAppId, "appKey", qqAppKey);
        SharePlatformConfig.addPlatformDevInfo(SocializeMedia.QZONE, "appId", qqAppId, "appKey", qqAppKey);
    }
    /**
     * Both WeChat targets get the same id and secret, so changing either argument affects chat and
     * moments sharing together.
     */
    public static void addWeixinPlatformInfo(String wxAppId, String wxAppSecret) {
        SharePlatformConfig.addPlatformDevInfo(SocializeMedia.WEIXIN, "appId", wxAppId, "AppSecret", wxAppSecret);
        SharePlatformConfig.addPlatformDevInfo(SocializeMedia.WEIXIN_MONMENT, "appId", wxAppId, "AppSecret", wxAppSecret);
    }
}
