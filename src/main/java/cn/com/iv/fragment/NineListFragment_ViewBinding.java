/*
 * Extends the base list binding with NineListFragment's RadioGroup field. The base class binds and
 * unbinds the shared list views, and this class only adds and clears mRadioGroup.
 */
package cn.com.iv.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import cn.com.iv.R;
import cn.com.iv.fragment.base.BasePageListLoadDataFragment_ViewBinding;

public class NineListFragment_ViewBinding extends BasePageListLoadDataFragment_ViewBinding {
  private NineListFragment target;

  @UiThread
  public NineListFragment_ViewBinding(NineListFragment target, View source) {
    // The base binding runs first, so the inherited list fields are set before this class binds
    // its own field.
    super(target, source);

    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    NineListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;

    // This class clears its own field first, then the base unbind clears the inherited fields.
    super.unbind();
  }
}
