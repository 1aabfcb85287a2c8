// Stand-in for the Bilibili share library's share parameters: title, content, target URL.
package com.bilibili.socialize.share.core.shareparam;

public abstract class BaseShareParam {
    public final String title;
    public final String content;
    public final String targetUrl;

    public BaseShareParam(String title, String content, String targetUrl) {
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
    }
}
