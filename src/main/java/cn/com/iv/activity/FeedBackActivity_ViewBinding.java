/*
 * Connects FeedBackActivity's views from the given root view. It looks up the recycler, editor,
 * send text and swipe layout into the activity's fields, and attaches debounced click listeners
 * that call sendMessage and openAlbum. The parent toolbar binding runs first in the constructor
 * and last in unbind. Unbind reverses the constructor's work and can succeed only once.
 */
package cn.com.iv.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class FeedBackActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  /**
   * Non-null until unbind; unbind checks for null to detect a second call.
   */
  private FeedBackActivity mTarget;

  /**
   * Held so unbind can still detach the send listener after the target's mTextSend field has been
   * nulled.
   */
  private View mSendView;

  private View mAddView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    super(target, source);
    this.mTarget = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.et_message_editor, "field 'mEditor'", EditText.class);
    View view;
    // Looked up once as a plain View because it serves both the mTextSend field and the
    // sendMessage click; findRequiredView throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_message_send, "field 'mTextSend' and method 'sendMessage'");
    target.mTextSend = Utils.castView(view, R.id.tv_message_send, "field 'mTextSend'", TextView.class);
    mSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessage();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // No activity field receives this view; it is kept only in mAddView so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.iv_feedback_add, "method 'openAlbum'");
    mAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openAlbum();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;
    target.mRecyclerView = null;
    target.mEditor = null;
    target.mTextSend = null;
    target.mSwipeRefreshLayout = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding the
    // activity after unbind.
    mSendView.setOnClickListener(null);
    mSendView = null;
    mAddView.setOnClickListener(null);
    mAddView = null;

    super.unbind();
  }
}
