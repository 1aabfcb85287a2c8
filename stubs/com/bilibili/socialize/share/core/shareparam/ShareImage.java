// Stand-in for the Bilibili share library's image (by URL).
package com.bilibili.socialize.share.core.shareparam;

public class ShareImage {
    public ShareImage(String url) {
    }
}
