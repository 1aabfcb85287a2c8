/*
 * Adds one panel, holding a progress view, a message and a retry button, over the layout's
 * children and toggles it. onFinishInflate must run before any show method, because it creates the
 * panel and looks up its views. Every show method goes through show, which sets all three parts
 * afresh, so nothing carries over from the previous state.
 */
package cn.com.iv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.iv.R;

/**
 * Wraps a screen's content (its children in the layout) and covers it with a loading, empty or
 * error panel until showContent is called.
 */
public class StateView extends FrameLayout {

    private View panel;
    private View progress;
    private TextView message;
    private TextView retry;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated with this as parent only for its layout params, then added after the XML
        // children so it draws above them.
        panel = LayoutInflater.from(getContext()).inflate(R.layout.view_state_panel, this, false);
        progress = panel.findViewById(R.id.state_progress);
        message = panel.findViewById(R.id.state_message);
        retry = panel.findViewById(R.id.state_retry);
        // Hidden at first, so the content shows until a show method is called.
        panel.setVisibility(GONE);
        addView(panel);
    }

    public void showLoading() {
        show(true, null, null);
    }

    public void showContent() {
        // Only hides the panel; its message and retry listener stay until the next show.
        panel.setVisibility(GONE);
    }

    public void showEmpty(String text) {
        show(false, text, null);
    }

    /**
     * Shows the error text and a retry button that calls onRetry.
     */
    public void showError(String text, View.OnClickListener onRetry) {
        show(false, text, onRetry);
    }

    private void show(boolean loading, String text, View.OnClickListener onRetry) {
        progress.setVisibility(loading ? VISIBLE : GONE);
        message.setVisibility(text == null ? GONE : VISIBLE);
        message.setText(text);
        retry.setVisibility(onRetry == null ? GONE : VISIBLE);
        // Passing null clears any earlier retry listener.
        retry.setOnClickListener(onRetry);
        panel.setVisibility(VISIBLE);
        // Keeps the panel above children added after inflation.
        panel.bringToFront();
    }
}
