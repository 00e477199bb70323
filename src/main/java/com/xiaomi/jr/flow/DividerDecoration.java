/*
 * Pushes a row down by the flow_group_gap dimension when its group index differs from the previous
 * row's, for FlowAdapter lists only.
 */
package com.xiaomi.jr.flow;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xiaomi.jr.R;

/** A gap above the first row of each group. */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public DividerDecoration(Context context) {
        gap = context.getResources().getDimensionPixelSize(R.dimen.flow_group_gap);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A row being removed reports NO_POSITION (-1), and the first row is position 0, so
        // neither gets a gap; group indexes 0, 0, 1 give a gap above row 2 only.
        int position = parent.getChildAdapterPosition(view);
        if (position > 0 && parent.getAdapter() instanceof FlowAdapter) {
            FlowAdapter adapter = (FlowAdapter) parent.getAdapter();
            if (adapter.getItems().get(position).getGroupIndex() != adapter.getItems().get(position - 1).getGroupIndex()) {
                outRect.top = gap;
            }
        }
    }
}
