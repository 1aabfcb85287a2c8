/*
 * Receives Xiaomi push callbacks and records the latest push identifiers in instance fields. Each
 * of the three message callbacks stores the message id and then exactly one of topic, alias or
 * user account, whichever is first non-empty in that order. Only a notification click goes
 * further: it parses the "data" extra as a SettingItem and starts the Activity that item
 * describes. The command-result callbacks update the registration id, alias, topic or accept-time
 * window only when the result code is 0.
 */
package cn.com.iv;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.iv.model.SettingItem;

import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import timber.log.Timber;

import java.util.List;

public class MessageReceiver extends PushMessageReceiver {

    /**
     * Id of the most recent message seen by any of the three message callbacks.
     */
    private String messageId;

    private long lastResultCode = -1L;

    /**
     * Written both by incoming messages and by successful subscribe and unsubscribe results.
     */
    private String topic;

    private String alias;

    private String userAccount;

    /**
     * Start and end of the accept-time window, taken from the first and second arguments of a
     * successful accept-time command.
     */
    private String startAcceptTime;

    private String endAcceptTime;

    /**
     * Registration id, set on a successful register result in either onCommandResult or
     * onReceiveRegisterResult.
     */
    private String regId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        messageId = message.getMessageId();
        // Priority is topic, then alias, then account; a message carrying both a topic and an
        // alias updates only topic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        messageId = message.getMessageId();
        Timber.e("message=" + messageId);
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
        // A missing "data" extra leaves json null; Gson then returns null and nothing opens.
        String json = message.getExtra().get("data");
        Timber.e("json=" + json);

        // The "data" extra describes the page to open
        SettingItem item = new Gson().fromJson(json, SettingItem.class);
        if (item == null) {
            return;
        }

        // The target Intent is built from the action carried by the parsed item.
        Intent intent = item.getIntentByAction(context);
        // The receiver's context is not an Activity, and starting an Activity from such a context
        // without FLAG_ACTIVITY_NEW_TASK throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        messageId = message.getMessageId();
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
    }

    /**
     * 接收客户端向服务器发送命令后的响应结果
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage result) {
        String command = result.getCommand();
        List<String> arguments = result.getCommandArguments();
        // Arguments may be null or short, so a missing one becomes null instead of throwing; a
        // register result with one argument gives cmdArg1 as the id and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Only result code 0 updates fields; any other code leaves the previous values in
            // place.
            if (result.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (result.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (result.getResultCode() == 0L) {
                // Both set-alias and unset-alias write cmdArg1 to alias, so after an unset the
                // field holds the alias just removed.
                alias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (result.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (result.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (result.getResultCode() == 0L) {
                startAcceptTime = cmdArg1;
                endAcceptTime = cmdArg2;
            }
        }
    }

    /**
     * 接收客户端向服务器发送注册命令后的响应结果
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage result) {
        String command = result.getCommand();
        List<String> arguments = result.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        // Only the register command is handled here; any other command leaves every field
        // unchanged.
        if ("register".equals(command)) {
            if (result.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        }
    }
}
