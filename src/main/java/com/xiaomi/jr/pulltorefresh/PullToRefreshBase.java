/*
 * Wraps a child view in a SwipeRefreshLayout inside this FrameLayout. It turns the platform's pull
 * callback into a call to its own listener, which receives this wrapper. The subclass builds the
 * child in createRefreshableView during construction. Callers then register a listener, reload in
 * onRefresh, and call onRefreshComplete to hide the indicator.
 */
package com.xiaomi.jr.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A view that is reloaded by pulling it down. */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {
    private final SwipeRefreshLayout swipe;
    private final T refreshableView;
    private OnRefreshListener<T> listener;

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        // Runs from this constructor before a subclass's own fields are initialized, so an
        // override must not rely on them.
        refreshableView = createRefreshableView(context, attrs);
        swipe.addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull before any listener is set only shows the indicator, and it stays until
                // onRefreshComplete is called.
                if (listener != null) {
                    listener.onRefresh(PullToRefreshBase.this);
                }
            }
        });
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void onRefreshComplete() {
        swipe.setRefreshing(false);
    }

    public boolean isRefreshing() {
        return swipe.isRefreshing();
    }

    /** Shows the indicator and reloads, as a pull does. */
    public void setRefreshing() {
        // setRefreshing(true) does not fire the swipe listener, so the listener is called directly
        // here.
        swipe.setRefreshing(true);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        swipe.setEnabled(enabled);
    }
}
