// Stand-in for the Bilibili share library (WeChat/QQ share and WeChat sign-in): those apps are not available
// here, so share and login answer the listener's onError (nothing is shared or signed in).
package com.bilibili.socialize.share.core;

import android.app.Activity;

import com.bilibili.socialize.share.core.shareparam.BaseShareParam;

public class Share {
    public static final int NOT_AVAILABLE = -1;

    public static void init(BiliShareConfiguration configuration) {
    }

    public static void share(Activity activity, SocializeMedia media, BaseShareParam param, SocializeListeners.ShareListener listener) {
        if (listener != null) {
            listener.onError(media, NOT_AVAILABLE, new UnsupportedOperationException(media + " share is not available"));
        }
    }

    public static void login(Activity activity, SocializeMedia media, SocializeListeners.ShareListener listener) {
        listener.onError(media, NOT_AVAILABLE, new UnsupportedOperationException(media + " sign-in is not available"));
    }
}
