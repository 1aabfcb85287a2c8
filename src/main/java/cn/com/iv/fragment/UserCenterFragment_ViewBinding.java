/*
 * Connects a UserCenterFragment to its inflated view: it assigns the eight view fields, attaches
 * debouncing click listeners to five views, and undoes both in unbind. The avatar and the settings
 * icon both call profile, while login, withdraw and message each call the method of that name. The
 * five clickable views are kept here so unbind can detach their listeners, including views the
 * fragment has no field for.
 */
package cn.com.iv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterFragment_ViewBinding implements Unbinder {
    private UserCenterFragment target;

    /**
     * Held only for unbind. The settings, withdraw and message views have no matching field in the
     * fragment.
     */
    private View viewAvatar;
    private View viewLogin;
    private View viewSetting;
    private View viewWithdraw;
    private View viewMessage;

    @UiThread
    public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
        this.target = target;

        View view;
        target.mSetting2Rv = Utils.findRequiredViewAsType(source, R.id.rv_setting2, "field 'mSetting2Rv'", RecyclerView.class);
        target.mSettingRv = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'mSettingRv'", RecyclerView.class);
        // The avatar is both a bound field and a click target. It is found once, cast to
        // CircleImageView for the field, and given the profile listener.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'profile'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.profile();
            }
        });
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.mUidTextView = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mUidTextView'", TextView.class);
        // Login works the same way: one lookup fills mLoginTextView and also carries the login
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLoginTextView' and method 'login'");
        target.mLoginTextView = Utils.castView(view, R.id.tv_login, "field 'mLoginTextView'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
        target.mMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTextView'", TextView.class);
        target.mAllMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mAllMoneyTextView'", TextView.class);
        // The remaining three views are found only to attach listeners, so the lookup message
        // names just the method.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'profile'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.profile();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'withdraw'");
        viewWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.withdraw();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_message, "method 'message'");
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.message();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so a second call sees null
        // and throws.
        UserCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the bound views.
        target.mSetting2Rv = null;
        target.mSettingRv = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.mUidTextView = null;
        target.mLoginTextView = null;
        target.mMoneyTextView = null;
        target.mAllMoneyTextView = null;

        // Listeners are removed so the views no longer reference the fragment through their click
        // callbacks.
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewWithdraw.setOnClickListener(null);
        viewWithdraw = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
    }
}
