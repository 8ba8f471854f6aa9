// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content child (a RecyclerView in the app). Dragging down while the content is at its
 * top starts a refresh, dragging up while it can't scroll further down starts a load-more, each
 * when enabled and once the drag passes a threshold. A spinner shows until finishRefresh() /
 * finishLoadMore().
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final ProgressBar header;
    private final ProgressBar footer;
    private final int touchSlop;
    private final int threshold;
    private final int spinnerSpace;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;

    private float downY;
    private int drag = NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * density);
        spinnerSpace = (int) (48 * density);
        int size = (int) (32 * density);
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        footer = new ProgressBar(context);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * These setters return void; the library's return the layout, so calls can be chained.
     */
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        // In the library, setting a non-null load-more listener also turns load-more on unless it
        // was set manually; here load-more stays off until setEnableLoadMore(true).
        loadMoreListener = listener;
    }

    /** Starts a refresh as if pulled: the refresh listener is called, posted on the main thread. */
    public void autoRefresh() {
        new Handler(Looper.getMainLooper()).post(this::startRefresh);
    }

    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
        settle();
    }

    public void finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
        settle();
    }

    private void startRefresh() {
        if (enableRefresh) {
            refreshing = true;
            header.setVisibility(VISIBLE);
            moveContent(spinnerSpace, true);
        }
        // Through autoRefresh the listener is called even when refresh is disabled or a refresh is
        // already running; the library's autoRefresh does nothing in those cases.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        footer.setVisibility(VISIBLE);
        moveContent(-spinnerSpace, true);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void settle() {
        if (!refreshing && !loading) {
            moveContent(0, true);
        }
    }

    /** The hosted child: the one view that is not one of the two spinners. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private void moveContent(float y, boolean animate) {
        View content = content();
        if (content == null) {
            return;
        }
        if (animate) {
            content.animate().translationY(y).setDuration(200).start();
        } else {
            content.setTranslationY(y);
        }
    }

    /** Decides from the drag distance so far whether this gesture pulls down or up. */
    private boolean checkDragStart(float y) {
        View content = content();
        if (drag != NONE || content == null || refreshing || loading) {
            return drag != NONE;
        }
        float dy = y - downY;
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            drag = PULL_DOWN;
        } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
            drag = PULL_UP;
        }
        return drag != NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev.getY());
            default:
                return drag != NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDragStart(ev.getY())) {
                    float offset = (ev.getY() - downY) / 2;
                    moveContent(drag == PULL_DOWN ? Math.max(0, offset) : Math.min(0, offset), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float offset = (ev.getY() - downY) / 2;
                int was = drag;
                drag = NONE;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && was == PULL_DOWN && offset >= threshold) {
                    startRefresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && was == PULL_UP && -offset >= threshold) {
                    startLoadMore();
                } else {
                    settle();
                }
                return true;
            default:
                return true;
        }
    }
}
