/* Stand-in for the PullToRefresh module (package library), which no registry serves: only the members this app calls. */
package library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one scrolling view (made by the subclass). Dragging down while that view is at its top
 * calls onPullDownToRefresh, dragging up while it is at its end calls onPullUpToRefresh, each
 * once the drag passes the header's height and is let go, as far as the mode allows. The view
 * stays moved until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /** Which pulls start a refresh. */
    public enum Mode {
        DISABLED,
        PULL_FROM_END,
        BOTH
    }

    /** Told which way the user pulled. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float DRAG_RATE = 0.5f;

    final T refreshableView;
    private final int touchSlop;
    private final int headerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts as BOTH and ignores the attributes passed to the constructor, unlike the library,
     * whose mode defaults to PULL_FROM_START and can be set from the layout's ptrMode attribute.
     */
    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> listener;

    private boolean refreshing;
    private boolean dragging;
    private boolean draggingDown;
    private float downX;
    private float downY;
    private float dragStartY;
    private float offset;
    private ValueAnimator animator;

    PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF888888);
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    abstract T createRefreshableView(Context context);

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Ends the refresh: the view moves back into place. */
    public final void onRefreshComplete() {
        refreshing = false;
        animateOffsetTo(0);
    }

    private boolean canPull(boolean down) {
        if (down) {
            return mode == Mode.BOTH && !refreshableView.canScrollVertically(-1);
        }
        return (mode == Mode.BOTH || mode == Mode.PULL_FROM_END) && !refreshableView.canScrollVertically(1);
    }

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
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulling(ev);
                }
                if (dragging) {
                    float value = (ev.getY() - dragStartY) * DRAG_RATE;
                    setOffset(draggingDown ? Math.max(0, value) : Math.min(0, value));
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
        if (refreshing || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)
                || !canPull(dy > 0)) {
            return;
        }
        dragging = true;
        draggingDown = dy > 0;
        dragStartY = ev.getY();
        if (animator != null) {
            animator.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void release() {
        if (Math.abs(offset) < headerHeight) {
            animateOffsetTo(0);
            return;
        }
        refreshing = true;
        animateOffsetTo(draggingDown ? headerHeight : -headerHeight);
        if (listener != null) {
            if (draggingDown) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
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
        refreshableView.setTranslationY(value);
        invalidate();
    }

    /**
     * The header and footer here are only a line of text painted in the gap the shifted view
     * leaves, whereas the library adds loading-layout views that show an indicator image beside
     * the text.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset == 0) {
            return;
        }
        boolean header = offset > 0;
        float middle = header ? offset / 2 : getHeight() + offset / 2;
        float baseline = middle - (paint.descent() + paint.ascent()) / 2;
        String text;
        if (refreshing) {
            text = header ? "正在刷新..." : "正在加载...";
        } else if (Math.abs(offset) >= headerHeight) {
            text = header ? "松开刷新" : "松开加载";
        } else {
            text = header ? "下拉刷新" : "上拉加载";
        }
        canvas.drawText(text, getWidth() / 2f, baseline, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
