/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves: only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Wraps one scrolling child (declared in XML). Dragging down while nothing under the finger can
 * scroll further up pulls the content down over a header; letting go past the header's height
 * starts a refresh. Dragging up at the end does the same for load-more, and with auto load on,
 * scrolling the content to its end starts a load too. The content stays moved by the header's
 * height until finishRefresh/finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final int headerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int backColor = 0xFFEEEEEE;
    private int accentColor = 0xFF666666;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean autoLoadMore = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;

    /** How far the content is moved: above 0 pulled down (header shows), below 0 pulled up. */
    private float offset;
    private ValueAnimator animator;
    private boolean dragging;
    private boolean draggingDown;
    private float downX;
    private float downY;
    private float dragStartY;
    private boolean wasAtEnd;

    private final ViewTreeObserver.OnScrollChangedListener treeScrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkAutoLoad();
                }
            };

    private final RecyclerView.OnScrollListener listScrollWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkAutoLoad();
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** colors[0] paints the header and footer, colors[1] their text. */
    public RefreshLayout setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            backColor = colors[0];
        }
        if (colors.length > 1) {
            accentColor = colors[1];
        }
        invalidate();
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        invalidate();
        return this;
    }

    private void startRefresh() {
        state = RefreshState.Refreshing;
        noMoreData = false;
        animateOffsetTo(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoad() {
        state = RefreshState.Loading;
        animateOffsetTo(-headerHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /**
     * Pulls are detected only by intercepting touches here. The library also takes part in Android
     * nested scrolling, which this stub does not implement.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && !dragging) {
            startDragIfPulling(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: keep the gesture so a pull can still start.
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulling(ev);
                }
                if (dragging) {
                    dragTo(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulling(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (state != RefreshState.None || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return;
        }
        boolean down = dy > 0;
        int direction = down ? -1 : 1;
        if (down ? !enableRefresh : !enableLoadMore) {
            return;
        }
        View target = scrollTarget();
        if (canScrollAt(this, downX, downY, direction)
                || (target != null && target.canScrollVertically(direction))) {
            return;
        }
        dragging = true;
        draggingDown = down;
        dragStartY = ev.getY();
        if (animator != null) {
            animator.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void dragTo(float y) {
        float value = (y - dragStartY) * DRAG_RATE;
        value = draggingDown ? Math.max(0, value) : Math.min(0, value);
        setOffset(value);
        boolean past = Math.abs(value) >= headerHeight;
        if (draggingDown) {
            state = past ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh;
        } else {
            state = past && !noMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad;
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoad();
        } else {
            state = RefreshState.None;
            animateOffsetTo(0);
        }
    }

    private void checkAutoLoad() {
        View target = scrollTarget();
        boolean atEnd = target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1);
        boolean reachedEnd = atEnd && !wasAtEnd;
        wasAtEnd = atEnd;
        if (reachedEnd && autoLoadMore && enableLoadMore && !noMoreData && !dragging
                && state == RefreshState.None) {
            startLoad();
        }
    }

    /** The outermost view inside that scrolls vertically, or null when nothing can scroll. */
    private View scrollTarget() {
        ArrayDeque<View> queue = new ArrayDeque<View>();
        for (int i = 0; i < getChildCount(); i++) {
            queue.add(getChildAt(i));
        }
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }

    /** Whether the view, or one under the point (x, y) in its coordinates, can scroll that way. */
    private static boolean canScrollAt(View view, float x, float y, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScrollAt(child, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void animateOffsetTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        invalidate();
    }

    /**
     * This stub only paints a coloured band with the classic header and footer texts. The library
     * instead draws its own header and footer views.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset == 0) {
            return;
        }
        float top = offset > 0 ? 0 : getHeight() + offset;
        float bottom = offset > 0 ? offset : getHeight();
        paint.setColor(backColor);
        canvas.drawRect(0, top, getWidth(), bottom, paint);
        paint.setColor(accentColor);
        float baseline = (top + bottom) / 2 - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(label(offset > 0), getWidth() / 2f, baseline, paint);
    }

    private String label(boolean header) {
        switch (state) {
            case PullDownToRefresh:
                return "下拉可以刷新";
            case ReleaseToRefresh:
                return "释放立即刷新";
            case Refreshing:
                return "正在刷新...";
            case PullUpToLoad:
                return noMoreData ? "没有更多数据了" : "上拉加载更多";
            case ReleaseToLoad:
                return "释放立即加载";
            case Loading:
                return "正在加载...";
            default:
                return header ? "刷新完成" : (noMoreData ? "没有更多数据了" : "加载完成");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(treeScrollWatcher);
        watchLists(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(treeScrollWatcher);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void watchLists(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            list.removeOnScrollListener(listScrollWatcher);
            list.addOnScrollListener(listScrollWatcher);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchLists(group.getChildAt(i));
            }
        }
    }
}
