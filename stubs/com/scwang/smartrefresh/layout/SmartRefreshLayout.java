/*
 * Children are laid out with the header just above the top edge and the footer just below the
 * bottom edge, and a pull moves content, header and footer together through translationY. The
 * content is the first added child that is neither the header nor the footer. The view checked for
 * scrolling is found breadth-first inside the content, and a RecyclerView found there is watched
 * so that scrolling it down to its end starts a load-more.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

/**
 * Stand-in for SmartRefreshLayout 1.x (library not served by any registry), in small form: a
 * ViewGroup around one content child. Pulling the content down past the header starts a refresh
 * (OnRefreshListener.onRefresh), pulling it up at the end - or scrolling a list to its end -
 * starts a load-more (OnLoadMoreListener.onLoadMore) while load-more is enabled and there is more
 * data. finishRefresh/finishLoadMore put the content back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private View content;
    private RefreshHeader header;
    private final TextView footer;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean refreshing = false;
    private boolean loading = false;

    private int footerHeight;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private float offset;

    private RecyclerView watchedRecycler;
    private final RecyclerView.OnScrollListener recyclerScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                checkAutoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerHeight = dp(50);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xff666666);
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(footer);
        setRefreshHeader(new ClassicsHeader(context));
        updateFooterText();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && child != footer && !(child instanceof RefreshHeader)) {
            content = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
        }
    }

    /** A header given as a child in the layout file takes the default header's place. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && child != header.getView()) {
                removeView(header.getView());
                header = (RefreshHeader) child;
                break;
            }
        }
    }

    // ---- configuration ----

    public SmartRefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = refreshHeader;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setFooterHeight(float heightDp) {
        footerHeight = dp(heightDp);
        requestLayout();
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    // ---- refresh / load-more ----

    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!refreshing && !loading) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        if (refreshing) {
            refreshing = false;
            header.onStateChanged(success ? RefreshHeader.STATE_FINISHED : RefreshHeader.STATE_FAILED);
            moveTo(0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * success is ignored in this stub, while the library's classic footer shows a failed state
     * when it is false.
     */
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (loading) {
            loading = false;
            moveTo(0);
        }
        return this;
    }

    private boolean canLoadMore() {
        return enableLoadMore;
    }

    private void startRefresh() {
        refreshing = true;
        header.onStateChanged(RefreshHeader.STATE_REFRESHING);
        moveTo(headerHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        loading = true;
        updateFooterText();
        moveTo(-footerHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    private void checkAutoLoadMore() {
        if (refreshing || loading || dragging || !canLoadMore() || getVisibility() != VISIBLE) {
            return;
        }
        View target = scrollTarget();
        if (target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private void updateFooterText() {
        footer.setText(loading ? "正在加载..." : "上拉加载更多");
    }

    private int headerHeight() {
        int h = header.getView().getMeasuredHeight();
        return h > 0 ? h : dp(60);
    }

    /**
     * This stub jumps straight to the offset, whereas the library animates the header and content
     * there.
     */
    private void moveTo(float y) {
        offset = y;
        if (content != null) {
            content.setTranslationY(y);
        }
        header.getView().setTranslationY(y);
        footer.setTranslationY(y);
    }

    /** The view that scrolls: the content itself, or the first list/scroll view inside it. */
    private View scrollTarget() {
        if (content == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v.getVisibility() == VISIBLE && (v instanceof RecyclerView || v instanceof AbsListView
                    || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof WebView)) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    private void watchScrolling() {
        View target = scrollTarget();
        if (target instanceof RecyclerView && target != watchedRecycler) {
            if (watchedRecycler != null) {
                watchedRecycler.removeOnScrollListener(recyclerScroll);
            }
            watchedRecycler = (RecyclerView) target;
            watchedRecycler.addOnScrollListener(recyclerScroll);
        }
    }

    // ---- touch ----

    private boolean startsDrag(float dy) {
        if (refreshing || loading || Math.abs(dy) <= touchSlop) {
            return false;
        }
        View target = scrollTarget();
        if (target == null) {
            return false;
        }
        return dy > 0 ? !target.canScrollVertically(-1)
                : canLoadMore() && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev.getY() - downY)) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev.getY() - downY)) {
                    dragging = true;
                    downY = ev.getY();
                }
                if (dragging) {
                    // In this stub the content follows half the finger distance at a fixed rate,
                    // whereas the library damps the pull more the further it goes.
                    float y = (ev.getY() - downY) / 2;
                    if (offset >= 0 && y > 0 || offset > 0) {
                        y = Math.max(0, y);
                        header.onStateChanged(y >= headerHeight() ? RefreshHeader.STATE_RELEASE : RefreshHeader.STATE_PULL);
                    } else {
                        y = Math.min(0, y);
                    }
                    moveTo(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight()) {
                        startRefresh();
                    } else if (offset <= -footerHeight && canLoadMore()) {
                        startLoadMore();
                    } else {
                        header.onStateChanged(RefreshHeader.STATE_PULL);
                        moveTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    // ---- measure / layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        header.getView().measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        footer.measure(childWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content && child != footer && child != header.getView()) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View headerView = header.getView();
        headerView.layout(0, -headerView.getMeasuredHeight(), width, 0);
        footer.layout(0, height, width, height + footer.getMeasuredHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != footer && child != headerView) {
                child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
        }
        watchScrolling();
    }
}
