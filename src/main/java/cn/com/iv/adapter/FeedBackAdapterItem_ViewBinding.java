/*
 * Assigns the five views of a feedback message row to a FeedBackAdapterItem by id and clears them
 * on unbind. Every lookup is required, so whichever message layout is bound must contain all five
 * ids.
 */
package cn.com.iv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.iv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FeedBackAdapterItem_ViewBinding implements Unbinder {
  private FeedBackAdapterItem target;

  @UiThread
  public FeedBackAdapterItem_ViewBinding(FeedBackAdapterItem target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or has another view type, and the quoted
    // field name appears in that message.
    target.mUserCover = Utils.findRequiredViewAsType(source, R.id.iv_user_cover, "field 'mUserCover'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'mContent'", TextView.class);
    target.mThumb = Utils.findRequiredViewAsType(source, R.id.iv_message_thumb, "field 'mThumb'", ImageView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackAdapterItem target = this.target;
    // Unbinding twice fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the item's hold on the row's views.
    target.mUserCover = null;
    target.mUserName = null;
    target.mContent = null;
    target.mThumb = null;
    target.mTimeTextView = null;
  }
}
