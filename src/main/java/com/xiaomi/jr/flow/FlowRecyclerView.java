/*
 * Wraps a RecyclerView around one loading flag that callers set and read. The list itself never
 * acts on the flag; it only stores it for whoever asks.
 */
package com.xiaomi.jr.flow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The flow page's list; knows whether its data is loading. */
public class FlowRecyclerView extends RecyclerView {
    private boolean loading;

    public FlowRecyclerView(Context context) {
        super(context);
    }

    public FlowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plain field write with no change notification, so readers must call isLoading to see the
     * current value.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
