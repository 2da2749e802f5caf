// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), written for this project; only the members the app calls.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one content child from XML. A drag past the touch slop in a direction the content cannot scroll shows
 * the header (down) or footer (up); released past 40dp it calls onRefresh / onLoadMore and stays shown until
 * finishRefreshing() / finishLoadmore().
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final float dp = getResources().getDisplayMetrics().density;
    private View header;
    private View footer;
    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean loading;
    private int mode; // 1 pulling down, -1 pulling up, 0 neither
    private float downX, downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View view) {
        header = add(view, Gravity.TOP);
    }

    public void setBottomView(View view) {
        footer = add(view, Gravity.BOTTOM);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void finishRefreshing() {
        if (refreshing) {
            refreshing = false;
            reset();
        }
    }

    public void finishLoadmore() {
        if (loading) {
            loading = false;
            reset();
        }
    }

    private View add(View view, int gravity) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    private View content() {
        return getChildAt(0);
    }

    /** On a move: starts a pull if it may, shows it; whether one is in progress. */
    private boolean pull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        int direction = dy > 0 ? 1 : -1;
        if (mode == 0 && !refreshing && !loading && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)
                && !(content().getVisibility() == VISIBLE && content().canScrollVertically(-direction))) {
            mode = direction;
        }
        if (mode != 0) {
            (mode > 0 ? header : footer).setVisibility(VISIBLE);
            content().setTranslationY(mode * Math.min(Math.max(0, mode * dy) / 2, 160 * dp));
        }
        return mode != 0;
    }

    private void release(float y) {
        if (mode * (y - downY) >= 40 * dp) {
            if (mode > 0) {
                refreshing = true;
                listener.onRefresh(this);
            } else {
                loading = true;
                listener.onLoadMore(this);
            }
        }
        mode = 0;
        reset();
    }

    private void reset() {
        header.setVisibility(refreshing ? VISIBLE : GONE);
        footer.setVisibility(loading ? VISIBLE : GONE);
        content().setTranslationY(refreshing ? height(header) : loading ? -height(footer) : 0);
    }

    private float height(View v) {
        return v.getHeight() > 0 ? v.getHeight() : 48 * dp;
    }

    /** Shared by both touch methods; true while a pull is in progress. */
    private boolean handle(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return pull(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode != 0) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP ? ev.getY() : downY);
                }
                break;
        }
        return mode != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handle(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handle(ev);
        return true;
    }
}
