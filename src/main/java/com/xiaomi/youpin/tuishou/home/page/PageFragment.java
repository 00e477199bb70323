/*
 * Shows one home page of sections in a pull-to-refresh RecyclerView. On view creation it first
 * fills the list from cached section config, then after the argument delay fetches sections from
 * HomeService. Each result becomes an ItemListLoader, whose loadNext chunks are diffed against the
 * adapter's items on a computation thread and applied on the main thread. Reaching the bottom
 * pulls the next chunk until the loader reports finished, and the loading flag stops a second
 * chunk request while one is pending. Broadcasts, member-status changes and pull-to-refresh all
 * rerun loadSections, and every Disposable created here goes into disposeBag.
 */
package com.xiaomi.youpin.tuishou.home.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.youpin.tuishou.home.HomeFragmentOld;
import com.xiaomi.youpin.tuishou.home.R;
import com.xiaomi.youpin.tuishou.home.page.item.Item;
import com.xiaomi.youpin.tuishou.home.page.util.ItemDecoration;
import com.xiaomi.youpin.tuishou.home.page.util.ItemDiffCallback;
import com.xiaomi.youpin.tuishou.home.page.util.ItemListLoader;
import com.xiaomi.youpin.tuishou.home.page.util.SectionConverter;
import com.xiaomi.youpin.tuishou.home.service.HomeService;
import com.xiaomi.youpin.tuishou.home.util.HomeServiceCache;
import com.xiaomi.youpin.tuishou.home.util.MemberHolder;
import com.xiaomi.youpin.tuishou.home.util.RealVisibleUtil;
import com.xiaomi.youpin.tuishou.service.pojo.ResponseWrapper;
import com.xiaomi.youpin.tuishou.service.util.ExceptionConsumers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import top.srsea.lever.Lever;
import top.srsea.lever.rx.DisposeBag;
import top.srsea.lever.ui.Toasts;

public class PageFragment extends Fragment {

    public static PageFragment newInstance() {
        return new PageFragment();
    }

    /**
     * The delay is stored in milliseconds, so delay 2 with SECONDS is saved as 2000; the
     * no-argument newInstance sets no arguments, leaving pageId and delay at 0.
     */
    public static PageFragment newInstance(long pageId, long delay, TimeUnit unit) {
        Bundle arguments = new Bundle();
        arguments.putLong("pageId", pageId);
        arguments.putLong("delayMillis", unit.toMillis(delay));
        PageFragment fragment = new PageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static final String homeRefreshAction = "com.xiaomi.youpin.tuishou.action.home_refresh";
    private static final String tag = "PageFragment";

    /**
     * After an error the request is resubscribed up to 3 more times, so at most 4 attempts run
     * before onLoadError.
     */
    private static final long retryCount = 3;
    /**
     * In loadSections this sits after retry, so the 10 seconds cover all attempts together rather
     * than each one.
     */
    private static final int timeoutSeconds = 10;
    private static final int itemViewCacheSize = 30;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View loadingLayer;
    private PageRecyclerViewAdapter adapter;

    /**
     * Null until the first cached or network section list arrives; each arrival replaces it with a
     * fresh loader.
     */
    private ItemListLoader listLoader;
    private long pageId;
    private long delayMillis;
    /**
     * True while a chunk load or retry is pending; cleared in applyDiff, onCachedSectionsLoaded
     * and onLoadError.
     */
    private boolean loading;
    private DisposeBag disposeBag = new DisposeBag();

    /**
     * Return-to-top scrolls only when the adapter has items; refresh reloads only once bindViews
     * has set recyclerView.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (HomeFragmentOld.returnTopAction.equals(intent.getAction())) {
                if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != 0) {
                    recyclerView.smoothScrollToPosition(0);
                }
            } else if (homeRefreshAction.equals(intent.getAction())) {
                if (recyclerView != null) {
                    loadSections();
                }
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to an empty Bundle, whose getLong gives 0 for both keys.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        pageId = arguments.getLong("pageId");
        delayMillis = arguments.getLong("delayMillis");
        bindViews(view);
        setupListeners();
        loadCachedSections();
        // Observable.timer emits on a background scheduler, so observeOn moves loadSections to the
        // main thread after delayMillis.
        disposeBag.add(Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> loadSections()));

        IntentFilter intentFilter = new IntentFilter(HomeFragmentOld.returnTopAction);
        intentFilter.addAction(homeRefreshAction);
        LocalBroadcastManager.getInstance(Lever.getContext()).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        disposeBag.release();
        LocalBroadcastManager.getInstance(Lever.getContext()).unregisterReceiver(receiver);

        super.onDestroyView();
    }

    // 查找并绑定关键视图
    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.section_container);
        loadingLayer = view.findViewById(R.id.loading_layer);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                // 额外加载一屏幕数据
                return getResources().getDisplayMetrics().heightPixels;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemViewCacheSize(itemViewCacheSize);
        adapter = new PageRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemDecoration());
        new RealVisibleUtil().bindRecyclerView(recyclerView);
        recyclerView.setVerticalScrollBarEnabled(false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.color_app);
        refreshLayout.setOnRefreshListener(this::loadSections);
        // Returning true means the list can still scroll up, which blocks the pull gesture; with
        // no items the position is RecyclerView.NO_POSITION, so pulling stays blocked until an
        // item shows.
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> {
            // 判断第一个 item 是否全部可见
            return layoutManager.findFirstCompletelyVisibleItemPosition() != 0;
        });
    }

    // 设置监听器
    private void setupListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // A chunk is requested only when the list cannot scroll further down, nothing is
                // loading, and a loader exists with chunks left.
                if (loading || recyclerView.canScrollVertically(1) || listLoader == null || listLoader.isFinished()) {
                    return;
                }
                loading = true;
                computeDiffInBackground();
            }
        });

        Disposable disposable = MemberHolder.observeMemberStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .skip(2)
                .subscribe(this::onMemberChanged);
        disposeBag.add(disposable);
    }

    // 会员状态变化时重新加载
    private void onMemberChanged(Boolean isMember) throws Exception {
        loadSections();
    }

    // 加载版块配置
    private void loadSections() {
        // Each retry resubscribes to getSections on the io scheduler; the two map steps then run
        // on the main thread before onSectionsLoaded.
        Disposable disposable = HomeService.getInstance()
                .getSections(pageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(retryCount)
                .map(ResponseWrapper::getResult)
                .map(SectionConverter::convert)
                .timeout(timeoutSeconds, TimeUnit.SECONDS)
                .subscribe(this::onSectionsLoaded, this::onLoadError);
        disposeBag.add(disposable);
    }

    // 加载版块配置成功
    private void onSectionsLoaded(List<Item> items) throws Exception {
        // The network list replaces any cached loader, and diffing against the adapter's current
        // items animates the move from cached to fresh content.
        listLoader = new ItemListLoader(items);
        computeDiffInBackground();
        refreshLayout.setRefreshing(false);
    }

    // 在后台计算 Diff 更新
    private void computeDiffInBackground() {
        // buildDiffUpdate returns a Runnable built off the main thread; Runnable::run then
        // executes it on the main thread, so adapter changes stay on the UI thread.
        Disposable disposable = Observable.fromCallable(this::buildDiffUpdate)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Runnable::run, ExceptionConsumers.log(tag));
        disposeBag.add(disposable);
    }

    // 构建 Diff 更新
    private Runnable buildDiffUpdate() throws Exception {
        List<Item> items = adapter.getItems();
        List<Item> newItems = listLoader.loadNext();
        // Move detection is off (false), which keeps the diff cheaper on long lists.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(items, newItems), false);
        return () -> applyDiff(newItems, diffResult);
    }

    // 应用 Diff 结果
    private void applyDiff(List<Item> newItems, DiffUtil.DiffResult diffResult) {
        // Items are swapped in before dispatching the diff so the adapter reports the new counts
        // when RecyclerView handles the notifications.
        adapter.updateItems(newItems, listLoader.isFinished());
        diffResult.dispatchUpdatesTo(adapter);
        // Position newItems.size() is one past the last item (20 items gives position 20), so the
        // adapter's row just after the items is rebound.
        adapter.notifyItemChanged(newItems.size());
        refreshLayout.setRefreshing(false);
        loadingLayer.setVisibility(View.GONE);
        loading = false;
    }

    // 加载已缓存的版块配置
    private void loadCachedSections() {
        Disposable disposable = HomeServiceCache.getSections(pageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(SectionConverter::convert)
                .timeout(timeoutSeconds, TimeUnit.SECONDS)
                .subscribe(this::onCachedSectionsLoaded, this::onLoadError);
        disposeBag.add(disposable);
    }

    // 已缓存的版块配置加载成功
    private void onCachedSectionsLoaded(List<Item> items) throws Exception {
        listLoader = new ItemListLoader(items);
        // Runs only at view creation, on a newly created adapter, so the whole chunk is shown with
        // notifyDataSetChanged and no diff.
        adapter.updateItems(listLoader.loadNext(), listLoader.isFinished());
        adapter.notifyDataSetChanged();
        loadingLayer.setVisibility(View.GONE);
        loading = false;
    }

    // 版块配置加载错误
    private void onLoadError(Throwable e) {
        e.printStackTrace();
        loading = false;
        refreshLayout.setRefreshing(false);

        // 如果已经有了数据，就只提示加载失败
        if (recyclerView.getChildCount() > 0) {
            Toasts.of("加载失败").showShort();
            return;
        }

        // 如果还没有数据，就在空页面上显示重试提示
        loadingLayer.setVisibility(View.VISIBLE);
        View progressBar = loadingLayer.findViewById(R.id.loading_progress_bar);
        TextView tipView = loadingLayer.findViewById(R.id.loading_tip);
        progressBar.setVisibility(View.GONE);
        tipView.setText("加载失败，点击重试");
        // The handler keeps the two views found here so retryLoad can switch them back to the
        // loading state.
        loadingLayer.setOnClickListener(v -> retryLoad(progressBar, tipView, v));
    }

    // 重新加载
    private void retryLoad(View progressBar, TextView tipView, View v) {
        progressBar.setVisibility(View.VISIBLE);
        tipView.setText("加载中");
        // Removing the listener keeps repeated taps from starting parallel loads; onLoadError sets
        // it again on the next failure.
        loadingLayer.setOnClickListener(null);
        loading = true;
        loadSections();
    }
}
