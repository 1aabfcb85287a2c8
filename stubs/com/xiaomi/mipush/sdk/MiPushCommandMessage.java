// Stand-in for the Xiaomi push SDK's command result message (com.xiaomi.mipush.sdk.MiPushCommandMessage).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    public String command;
    public ArrayList<String> arguments = new ArrayList<>();
    /**
     * Nothing in these stubs assigns it, so every result reads 0, the SDK's success code.
     */
    public long resultCode;

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return arguments;
    }

    public long getResultCode() {
        return resultCode;
    }
}
