// Stand-in for JsBridge's callback function: onCallBack(data) answers the other side.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
