/*
 * Holds third-party service credentials as static constants, each read once through
 * MetaDataReader.get under a fixed meta-data name when the class is first loaded; Application and
 * ShareConfig consume them.
 */
package cn.com.iv;

import cn.com.iv.util.MetaDataReader;

public class AppKeys {
    public static final String umengKey = MetaDataReader.get("umeng_key");
    public static final String miPushAppId = MetaDataReader.get("mi_push_appid");
    public static final String miPushAppKey = MetaDataReader.get("mi_push_appkey");
    public static final String qqAppId = MetaDataReader.get("qq_appid");
    public static final String qqAppKey = MetaDataReader.get("qq_appkey");
    public static final String wechatAppId = MetaDataReader.get("wechat_appid");
    public static final String wechatAppSecret = MetaDataReader.get("wechat_appsecret");
}
