/*
 * Binds the paging fragment's back-to-top ImageView and sends its clicks to scrollToTop, after the
 * parent bindings for the list and state views. unbind removes the click listener and nulls the
 * view references before passing on to the parent.
 */
package cn.com.iv.fragment.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class BasePageListLoadDataFragment_ViewBinding extends BaseListLoadDataFragment_ViewBinding {
  private BasePageListLoadDataFragment target;

  private View backTopView;

  @UiThread
  public BasePageListLoadDataFragment_ViewBinding(final BasePageListLoadDataFragment target,
                                                  View source) {
    super(target, source);

    this.target = target;

    View view;
    String s = "field 'mBackTopImageView' and method 'scrollToTop'";
    int id = R.id.iv_back_top;
    // A single lookup serves both the field and the click handler. The message names both, so a
    // missing view reports what needed it.
    view = Utils.findRequiredView(source, id, s);
    target.mBackTopImageView = Utils.castView(view, id, "field 'mBackTopImageView'", ImageView.class);
    backTopView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap starts
    // only one scroll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollToTop();
      }
    });
  }

  @Override
  public void unbind() {
    BasePageListLoadDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackTopImageView = null;

    // Removing the listener drops its reference to the fragment held by the view.
    backTopView.setOnClickListener(null);
    backTopView = null;

    super.unbind();
  }
}
