// Stand-in for OpenInstall's install data (com.fm.openinstall.g.a_2): channel a(), data b().
package com.fm.openinstall.g;

public class a_2 {
    public String channel;
    public String data;

    public String a() {
        return channel;
    }

    public String b() {
        return data;
    }
}
