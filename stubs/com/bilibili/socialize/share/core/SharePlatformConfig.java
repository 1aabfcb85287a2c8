// Stand-in for the Bilibili share library's platform settings: keeps each platform's key/value pairs.
package com.bilibili.socialize.share.core;

import java.util.EnumMap;
import java.util.Map;

public class SharePlatformConfig {
    private static final Map<SocializeMedia, Object[]> devInfo = new EnumMap<>(SocializeMedia.class);

    public static boolean hasAlreadyConfig() {
        return !devInfo.isEmpty();
    }

    public static void addPlatformDevInfo(SocializeMedia media, Object... keyValues) {
        devInfo.put(media, keyValues);
    }
}
