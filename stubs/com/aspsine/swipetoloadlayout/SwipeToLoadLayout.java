// Stand-in for SwipeToLoadLayout (not served by any registry): a small working replacement. A ViewGroup that lays out
// its swipe_target child over its whole area; setRefreshing(true)/setLoadingMore(true), or a pull down at the top /
// up at the end of the target, start a refresh / load-more and tell the listener on the main thread, while the
// matching enabled flag is on. setRefreshing(false)/setLoadingMore(false) end them. No header or footer is drawn.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;

    /** How far, in dp, a pull must go to start a refresh or a load-more. */
    private static final int TRIGGER_DISTANCE_DP = 64;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;

    private View target;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private int status = STATUS_IDLE;

    private float downY;
    /** 1 while pulling down for a refresh, -1 while pulling up for a load-more, else 0. */
    private int dragDirection;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    /** true starts a refresh (if enabled and not already refreshing) and tells the listener; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            if (status == STATUS_REFRESHING) {
                status = STATUS_IDLE;
            }
            return;
        }
        if (!refreshEnabled || status == STATUS_REFRESHING) {
            return;
        }
        status = STATUS_REFRESHING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (status == STATUS_REFRESHING && refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    /** true starts a load-more (if enabled and not already loading) and tells the listener; false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (!loadingMore) {
            if (status == STATUS_LOADING_MORE) {
                status = STATUS_IDLE;
            }
            return;
        }
        if (!loadMoreEnabled || status == STATUS_LOADING_MORE) {
            return;
        }
        status = STATUS_LOADING_MORE;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (status == STATUS_LOADING_MORE && loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findTarget();
    }

    /** The child with id swipe_target; failing that the only child, or the middle one of header, target, footer. */
    private View findTarget() {
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (id != 0 && child.getId() == id) {
                return child;
            }
        }
        return getChildCount() == 0 ? null : getChildAt(getChildCount() / 2);
    }

    private View target() {
        if (target == null || target.getParent() != this) {
            target = findTarget();
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        View content = target();
        int zero = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(
                                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(
                                Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
            } else {
                child.measure(zero, zero);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = target();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                child.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            } else {
                child.layout(0, 0, 0, 0);
            }
        }
    }

    /** Takes over a vertical pull that the target cannot scroll any further in that direction. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || status != STATUS_IDLE || target() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = directionOf(ev.getY() - downY);
                }
                return dragDirection != 0;
            default:
                dragDirection = 0;
                return false;
        }
    }

    /** A pull that goes far enough starts a refresh (down at the top) or a load-more (up at the end). */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || status != STATUS_IDLE || target() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = directionOf(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dragDirection > 0 && dy >= triggerDistance) {
                    setRefreshing(true);
                } else if (dragDirection < 0 && -dy >= triggerDistance) {
                    setLoadingMore(true);
                }
                dragDirection = 0;
                return true;
            default:
                dragDirection = 0;
                return true;
        }
    }

    private int directionOf(float dy) {
        if (dy > touchSlop && refreshEnabled && !target().canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && loadMoreEnabled && !target().canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }
}
