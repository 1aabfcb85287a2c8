// Stand-in for the Bilibili share library's image share.
package com.bilibili.socialize.share.core.shareparam;

public class ShareParamImage extends BaseShareParam {
    public ShareParamImage(String title, String content, String targetUrl) {
        super(title, content, targetUrl);
    }

    public void setImage(ShareImage image) {
    }
}
