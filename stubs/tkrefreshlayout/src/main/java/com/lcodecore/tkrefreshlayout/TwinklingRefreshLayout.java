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
 * A FrameLayout around one content child (e.g. a RecyclerView from XML). Dragging down while the content
 * cannot scroll up shows the header at the top; dragging up while it cannot scroll down shows the footer at
 * the bottom; the content is shifted to make room. Released past 40dp, onRefresh / onLoadMore is called and
 * the header / footer stays until finishRefreshing() / finishLoadmore(); otherwise it is hidden again.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private final int touchSlop;
    private final float density;
    private View header;
    private View footer;
    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean loading;
    private int mode = NONE;
    private float downX, downY, lastY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setHeaderView(View view) {
        header = replace(header, view, Gravity.TOP, refreshing);
    }

    public void setBottomView(View view) {
        footer = replace(footer, view, Gravity.BOTTOM, loading);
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

    private View replace(View old, View view, int gravity, boolean shown) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        return view;
    }

    /** The first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View c = content();
        return c != null && c.getVisibility() == VISIBLE && c.canScrollVertically(direction);
    }

    /** Decides on a MOVE whether a pull starts; returns true if one is in progress. */
    private boolean startPull(MotionEvent ev) {
        if (mode != NONE) {
            return true;
        }
        if (refreshing || loading || !isEnabled()) {
            return false;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && !canScroll(-1)) {
            mode = PULL_DOWN;
        } else if (dy < 0 && !canScroll(1)) {
            mode = PULL_UP;
        }
        return mode != NONE;
    }

    private float distance() {
        return mode == PULL_DOWN ? Math.max(0, lastY - downY) : mode == PULL_UP ? Math.max(0, downY - lastY) : 0;
    }

    private void pull(MotionEvent ev) {
        lastY = ev.getY();
        View shown = mode == PULL_DOWN ? header : footer;
        if (shown != null && shown.getVisibility() != VISIBLE) {
            shown.setVisibility(VISIBLE);
        }
        float shift = Math.min(distance() / 2, 160 * density);
        setContentShift(mode == PULL_DOWN ? shift : -shift);
    }

    private void release() {
        boolean passed = distance() >= 40 * density;
        int pulled = mode;
        mode = NONE;
        if (!passed) {
            reset();
        } else if (pulled == PULL_DOWN) {
            refreshing = true;
            setContentShift(holdHeight(header));
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (pulled == PULL_UP) {
            loading = true;
            setContentShift(-holdHeight(footer));
            if (listener != null) {
                listener.onLoadMore(this);
            }
        }
    }

    private void reset() {
        if (header != null && !refreshing) {
            header.setVisibility(GONE);
        }
        if (footer != null && !loading) {
            footer.setVisibility(GONE);
        }
        setContentShift(refreshing ? holdHeight(header) : loading ? -holdHeight(footer) : 0);
    }

    private float holdHeight(View v) {
        return v != null && v.getHeight() > 0 ? v.getHeight() : 48 * density;
    }

    private void setContentShift(float y) {
        View c = content();
        if (c != null) {
            c.setTranslationY(y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                mode = NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (startPull(ev)) {
                    pull(ev);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return false;
            default:
                return mode != NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the DOWN: keep the gesture so a pull can still start.
                downX = ev.getX();
                downY = lastY = ev.getY();
                mode = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startPull(ev)) {
                    pull(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode != NONE) {
                    lastY = ev.getY();
                    release();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mode != NONE) {
                    mode = NONE;
                    reset();
                }
                return true;
            default:
                return true;
        }
    }
}
