// Stand-in for OpenInstall's install data (com.fm.openinstall.model.AppData).
package com.fm.openinstall.model;

public class AppData {
    public String channel;
    public String data;

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
