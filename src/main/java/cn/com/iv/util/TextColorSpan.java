package cn.com.iv.util;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

/**
 * Colours text with a colour given as "#rrggbb".
 */
public class TextColorSpan extends ForegroundColorSpan {

    public TextColorSpan(Context context, String color) {
        super(Color.parseColor(color));
    }
}
