/*
 * Joins the segments into one SpannableStringBuilder, marks each segment's range with the spans
 * its flags ask for, and sets the result on the TextView.
 */
package cn.com.iv.util;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import cn.com.iv.model.SpanBean;

public class SpanUtils {

    /**
     * Shows the segments one after another, each styled as its SpanBean says: size in sp, color as
     * a colour resource id, and a runnable run when the segment is tapped.
     */
    public static void setText(TextView textView, SpanBean... beans) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (SpanBean bean : beans) {
            // start and end bracket only the text appended now; segments "ab" then "cde" get
            // ranges 0-2 and 2-5.
            int start = builder.length();
            builder.append(bean.text);
            int end = builder.length();
            if (bean.size > 0) {
                // The true flag makes AbsoluteSizeSpan read size as dip, and a size of 0 or less
                // keeps the default. Exclusive bounds stop each span from growing onto text
                // appended after it.
                builder.setSpan(new AbsoluteSizeSpan(bean.size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // A color of 0 means no colour; any other value is resolved as a resource id against
            // the view's context.
            if (bean.color != 0) {
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), bean.color)),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (bean.isBold || bean.isItalic) {
                // Both flags give BOLD_ITALIC, bold alone gives BOLD, and italic alone gives
                // ITALIC.
                int style = bean.isBold && bean.isItalic ? Typeface.BOLD_ITALIC : bean.isBold ? Typeface.BOLD : Typeface.ITALIC;
                builder.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (bean.isUnderlineSpan) {
                builder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (bean.isMiddleLineSpan) {
                builder.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (bean.runnable != null) {
                Runnable runnable = bean.runnable;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        runnable.run();
                    }

                    // Without this override, ClickableSpan's default would repaint the segment in
                    // the link colour and underline it.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Keeps the segment's own colour and underline setting.
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Taps reach onClick only if the TextView has a movement method such as
        // LinkMovementMethod; this method does not set one.
        textView.setText(builder);
    }
}
