// Stand-in for the Bilibili share library's share parameters: title, content, target URL.
package com.bilibili.socialize.share.core.shareparam;

public abstract class BaseShareParam {
    public BaseShareParam(String title, String content, String targetUrl) {
    }
}
