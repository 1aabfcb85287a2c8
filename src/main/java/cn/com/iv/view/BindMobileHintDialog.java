package cn.com.iv.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Tells the user a phone number must be bound first; its confirm button runs onBind (the caller
 * opens the bind-phone screen there).
 */
public class BindMobileHintDialog extends AlertDialog {

    public BindMobileHintDialog(Context context, Runnable onBind) {
        super(context);
        setTitle("绑定手机号");
        setMessage("为了您的账户安全，提现前请先绑定手机号");
        setButton(BUTTON_POSITIVE, "去绑定", (dialog, which) -> onBind.run());
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }
}
