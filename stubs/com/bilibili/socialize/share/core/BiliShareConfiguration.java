// Stand-in for the Bilibili share library's configuration (built from a Context, holds nothing else here).
package com.bilibili.socialize.share.core;

import android.content.Context;

public class BiliShareConfiguration {
    public static class Builder {
        public Builder(Context context) {
        }

        public BiliShareConfiguration build() {
            return new BiliShareConfiguration();
        }
    }
}
