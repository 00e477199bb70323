/*
 * Records exposure of the pits shown in the visible rows of a RecyclerView. bindRecyclerView adds
 * a scroll listener that calls reportVisibleItems once on the first scroll callback and again
 * whenever scrolling settles to idle. reportVisibleItems gets the first and last visible positions
 * from the layout manager, merging per-span values for staggered grids. It passes each row's view
 * to reportFloorVisible, which reads the row's VisibleModel tag and adds one visible record per
 * pit through XmPluginHostApi.
 */
package com.xiaomi.youpin.tuishou.home.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.plugin.SPM;
import com.xiaomi.plugin.XmPluginHostApi;
import com.xiaomi.youpin.tuishou.home.page.pojo.Pit;
import com.xiaomi.youpin.tuishou.home.page.pojo.VisibleModel;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 实际可见长度的工具类
 */
public class RealVisibleUtil{
    /**
     * Set true only in the constructor, so only the first onScrolled callback of this instance,
     * across all bound lists, triggers a report.
     */
    private boolean initialScroll;
    private ConcurrentHashMap<String, Integer> visibleRecords;

    public RealVisibleUtil() {
        this.initialScroll = true;
        this.visibleRecords = new ConcurrentHashMap<>();
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.visibleRecords.clear();
        // A null list, or one that is not VISIBLE at bind time, gets no listener and is never
        // reported by scrolling.
        if(recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Items are reported once scrolling has stopped.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportVisibleItems(recyclerView);
                    }

                }

                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Reports the screen as first laid out, without waiting for the user to scroll
                    // and stop.
                    if (initialScroll) {
                        reportVisibleItems(recyclerView);
                        initialScroll = false;
                    }

                }
            });
        }
    }

    public void reportVisibleItems(RecyclerView recyclerView) {
        // Reports only when the list is itself visible, is shown through all its ancestors, and
        // has some part inside its clip rectangle.
        if(recyclerView != null && recyclerView.getVisibility() == View.VISIBLE && recyclerView.isShown() && recyclerView.getLocalVisibleRect(new Rect())) {
            try {
                // If the layout manager is none of the three handled types, the range stays {0,
                // 0}, so only position 0 is tried.
                int[] visibleArray = new int[2];
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if(layoutManager instanceof LinearLayoutManager) {
                    visibleArray = this.findLinearVisiblePositions((LinearLayoutManager)layoutManager);
                } else if(layoutManager instanceof GridLayoutManager) {
                    visibleArray = this.findGridVisiblePositions((GridLayoutManager)layoutManager);
                } else if(layoutManager instanceof StaggeredGridLayoutManager) {
                    visibleArray = this.findStaggeredVisiblePositions((StaggeredGridLayoutManager)layoutManager);
                }

                if(visibleArray != null && visibleArray.length >= 2) {
                    Log.i("StatApi", "屏幕可见位置：" + visibleArray[0] + "---" + visibleArray[1]);

                    // The range is inclusive: first 3 and last 6 report rows 3, 4, 5 and 6.
                    for(int i = visibleArray[0]; i <= visibleArray[1]; ++i) {
                        View visibleFloorView = layoutManager.findViewByPosition(i);
                        // Each row view must be a ViewGroup carrying a VisibleModel tag. Any
                        // exception from a row ends the pass for the later rows and is only
                        // printed.
                        this.reportFloorVisible((ViewGroup)visibleFloorView);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }

    /**
     * 上报楼层内可见坑位的曝光记录
     */
    private void reportFloorVisible(ViewGroup floor) {
        VisibleModel tag = (VisibleModel) floor.getTag();
        // Rows without a tag, or with an empty floor id, add no records.
        if (null != tag && !TextUtils.isEmpty(tag.getFloorId())){
            List<Pit> pits = tag.getVisiblePits();
            if (null != pits && pits.size() > 0){
                String floorId = tag.getFloorId();

                for (int i = 0; i < pits.size(); ++i){
                    Pit pit = pits.get(i);
                    String target = pit.getUrl();
                    String pos = pit.getIndex();

                    // Each pit yields one record keyed by floor id, with a trace id built from the
                    // pit URL and an SPM string built from the floor id and the pit index.
                    String traceId = "u=" + target;
                    String spmC = SPM.newSPM("$tshome$", floorId, pos).toString();
                    XmPluginHostApi.instance().addVisibleRecord(floorId, traceId, "", spmC);
                }
            }


        }
    }

    private int[] findLinearVisiblePositions(LinearLayoutManager layoutManager) {
        return new int[]{layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()};
    }

    private int[] findGridVisiblePositions(GridLayoutManager layoutManager) {
        return new int[]{layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()};
    }

    private int[] findStaggeredVisiblePositions(StaggeredGridLayoutManager layoutManager) {
        // A staggered grid has a first and a last visible position for each span, so both arrays
        // are sized by the span count.
        int[] firstVisibleItemPositions = new int[layoutManager.getSpanCount()];
        int[] lastVisibleItemPositions = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions);
        layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);
        return this.mergeVisibleRange(firstVisibleItemPositions, lastVisibleItemPositions);
    }

    /**
     * 取各列中最小的首个可见位置和最大的末个可见位置
     */
    private int[] mergeVisibleRange(int[] firstVisibleItemPositions, int[] lastVisibleItemPositions) {
        // Both arrays must hold at least one entry, which seeds the search; firsts {4, 2, 5} and
        // lasts {9, 11, 10} give {2, 11}.
        int minFirstVisibleItem = firstVisibleItemPositions[0];
        int maxLastVisibleItem = lastVisibleItemPositions[0];

        int i;
        for(i = 1; i < firstVisibleItemPositions.length; ++i) {
            if(minFirstVisibleItem > firstVisibleItemPositions[i]) {
                minFirstVisibleItem = firstVisibleItemPositions[i];
            }
        }

        for(i = 1; i < lastVisibleItemPositions.length; ++i) {
            if(maxLastVisibleItem < lastVisibleItemPositions[i]) {
                maxLastVisibleItem = lastVisibleItemPositions[i];
            }
        }

        return new int[]{minFirstVisibleItem, maxLastVisibleItem};
    }
}
