// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served: a frame around one
// content view. Pulling down at the top refreshes, pulling up at the bottom loads more: the header
// or footer shows and the listener is called until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final int pullDistance;
    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private int state = IDLE;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) removeView(header);
        header = refreshHeader.getView();
        header.setVisibility(GONE);
        // The header is laid over the top of the content, and the content never moves; the library
        // pushes the content down as the header comes in.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter refreshFooter) {
        if (footer != null) removeView(footer);
        footer = refreshFooter.getView();
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Shows the refreshing header and calls the refresh listener; false while busy. */
    public boolean autoRefresh() {
        return startRefresh(true);
    }

    /** Shows the refreshing header without calling the listener; false while busy. */
    public boolean autoRefreshAnimationOnly() {
        return startRefresh(false);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            if (header != null) header.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            if (footer != null) footer.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE) {
            View content = content();
            float dy = ev.getY() - downY;
            // Refresh starts mid-drag, as soon as the finger has moved four touch slops from where
            // it went down; the library drags the header with the finger and refreshes only when
            // the finger is released past the header's height.
            if (dy > pullDistance && (content == null || !content.canScrollVertically(-1))) {
                startRefresh(true);
            } else if (-dy > pullDistance && enableLoadMore && loadMoreListener != null
                    && (content == null || !content.canScrollVertically(1))) {
                startLoadMore();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startRefresh(boolean notify) {
        if (state != IDLE) return false;
        state = REFRESHING;
        show(header, -1, false);
        if (notify && refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    private void startLoadMore() {
        state = LOADING;
        show(footer, 1, footer instanceof ClassicsFooter && ((ClassicsFooter) footer).getSpinnerStyle() == SpinnerStyle.Scale);
        loadMoreListener.onLoadMore(this);
    }

    private void show(final View view, int direction, boolean scale) {
        if (view == null) return;
        view.setVisibility(VISIBLE);
        view.bringToFront();
        if (scale) {
            view.setScaleY(0f);
            view.animate().scaleY(1f).setDuration(200).start();
        } else {
            view.post(() -> {
                view.setTranslationY(direction * view.getHeight());
                view.animate().translationY(0f).setDuration(200).start();
            });
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }
}
