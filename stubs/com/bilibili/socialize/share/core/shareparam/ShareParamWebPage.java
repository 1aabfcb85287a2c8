// Stand-in for the Bilibili share library's web page share.
package com.bilibili.socialize.share.core.shareparam;

public class ShareParamWebPage extends BaseShareParam {
    public ShareParamWebPage(String title, String content, String targetUrl) {
        super(title, content, targetUrl);
    }

    public void setThumb(ShareImage thumb) {
    }
}
