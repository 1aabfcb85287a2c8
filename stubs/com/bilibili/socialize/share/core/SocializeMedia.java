// Stand-in for the Bilibili share library's share targets (com.bilibili.socialize.share.core.SocializeMedia).
package com.bilibili.socialize.share.core;

public enum SocializeMedia {
    WEIXIN, WEIXIN_MONMENT, QQ, QZONE, COPY
}
