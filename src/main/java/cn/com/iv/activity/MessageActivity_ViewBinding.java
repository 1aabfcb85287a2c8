/*
 * Binds the tab strip and pager into MessageActivity on top of the toolbar bindings made by the
 * superclass, which runs first. unbind nulls both fields and then calls the superclass to clear
 * the toolbar; a repeat unbind throws.
 */
package cn.com.iv.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import cn.com.iv.R;

public class MessageActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // A null target marks the bindings as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        super.unbind();
    }
}
