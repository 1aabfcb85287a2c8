// Stand-in for the Bilibili share library's listeners, as LoginActivity implements ShareListener.
package com.bilibili.socialize.share.core;

public class SocializeListeners {
    public interface ShareListener {
        void onStart(SocializeMedia media);

        void onSuccess(SocializeMedia media, int code, Result result);

        void onError(SocializeMedia media, int code, Throwable error);

        void onCancel(SocializeMedia media);

        void onProgress(SocializeMedia media, String progress);
    }
}
