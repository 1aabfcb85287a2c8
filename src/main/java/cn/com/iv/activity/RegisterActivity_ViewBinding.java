package cn.com.iv.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.a.a_2;
import butterknife.a.b_2;

import cn.com.iv.R;

/**
 * Binds RegisterActivity's own fields after super binds the inherited ones, and wires the send and
 * register clicks.
 */
public class RegisterActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private RegisterActivity target;

  private View sendCodeView;

  private View submitView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // tv_send is both the tvSend field and the sendCode click target. The view is kept so its
    // listener can be detached on unbind.
    view = b_2.a(source, R.id.tv_send, "field 'tvSend' and method 'sendCode'");
    target.tvSend = b_2.c(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.sendCode();
      }
    });
    target.mPhoneEditText = b_2.b(source, R.id.et_phone, "field 'mPhoneEditText'", EditText.class);
    target.mCodeEditText = b_2.b(source, R.id.et_code, "field 'mCodeEditText'", EditText.class);
    target.mPasswordEditText = b_2.b(source, R.id.et_password, "field 'mPasswordEditText'", EditText.class);
    target.mConfirmPasswordEditText = b_2.b(source, R.id.et_confirm_password, "field 'mConfirmPasswordEditText'", EditText.class);
    view = b_2.a(source, R.id.tv_register, "field 'mRegisterBtn' and method 'submit'");
    target.mRegisterBtn = b_2.c(view, R.id.tv_register, "field 'mRegisterBtn'", TextView.class);
    submitView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.submit();
      }
    });
    target.mInputLayout = b_2.b(source, R.id.confirm_password_layout, "field 'mInputLayout'", TextInputLayout.class);
  }

  /**
   * A second call throws, because target is cleared on the first call. Listeners are detached so
   * the views stop referencing the activity, and then super unbinds the inherited fields.
   */
  @Override
  public void a() {
    RegisterActivity target = this.target;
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

    super.a();
  }
}
