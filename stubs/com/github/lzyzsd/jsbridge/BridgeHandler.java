// Stand-in for JsBridge's handler interface: called with the page's data and a function that answers the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
