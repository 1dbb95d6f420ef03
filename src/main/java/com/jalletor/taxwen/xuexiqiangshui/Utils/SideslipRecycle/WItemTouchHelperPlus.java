/*
 * Drags a row's sliding view left, up to its action width, and snaps it open or shut on release.
 * attachToRecyclerView must run first, because it sets touchSlop and registers the listener. Each
 * touch-down stores the row under the finger, its width and its current offset, and closes any
 * other open row. Once a move turns horizontal, onInterceptTouchEvent returns true and
 * onTouchEvent moves and then settles that stored view.
 */
package com.jalletor.taxwen.xuexiqiangshui.Utils.SideslipRecycle;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe a row to the left to reveal the actions behind it: on release the row stays open when it
 * was pulled past half of them, and opening one row closes the one open before.
 */
public class WItemTouchHelperPlus implements RecyclerView.OnItemTouchListener {
    private final PlusItemSlideCallbackC callback;
    private View sliding;
    /**
     * The row left open by the last release. There is at most one, because a touch-down anywhere
     * else closes it first.
     */
    private View open;
    private float width;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;
    private int touchSlop;

    public WItemTouchHelperPlus(PlusItemSlideCallbackC callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                RecyclerView.ViewHolder holder = child == null ? null : recyclerView.getChildViewHolder(child);
                sliding = holder == null ? null : callback.slidingView(holder);
                width = holder == null ? 0 : callback.actionWidth(holder);
                if (open != null && open != sliding) {
                    open.setTranslationX(0);
                    open = null;
                }
                downX = event.getX();
                downY = event.getY();
                // An already open row starts from -width, so dragging it right closes it from
                // where it stands.
                startTranslation = sliding == null ? 0 : sliding.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Only horizontal moves count: with slop 16, dx -30 and dy 10 start a drag, while
                // dx -30 and dy 40 leave the gesture to scrolling. Rows with width 0 never drag.
                if (sliding != null && width > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Clamped to the range -width to 0: with width 200, a start of -200 and a 50 px
                // pull to the left give -250, which is kept at -200.
                sliding.setTranslationX(Math.max(-width, Math.min(0, startTranslation + event.getX() - downX)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With width 200, a row released at -120 stays open at -200, and one released at
                // -80 closes to 0.
                boolean stayOpen = sliding.getTranslationX() < -width / 2;
                sliding.setTranslationX(stayOpen ? -width : 0);
                open = stayOpen ? sliding : null;
                dragging = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
