/*
 * ScrollView that calls its listener once when a finger lifts after dragging down far enough at
 * the top, then ignores further pulls until onRefreshComplete.
 */
package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends ScrollView {
    /**
     * Minimum downward drag in pixels between press and release.
     */
    private static final float PULL_DISTANCE = 150;

    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float downY;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Example: press at y 100 and release at y 300 while scrolled to the top gives 200 > 150,
        // so a refresh starts; release at y 200 gives 100 and nothing happens.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && getScrollY() == 0 && !refreshing
                && ev.getY() - downY > PULL_DISTANCE && onRefreshListener != null) {
            refreshing = true;
            onRefreshListener.onRefresh();
        }
        // Every event also reaches ScrollView, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    /**
     * Both the no-network and error paths just end the refresh state.
     */
    public void onRefreshNoNet() {
        onRefreshComplete();
    }

    public void onRefreshNetError() {
        onRefreshComplete();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
