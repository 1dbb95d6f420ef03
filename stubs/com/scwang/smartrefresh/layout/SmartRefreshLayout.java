/*
 * Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which no registry here
 * serves: the calls the app makes. It wraps one content view; pulling the content down past a
 * threshold while it is at its top starts a refresh, pulling it up at its bottom starts a load of
 * more, each shown by the header or footer until the app finishes it. After setNoMoreData(true)
 * the footer shows its "no more" text and load-more stays off until a refresh finishes.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final int touchSlop;
    private final float threshold;
    private View content;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean noMoreData;
    private boolean busy;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public RefreshLayout setRefreshFooter(ClassicsFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(noMoreData ? VISIBLE : GONE);
        footer.setText(footer.textNothing);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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

    @Override
    public RefreshLayout finishRefresh() {
        settle();
        return setNoMoreData(false);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        settle();
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        showFooter();
        return this;
    }

    /** Back at rest: no header, and the footer only when there is no more data. */
    private void settle() {
        busy = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
        showFooter();
    }

    private void showFooter() {
        if (footer != null && !busy) {
            footer.setText(footer.textNothing);
            footer.setVisibility(noMoreData ? VISIBLE : GONE);
        }
    }

    /**
     * Watches every gesture before the content gets it: once the content is pulled past its top
     * or bottom, the content's gesture is cancelled and the pull is followed here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0 && !busy) {
                    if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
                        pulling = 1;
                    } else if (dy < -touchSlop && loadMoreListener != null && !noMoreData && !content.canScrollVertically(1)) {
                        pulling = -1;
                    }
                    if (pulling != 0) {
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pulling != 0) {
                    boolean past = Math.abs(dy) >= threshold;
                    if (pulling > 0 && header != null) {
                        header.setVisibility(VISIBLE);
                        header.setText(past ? ClassicsHeader.REFRESH_HEADER_RELEASE : ClassicsHeader.REFRESH_HEADER_PULLING);
                    } else if (pulling < 0 && footer != null) {
                        footer.setVisibility(VISIBLE);
                        footer.setText(past ? footer.textRelease : footer.textPulling);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != 0) {
                    int direction = pulling;
                    pulling = 0;
                    if (event.getActionMasked() == MotionEvent.ACTION_CANCEL || Math.abs(dy) < threshold) {
                        settle();
                    } else if (direction > 0) {
                        busy = true;
                        if (header != null) {
                            header.setText(ClassicsHeader.REFRESH_HEADER_REFRESHING);
                        }
                        refreshListener.onRefresh(this);
                    } else {
                        busy = true;
                        if (footer != null) {
                            footer.setText(footer.textLoading);
                        }
                        loadMoreListener.onLoadMore(this);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
