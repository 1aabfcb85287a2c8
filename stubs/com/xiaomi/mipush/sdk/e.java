// Stand-in for the Xiaomi push SDK's push message (com.xiaomi.mipush.sdk.e).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class e implements Serializable {
    public String messageId;
    public String alias;
    public String userAccount;
    public String topic;
    public HashMap<String, String> extra = new HashMap<>();

    public String c() {
        return messageId;
    }

    public String d() {
        return alias;
    }

    public String e() {
        return userAccount;
    }

    public String f() {
        return topic;
    }

    public Map<String, String> n() {
        return extra;
    }
}
