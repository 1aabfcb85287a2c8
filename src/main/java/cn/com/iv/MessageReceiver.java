package cn.com.iv;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.iv.model.SettingItem;

import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.d_2;
import com.xiaomi.mipush.sdk.e;
import com.xiaomi.mipush.sdk.h;

import timber.log.Timber;

import java.util.List;

/**
 * Push receiver; the three message callbacks record the topic, alias or user account, taking only
 * the first non-empty one in that order.
 */
public class MessageReceiver extends h {

    private String messageId;

    private long lastResultCode = -1L;

    private String topic;

    private String alias;

    private String userAccount;

    private String startAcceptTime;

    private String endAcceptTime;

    private String regId;

    @Override
    public void a(Context context, e message) {
        messageId = message.c();
        if (!TextUtils.isEmpty(message.f())) {
            topic = message.f();
        } else if (!TextUtils.isEmpty(message.d())) {
            alias = message.d();
        } else if (!TextUtils.isEmpty(message.e())) {
            userAccount = message.e();
        }
    }

    @Override
    public void b(Context context, e message) {
        messageId = message.c();
        Timber.e("message=" + messageId);
        if (!TextUtils.isEmpty(message.f())) {
            topic = message.f();
        } else if (!TextUtils.isEmpty(message.d())) {
            alias = message.d();
        } else if (!TextUtils.isEmpty(message.e())) {
            userAccount = message.e();
        }
        // A missing "data" extra leaves json null; Gson then returns null and nothing opens.
        String json = message.n().get("data");
        Timber.e("json=" + json);

        // The "data" extra describes the page to open
        SettingItem item = new Gson().fromJson(json, SettingItem.class);
        if (item == null) {
            return;
        }

        Intent intent1 = item.getIntentByAction(context);
        // Required because the context here is not an Activity; starting an activity without a new
        // task flag would fail.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }

    @Override
    public void c(Context context, e message) {
        messageId = message.c();
        if (!TextUtils.isEmpty(message.f())) {
            topic = message.f();
        } else if (!TextUtils.isEmpty(message.d())) {
            alias = message.d();
        } else if (!TextUtils.isEmpty(message.e())) {
            userAccount = message.e();
        }
    }

    /**
     * 接收客户端向服务器发送命令后的响应结果
     */
    @Override
    public void a(Context context, d_2 mrr) {
        String command = mrr.a();
        List<String> arguments = mrr.b();
        // Missing arguments become null rather than throwing on an empty or null list.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 means success; other codes leave the stored state unchanged.
            if (mrr.c() == 0L) {
                regId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (mrr.c() == 0L) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (mrr.c() == 0L) {
                // Unsetting stores the removed alias, the same as setting it.
                alias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (mrr.c() == 0L) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (mrr.c() == 0L) {
                topic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (mrr.c() == 0L) {
                startAcceptTime = cmdArg1;
                endAcceptTime = cmdArg2;
            }
        }
    }

    /**
     * 接收客户端向服务器发送注册命令后的响应结果
     */
    @Override
    public void b(Context context, d_2 mrr) {
        String command = mrr.a();
        List<String> arguments = mrr.b();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        if ("register".equals(command)) {
            if (mrr.c() == 0L) {
                regId = cmdArg1;
            }
        }
    }
}
