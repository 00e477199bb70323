/*
 * Shows a timed-sale floor: a scrolling strip of round tabs, a per-second countdown for the shown
 * round, and a row of goods views, with analytics records on taps. On bind, every round's goods
 * are fetched in parallel in the background and pushed into a replay subject. Tapping a tab
 * filters that subject by round id, then replaces currentRound, restarts the countdown and refills
 * the goods row. Goods item views are inflated off the main thread and pooled in goodsViews so
 * later rounds reuse them. The share button and countdown both read currentRound, so they follow
 * whichever round was loaded last.
 */
package com.xiaomi.youpin.tuishou.home.page.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.util.ObjectsCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.plugin.SPM;
import com.xiaomi.plugin.XmPluginHostApi;
import com.xiaomi.youpin.app_sdk.url_dispatch.UrlDispatchManger;
import com.xiaomi.youpin.frame.core.CoreApi;
import com.xiaomi.youpin.frame.login.LoginApi;
import com.xiaomi.youpin.tuishou.home.R;
import com.xiaomi.youpin.tuishou.home.page.item.Item;
import com.xiaomi.youpin.tuishou.home.page.item.TimelineItem;
import com.xiaomi.youpin.tuishou.home.page.item.TitleBarItem;
import com.xiaomi.youpin.tuishou.home.page.pojo.Goods;
import com.xiaomi.youpin.tuishou.home.page.pojo.PopularRecommendSection;
import com.xiaomi.youpin.tuishou.home.page.pojo.Round;
import com.xiaomi.youpin.tuishou.home.page.pojo.VisibleModel;
import com.xiaomi.youpin.tuishou.home.service.HomeService;
import com.xiaomi.youpin.tuishou.home.util.DurationFormat;
import com.xiaomi.youpin.tuishou.home.util.Global;
import com.xiaomi.youpin.tuishou.home.util.ShareHelper;
import com.xiaomi.youpin.tuishou.service.pojo.ResponseWrapper;
import com.xiaomi.youpin.tuishou.service.util.ExceptionConsumers;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import top.srsea.lever.Lever;
import top.srsea.lever.common.Res;
import top.srsea.lever.ui.Toasts;

public class TimelineViewHolder extends BaseGoodsViewHolder {

    /**
     * Passed to retry() for each round's request, so a failing fetch is resubscribed up to 10
     * times before its error goes on to the subject.
     */
    private static final long RETRY_COUNT = 10;

    /**
     * Used both as the page size asked for each round and as the starting capacity of the goods
     * view pool.
     */
    private static final int PAGE_SIZE = 8;

    private static final String TAG = "TimelineViewHolder";

    private static final String SHARE_URL = "https://mall.example/w/tssecshare?_rt=weex";

    // 控制倒计时
    private Runnable countdownTask;

    /**
     * Round whose countdown and goods are on screen. bind sets it from the item and loadRound
     * replaces it after a tab tap.
     */
    private Round currentRound;

    /**
     * Rounds from the item, indexed the same way as the tabs.
     */
    private List<Round> rounds;

    /**
     * Replay subject, so a filter subscribed after a round arrived still receives it. It is
     * recreated on every bind by loadRounds.
     */
    private Subject<Round> roundSubject;

    // 用于操作 UI
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created once per holder. setupNavigator replaces its adapter on each bind.
     */
    private CommonNavigator navigator;

    private DateFormat dateFormat;

    /**
     * Grows only. The view at index i shows the goods at index i of whatever round is loaded.
     */
    private List<View> goodsViews;

    private int position;

    /**
     * Tab index last reported by onSelected. It becomes the first part of each goods SPM position
     * tag.
     */
    private int selectedIndex;

    private String floorId;

    public TimelineViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.item_timeline);
        navigator = new CommonNavigator(parent.getContext());
        // Half the screen width on both sides lets the first and last tabs scroll to the middle.
        // On a 1080 px wide screen that is 540 px per side.
        int padding = parent.getContext().getResources().getDisplayMetrics().widthPixels / 2;
        navigator.setLeftPadding(padding);
        navigator.setRightPadding(padding);
        navigator.setSkimOver(true);
        navigator.setFollowTouch(false);
        navigator.setEnablePivotScroll(true);

        dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // Init goods views.
        goodsViews = new ArrayList<>(PAGE_SIZE);
    }

    @Override
    protected String getImageUrl(Goods goods) {
        return goods.getImgSquare();
    }

    @Override
    public void bind(Item item, int position) {
        bindItem(item);

        this.position = position;

        TimelineItem timelineItem = (TimelineItem) item;
        // The more-goods listener reads the floorId field when tapped, not the value captured
        // here.
        floorId = timelineItem.getFloorId();
        bindTitleBar(timelineItem);
        itemView.findViewById(R.id.more_goods).setOnClickListener(v -> {
            UrlDispatchManger.getInstance().dispatch(SHARE_URL);

            Map<String, String> map = new HashMap<>();
            String area = "首页_" + Global.pageTitle + "_限时秒杀_url=" + SHARE_URL;
            map.put("area", area);
            MobclickAgent.onEvent(v.getContext(), "cJumpPage", map);

            XmPluginHostApi.instance().addTouchRecord2(floorId, "u=" + area, SPM.newSPM("$tshome$", floorId, "-1").toString(), "");
        });
        // 当前轮为空时不予展示
        currentRound = timelineItem.getCurrentRound();
        // With no current round, the title bar and more-goods link are still bound, but no tabs,
        // countdown or goods are set up, and no visible tag is set.
        if (currentRound == null) {
            return;
        }

        // 展示顶部tab栏
        rounds = timelineItem.getRounds();
        // Must run before any tab tap, because loadRound filters the subject created here.
        loadRounds(rounds);
        setupNavigator();
        // 展示倒计时和商品
        startCountdown();
        floorId = item.getFloorId();
        loadGoods(currentRound.getGoodsList());

        VisibleModel model = new VisibleModel();
        model.setFloorId(floorId);
        model.setName("限时购");
        itemView.setTag(model);
    }

    private void bindTitleBar(TitleBarItem titleBarItem) {
        // The default title is written back into the item, so later readers of the item see it
        // too.
        if (TextUtils.isEmpty(titleBarItem.getTitle())) {
            titleBarItem.setTitle(Res.string(R.string.timeline_title_default));
        }
        ImageView logo = itemView.findViewById(R.id.layout_title).findViewById(R.id.img_title);
        if (logo != null) {
            Glide.with(itemView).load(titleBarItem.getTitleImageUrl()).into(logo);
        }

        View share = itemView.findViewById(R.id.share);
        // Not logged in opens login and shares nothing. currentRound is read at click time, so the
        // round shown then is shared; with no round there is nothing to share.
        share.setOnClickListener(v -> {
            // The touch is recorded before the login check, so taps from users who are not logged
            // in are recorded as well.
            XmPluginHostApi.instance().addTouchRecord2("share", "", SPM.newSPM("$tshome$", "share", "0").toString(), "");
            if (!CoreApi.getInstance().isLoggedIn()) {
                LoginApi.getInstance().login(Lever.getContext());
                return;
            }
            if (currentRound == null) {
                return;
            }
            Toasts.of(R.string.sharing).showShort();
            addDisposable(ShareHelper.shareTimeline(currentRound.getShareInfo()));
        });
    }

    private void setupNavigator() {
        MagicIndicator indicator = itemView.findViewById(R.id.timeline_indicator);

        // Resolved once and shared by every title view the adapter creates.
        final int textColor = Res.color(R.color.color_timeline_text);
        final int selectedTextColor = Res.color(R.color.color_timeline_text_selected);

        navigator.setAdapter(new CommonNavigatorAdapter() {
            // Reads the rounds field at call time, so the tab count follows the list set by the
            // latest bind.
            @Override
            public int getCount() {
                //noinspection ConstantConditions
                return rounds.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);

                titleView.setContentView(R.layout.subitem_tab_timeline);
                TextView title = titleView.findViewById(R.id.tab_title);
                TextView subTitle = titleView.findViewById(R.id.tab_sub_title);

                //noinspection ConstantConditions
                title.setText(dateFormat.format(rounds.get(index).getStartTime() * 1000));
                // Start times are in seconds, hence the multiplication by 1000 for the formatter.
                // The status text is computed only when the tab view is created and is not
                // refreshed as time passes.
                subTitle.setText(getRoundStatus(index));

                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int tabIndex, int totalCount) {
                        // Updated on selection, before the async goods fill from loadRound reads
                        // it for the position tags.
                        selectedIndex = tabIndex;
                        title.setTextColor(selectedTextColor);
                        subTitle.setTextColor(selectedTextColor);
                    }

                    @Override
                    public void onDeselected(int tabIndex, int totalCount) {
                        title.setTextColor(textColor);
                        subTitle.setTextColor(textColor);
                    }

                    @Override
                    public void onLeave(int tabIndex, int totalCount, float leavePercent, boolean leftToRight) {
                        // do nothing.
                    }

                    @Override
                    public void onEnter(int tabIndex, int totalCount, float enterPercent, boolean leftToRight) {
                        // do nothing.
                    }
                });

                // Selects the tab at once, records a visible event tagged with index + 1 (tab 0
                // gives "1_1"), then loads that round's goods.
                titleView.setOnClickListener(v -> {
                    navigator.onPageSelected(index);
                    XmPluginHostApi.instance().addVisibleRecord(floorId, "", "", SPM.newSPM("$tshome$", floorId, "1_" + (index + 1)).toString());
                    loadRound(index);
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the tabs.
                return null;
            }
        });

        indicator.setNavigator(navigator);

        // 将 tab 定位到当前轮次
        //noinspection ConstantConditions
        for (int i = 0; i < rounds.size(); ++i) {
            // Selects the tab whose id matches the current round. If none matches, no tab is
            // selected and selectedIndex keeps its earlier value.
            Round round = rounds.get(i);
            if (ObjectsCompat.equals(round.getId(), currentRound.getId())) {
                navigator.onPageSelected(i);
                break;
            }
        }
    }

    private void startCountdown() {
        // Removing the previous task keeps one ticking countdown per holder. Otherwise two tasks
        // would both update the same views.
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask);
        }
        // Held weakly; once either view is gone the task returns without posting again, which ends
        // the loop.
        WeakReference<TextView> count = new WeakReference<>(itemView.findViewById(R.id.timeline_countdown));
        WeakReference<TextView> tip = new WeakReference<>(itemView.findViewById(R.id.timeline_countdown_tip));
        countdownTask = new Runnable() {
            // Both counters are seconds from now, read once. Each later tick decrements both
            // counters instead of reading the clock again. A start 90 s away shows 90, 89, … then
            // the end count.
            long endCount = currentRound.getEndTime() -
                    System.currentTimeMillis() / 1000;
            long startCount = currentRound.getStartTime() -
                    System.currentTimeMillis() / 1000;

            @Override
            public void run() {
                TextView countText = count.get();
                TextView tipText = tip.get();
                if (countText == null || tipText == null) {
                    return;
                }
                // Once the end has passed, the over text is shown and no further tick is posted.
                if (endCount < 0) {
                    tipText.setText(R.string.timeline_over);
                    countText.setText("");
                    return;
                }
                // Before the start, endCount is decremented too, so it stays in step. With start 2
                // and end 5 the ticks show 2 and 1, then 3, 2, 1, 0, and then the over text.
                if (startCount > 0) {
                    tipText.setText("距离本场开始");
                    countText.setText(DurationFormat.format(startCount--, TimeUnit.SECONDS));
                    endCount--;
                } else {
                    tipText.setText(R.string.countdown_tip);
                    countText.setText(DurationFormat.format(endCount--, TimeUnit.SECONDS));
                }

                // Each tick posts the next one a second later on the main looper.
                handler.postDelayed(this, 1000L);
            }
        };
        // The first tick runs on the next pass of the main looper, not inside bind.
        handler.post(countdownTask);
    }

    private void loadGoods(List<Goods> goodsList) {
        // A null or empty list leaves the container showing whatever it already held.
        if (goodsList == null || goodsList.isEmpty()) {
            return;
        }
        // Prepare enough views.
        int needed = goodsList.size() - goodsViews.size();
        if (needed <= 0) {
            fillGoodsViews(goodsList, floorId);
        } else {
            // doOnSuccess adds the new views to the pool on the main thread before the fill runs,
            // so the size check in fillGoodsViews passes.
            addDisposable(createGoodsViews(needed)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(views -> goodsViews.addAll(views))
                    .subscribe(views -> fillGoodsViews(goodsList, floorId), ExceptionConsumers.log(TAG)));
        }
    }

    private void fillGoodsViews(List<Goods> goodsList, String floorId) {
        LinearLayout container = itemView.findViewById(R.id.goods_container);
        // Pooled views may still be children from the last fill, so all are removed before being
        // added again.
        container.removeAllViews();

        // Precondition: the pool must hold at least one view per goods item.
        if (goodsList.size() > goodsViews.size()) {
            throw new IllegalStateException("Not enough views.");
        }

        for (int i = 0; i < goodsList.size(); i++) {
            View goodsView = goodsViews.get(i);
            Goods goods = goodsList.get(i);
            // Position tag is tab number then goods number, both one-based. Tab index 1 and goods
            // 0 give "2_1".
            bindGoods(goods, goodsView, "", floorId, (selectedIndex + 1) + "_" + (i + 1));
            container.addView(goodsView);
        }
    }

    private Single<List<View>> createGoodsViews(int count) {
        LinearLayout container = itemView.findViewById(R.id.goods_container);
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // Each inflation runs on an IO thread through flatMap, so views may arrive in any order.
        // toList(count) gathers them once all count are done. Every view comes from the same
        // layout.
        return Observable.range(0, count)
                .flatMap(index -> Observable
                        .fromCallable(() -> inflater.inflate(R.layout.subitem_goods_timeline, container, false))
                        .subscribeOn(Schedulers.io()))
                .toList(count);
    }

    private void loadRound(int index) {
        // A missing list or an out-of-range index does nothing.
        if (rounds == null || rounds.isEmpty() || index >= rounds.size()) {
            return;
        }
        long id = rounds.get(index).getId();
        // Filtering the replay subject delivers the round at once if it was already fetched, or
        // later when its request completes.
        addDisposable(filterRound(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(round -> {
                    currentRound = round;
                    startCountdown();
                    loadGoods(round.getGoodsList());
                }, ExceptionConsumers.log(TAG)));
    }

    private void loadRounds(List<Round> rounds) {
        // A new subject per bind. Subscriptions made by earlier taps stay on the old subject.
        roundSubject = ReplaySubject.create();
        // flatMap runs the per-round requests concurrently, so rounds reach the subject in
        // completion order, not list order. Each response is unwrapped to its section's current
        // round.
        Observable.fromIterable(rounds)
                .map(Round::getId)
                .flatMap(roundId -> HomeService.getInstance()
                        .getPopularRecommend(roundId, PAGE_SIZE)
                        .retry(RETRY_COUNT)
                        .subscribeOn(Schedulers.io()))
                .map(ResponseWrapper::getResult)
                .map(PopularRecommendSection::getCurrentRound)
                .subscribeOn(Schedulers.io())
                .subscribe(roundSubject);
    }

    private Observable<Round> filterRound(long id) {
        return roundSubject
                .filter(round -> ObjectsCompat.equals(round.getId(), id));
    }

    private String getRoundStatus(int index) {
        Round round = rounds.get(index);
        long current = System.currentTimeMillis() / 1000L;
        // Times are compared in seconds. With start 100 and end 200: 99 is upcoming, 100 to 199 is
        // in progress, and 200 or later is ended.
        if (current < round.getStartTime()) {
            return "即将开始";
        } else if (current >= round.getStartTime() && current < round.getEndTime()) {
            return "进行中";
        } else if (current >= round.getEndTime()) {
            return "已结束";
        }
        return "";
    }
}
