// Stand-in for the Xiaomi push SDK's command result message (com.xiaomi.mipush.sdk.d_2).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class d_2 implements Serializable {
    public String command;
    public ArrayList<String> arguments = new ArrayList<>();
    public long resultCode;

    public String a() {
        return command;
    }

    public List<String> b() {
        return arguments;
    }

    public long c() {
        return resultCode;
    }
}
