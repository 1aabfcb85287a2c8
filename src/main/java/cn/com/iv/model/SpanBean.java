/*
 * SpanBean describes the text and styling of one span in public fields. Static create helpers
 * build it, and setters that return this let calls be chained.
 */
package cn.com.iv.model;

import android.text.TextUtils;

public class SpanBean {
    public String text;
    /**
     * Size and color stay 0 and every style flag false unless set.
     */
    public int size;
    public int color;
    public Runnable runnable;
    public boolean isBold;
    public boolean isItalic;
    public boolean isUnderlineSpan;
    public boolean isMiddleLineSpan;

    public SpanBean() {
    }

    public SpanBean(String text) {
        this.text = text;
    }

    public SpanBean(String text, int size) {
        // Only this constructor turns null or empty text into ""; the one-argument constructor and
        // setText keep null as given.
        this.text = TextUtils.isEmpty(text) ? "" : text;
        this.size = size;
    }

    public static SpanBean create(){
        return new SpanBean();
    }

    public static SpanBean create(String text) {
        // Defaults the size to 15; the no-argument create leaves size 0 and text null.
        return new SpanBean(text, 15);
    }

    public static SpanBean create(String text, int size) {
        return new SpanBean(text, size);
    }

    public SpanBean setBold(boolean bold) {
        isBold = bold;
        return this;
    }

    public SpanBean setColor(int color) {
        this.color = color;
        return this;
    }

    public SpanBean setItalic(boolean italic) {
        isItalic = italic;
        return this;
    }

    public SpanBean setMiddleLineSpan(boolean middleLineSpan) {
        isMiddleLineSpan = middleLineSpan;
        return this;
    }

    public SpanBean setRunnable(Runnable runnable) {
        this.runnable = runnable;
        return this;
    }

    public SpanBean setSize(int size) {
        this.size = size;
        return this;
    }

    public SpanBean setText(String text) {
        this.text = text;
        return this;
    }

    public SpanBean setUnderlineSpan(boolean underlineSpan) {
        isUnderlineSpan = underlineSpan;
        return this;
    }
}
