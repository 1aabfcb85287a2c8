// Stand-in for JsBridge's default handler (com.github.lzyzsd.jsbridge.DefaultHandler): takes messages no handler
// is registered for and does nothing with them.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
    }
}
