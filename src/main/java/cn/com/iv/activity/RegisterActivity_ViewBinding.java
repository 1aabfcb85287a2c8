/*
 * Looks up RegisterActivity's views by id in the source view and assigns them to its bound fields.
 * It also wires the send view's clicks to sendCode() and the register view's clicks to submit().
 * The superclass constructor runs first to bind the toolbar parts, and unbind() clears everything
 * here before handing off to the superclass.
 */
package cn.com.iv.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class RegisterActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private RegisterActivity target;

  private View sendCodeView;

  private View submitView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Fails with an error naming the field and the method if the layout lacks this id; the view is
    // kept so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'sendCode'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendCodeView = view;
    // The debouncing listener ignores clicks that arrive in a rapid burst, so one tap calls
    // sendCode() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEditText'", EditText.class);
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEditText'", EditText.class);
    target.mConfirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mConfirmPasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mRegisterBtn' and method 'submit'");
    target.mRegisterBtn = Utils.castView(view, R.id.tv_register, "field 'mRegisterBtn'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.confirm_password_layout, "field 'mInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is nulled first, so a second call fails here rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSend = null;
    target.mPhoneEditText = null;
    target.mCodeEditText = null;
    target.mPasswordEditText = null;
    target.mConfirmPasswordEditText = null;
    target.mRegisterBtn = null;
    target.mInputLayout = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Called last, so this subclass releases its own fields before the base toolbar bindings are
    // cleared.
    super.unbind();
  }
}
