// Stand-in for the Xiaomi push SDK's push message (com.xiaomi.mipush.sdk.MiPushMessage).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Only these five fields exist; the SDK's message also carries content, title, description and
 * more.
 */
public class MiPushMessage implements Serializable {
    public String messageId;
    public String alias;
    public String userAccount;
    public String topic;
    public HashMap<String, String> extra = new HashMap<>();

    public String getMessageId() {
        return messageId;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getTopic() {
        return topic;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
