/*
 * Extends ScrollView so that one listener hears each scroll. After ScrollView's own handling,
 * onScrollChanged passes the new and old vertical offsets to whichever listener was set last.
 */
package com.dralafen.files.clean.guard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each change of its vertical scroll position to one listener.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Only one listener is held: setting another replaces it, and null stops the reports.
     */
    private OnScrollListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Runs first so that the view's own scroll handling is done before the listener sees the
        // change; the horizontal offsets are not passed on.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrolled(this, t, oldt);
        }
    }

    public interface OnScrollListener {
        void onScrolled(ObservableScrollView scrollView, int scrollY, int oldScrollY);
    }
}
