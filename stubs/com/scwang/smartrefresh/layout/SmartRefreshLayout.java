// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a container
// of one content view with an optional RefreshHeader child above it and RefreshFooter child below it
// (a ClassicsFooter when the layout names none). Pulling the content down past the header height
// calls the refresh listener; pulling it up past the footer height, or scrolling a nested-scrolling
// content to its end (auto load more), calls the load-more listener.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Moves every child together by one vertical translation, the spinner, which dispatchTouchEvent
 * feeds while a drag lasts and a ValueAnimator feeds after it, and sets RefreshState steps along
 * the way. Unlike the library, a drag is only seen through touch events, since the
 * nested-scrolling callbacks serve just to start auto load more.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, NestedScrollingParent2 {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_DURATION = 250;

    /**
     * The kernel handed to the header and footer is an empty class, so nothing a part asks of it
     * moves the layout or changes its state, unlike the library's kernel.
     */
    private final RefreshKernel kernel = new RefreshKernel() {
    };
    private final int touchSlop;
    private final int defaultExtent;

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private RefreshHeader initializedHeader;
    private RefreshFooter initializedFooter;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private boolean footerFollowWhenLoadFinished = false;
    private boolean noMoreData = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private RefreshState state = RefreshState.None;
    private float spinner;
    private ValueAnimator animator;

    private float downY;
    private float dragStartY;
    private int dragDirection; // 1 pulling down, -1 pulling up, 0 not dragging

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * XML attributes reach only ViewGroup, so the library's own layout settings, such as
     * srlEnableLoadMore, are not read here and must be set in code.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultExtent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
        // Only a missing footer gets a default. With no header child, pulling down still moves the
        // content and still refreshes, but nothing is drawn above it, where the library adds a
        // default header.
        if (footer == null) {
            addView(new ClassicsFooter(getContext()),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void findChildren() {
        content = null;
        header = null;
        footer = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (footer == null && child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    // ---- measuring and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        if (content != null) {
            LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, horizontalPadding, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding, lp.height));
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width + horizontalPadding, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + verticalPadding, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (content != null && (content.getMeasuredWidth() != width - horizontalPadding
                || content.getMeasuredHeight() != height - verticalPadding)) {
            LayoutParams lp = content.getLayoutParams();
            if (lp.width == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT) {
                content.measure(
                        MeasureSpec.makeMeasureSpec(lp.width == LayoutParams.MATCH_PARENT
                                ? width - horizontalPadding : content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(lp.height == LayoutParams.MATCH_PARENT
                                ? height - verticalPadding : content.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
        int edgeWidth = MeasureSpec.makeMeasureSpec(width - horizontalPadding, MeasureSpec.EXACTLY);
        if (header != null) measureEdge(header.getView(), edgeWidth);
        if (footer != null) measureEdge(footer.getView(), edgeWidth);
    }

    private void measureEdge(View view, int widthSpec) {
        LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int contentBottom = top;
        if (content != null) {
            contentBottom = top + content.getMeasuredHeight();
            content.layout(left, top, left + content.getMeasuredWidth(), contentBottom);
        }
        if (header != null) {
            View view = header.getView();
            view.layout(left, top - view.getMeasuredHeight(), right, top);
            if (initializedHeader != header) {
                initializedHeader = header;
                header.onInitialized(kernel, headerExtent(), maxDrag(headerExtent()));
            }
        }
        if (footer != null) {
            View view = footer.getView();
            view.layout(left, contentBottom, right, contentBottom + view.getMeasuredHeight());
            if (initializedFooter != footer) {
                initializedFooter = footer;
                footer.onInitialized(kernel, footerExtent(), maxDrag(footerExtent()));
                footer.setNoMoreData(noMoreData);
            }
        }
        applySpinner();
    }

    private int headerExtent() {
        int h = header != null ? header.getView().getMeasuredHeight() : 0;
        return h > 0 ? h : defaultExtent;
    }

    private int footerExtent() {
        int h = footer != null ? footer.getView().getMeasuredHeight() : 0;
        return h > 0 ? h : defaultExtent;
    }

    private static int maxDrag(int extent) {
        return (int) (extent * MAX_DRAG_RATE);
    }

    // ---- moving the content ----

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void moveSpinner(float value, boolean isDragging) {
        spinner = value;
        applySpinner();
        if (value > 0 && header != null) {
            int extent = headerExtent();
            header.onMoving(isDragging, value / extent, (int) value, extent, maxDrag(extent));
        } else if (value < 0 && footer != null) {
            int extent = footerExtent();
            footer.onMoving(isDragging, -value / extent, (int) -value, extent, maxDrag(extent));
        }
    }

    private void animateSpinner(float target, final Runnable onEnd) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(spinner, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Float) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (onEnd != null) onEnd.run();
            }
        });
        animator.start();
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) return;
        state = newState;
        if (header != null) header.onStateChanged(this, oldState, newState);
        if (footer != null) footer.onStateChanged(this, oldState, newState);
    }

    private final Runnable backToNone = new Runnable() {
        @Override
        public void run() {
            setState(RefreshState.None);
        }
    };

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content == null || !isEnabled()) return super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    float dy = ev.getY() - downY;
                    if (state == RefreshState.None && dy > touchSlop && enableRefresh
                            && !canScroll(content, -1)) {
                        dragDirection = 1;
                    } else if (state == RefreshState.None && dy < -touchSlop && enableLoadMore
                            && (!noMoreData || footerFollowWhenLoadFinished) && !canScroll(content, 1)) {
                        dragDirection = -1;
                    }
                    if (dragDirection != 0) {
                        dragStartY = ev.getY();
                        if (animator != null) {
                            animator.removeAllListeners();
                            animator.cancel();
                            animator = null;
                        }
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragDirection != 0) {
                    onDrag(ev.getY() - dragStartY);
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    onRelease();
                    dragDirection = 0;
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                return dragDirection != 0 || super.dispatchTouchEvent(ev);
        }
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) return true;
            }
        }
        return false;
    }

    private void onDrag(float dy) {
        if (dragDirection > 0) {
            int extent = headerExtent();
            float value = Math.max(0, Math.min(dy * DRAG_RATE, maxDrag(extent)));
            setState(value >= extent ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(value, true);
        } else {
            int extent = footerExtent();
            float value = Math.min(0, Math.max(dy * DRAG_RATE, -maxDrag(extent)));
            if (!noMoreData) {
                setState(-value >= extent ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
            moveSpinner(value, true);
        }
    }

    private void onRelease() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            animateSpinner(0, backToNone);
        }
    }

    // ---- refreshing and loading ----

    private void startRefresh() {
        int extent = headerExtent();
        setState(RefreshState.Refreshing);
        animateSpinner(extent, null);
        if (header != null) {
            header.onReleased(this, extent, maxDrag(extent));
            header.onStartAnimator(this, extent, maxDrag(extent));
        }
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        int extent = footerExtent();
        setState(RefreshState.Loading);
        animateSpinner(-extent, null);
        if (footer != null) {
            footer.onReleased(this, extent, maxDrag(extent));
            footer.onStartAnimator(this, extent, maxDrag(extent));
        }
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finish(RefreshState.Refreshing, header, RefreshState.RefreshFinish);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finish(RefreshState.Loading, footer, RefreshState.LoadFinish);
    }

    /** Ends a refresh or load-more in progress: the part's finish animation, then the spinner back to none. */
    private RefreshLayout finish(RefreshState running, RefreshInternal part, RefreshState finished) {
        if (state == running) {
            int delay = part != null ? part.onFinish(this, true) : 0;
            setState(finished);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateSpinner(0, backToNone);
                }
            }, Math.max(delay, 0));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (state != RefreshState.None || !enableRefresh) return false;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.None && enableRefresh) startRefresh();
            }
        }, delayed);
        return true;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    // ---- settings ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        footerFollowWhenLoadFinished = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) footer.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /**
     * Only stores the listener. In the library, setting one also enables load more unless it was
     * switched off by hand, so here setEnableLoadMore(true) is still needed.
     */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    // ---- auto load more: a nested-scrolling content (RecyclerView) scrolled to its end ----

    private boolean autoLoadMoreArmed() {
        return enableLoadMore && enableAutoLoadMore && !noMoreData;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && autoLoadMoreArmed();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
    }

    /**
     * Empty, so pre-scroll offsets are never consumed, while the library uses them to pull the
     * layout when a nested-scrolling child leads the gesture.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        if ((dyConsumed > 0 || dyUnconsumed > 0) && state == RefreshState.None && autoLoadMoreArmed()
                && !target.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
    }
}
