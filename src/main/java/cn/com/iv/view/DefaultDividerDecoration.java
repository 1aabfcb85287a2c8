package cn.com.iv.view;

import android.content.Context;

import cn.com.iv.util.DisplayUtil;

/**
 * 5dp of space around each item.
 */
public class DefaultDividerDecoration extends ItemSpaceDecoration {

    public DefaultDividerDecoration(Context context) {
        super(DisplayUtil.dp2px(context, 5));
    }
}
