/*
 * Connects LoginActivity's phone and password inputs and its two layout sections. It also attaches
 * debounced click listeners for WeChat login or bind, register, phone login and forgot password,
 * and each one calls the matching activity method. The parent toolbar binding runs first in the
 * constructor and last in unbind. The four clickable views are kept in their own fields because
 * only their listeners need them. Unbind nulls the four target fields, detaches all four
 * listeners, and throws if the bindings were already cleared.
 */
package cn.com.iv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class LoginActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity mTarget;

  /**
   * Held only so unbind can detach this view's listener.
   */
  private View mLoginWechatView;

  private View mRegisterView;

  private View mLoginPhoneView;

  private View mForgetPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);
    this.mTarget = target;
    target.mPhoneEdittext = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEdittext'", EditText.class);
    target.mPasswordEdittext = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEdittext'", EditText.class);
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.ll_phone_login, "field 'mLoginLayout'", LinearLayout.class);
    target.mForgetLayout = Utils.findRequiredViewAsType(source, R.id.ll_forget, "field 'mForgetLayout'", LinearLayout.class);
    View view;
    // ll_login goes to loginOrBindWechat, which picks login or bind from the activity's mUid when
    // clicked.
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'loginOrBindWechat'");
    mLoginWechatView = view;
    // The debounced listener ignores rapid repeat clicks, so a double tap does not start two
    // WeChat authorizations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginOrBindWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    mRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    // tv_login maps to loginOrBindPhone, which always does phone login.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'loginOrBindPhone'");
    mLoginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginOrBindPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'forgetPassword'");
    mForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.mTarget;
    // Fails fast on a second call, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;
    target.mPhoneEdittext = null;
    target.mPasswordEdittext = null;
    target.mLoginLayout = null;
    target.mForgetLayout = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity alive.
    mLoginWechatView.setOnClickListener(null);
    mLoginWechatView = null;
    mRegisterView.setOnClickListener(null);
    mRegisterView = null;
    mLoginPhoneView.setOnClickListener(null);
    mLoginPhoneView = null;
    mForgetPasswordView.setOnClickListener(null);
    mForgetPasswordView = null;

    // Called last, so the parent clears its toolbar bindings after this class's views.
    super.unbind();
  }
}
