/*
 * Pull-to-refresh wrapper whose child is a FlowRecyclerView.
 */
package com.xiaomi.jr.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.xiaomi.jr.flow.FlowRecyclerView;

public class PullToRefreshRecyclerView extends PullToRefreshBase<FlowRecyclerView> {
    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called during the base constructor. attrs is not passed on, so XML attributes never reach
     * the inner list.
     */
    @Override
    protected FlowRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new FlowRecyclerView(context);
    }
}
