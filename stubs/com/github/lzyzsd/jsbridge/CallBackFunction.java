// Stand-in for JsBridge's callback function: a(data) answers the other side.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void a(String data);
}
