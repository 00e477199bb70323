/*
 * Schedules and launches red envelope rain events. Login and logout broadcasts, or outside
 * callers, run queryRainList, which fetches the event list and passes it to saveAndSchedule.
 * saveAndSchedule picks the next event that has not ended and, when it begins within two hours,
 * caches the list and starts a repeating poll. Each poll rereads the cache for the current user.
 * Once the begin time is reached and the app may show it, the poll opens the rain page and stops.
 * The state field moves through IDLE, REQUESTING, IDLE, SCHEDULED and RUNNING, and back to IDLE
 * through notifyRainFinished, stopTimer or a logout.
 */
package com.xiaomi.youpin.tuishou.rer;

import static com.xiaomi.youpin.tuishou.rer.RerState.STATE_REQUESTING;
import static com.xiaomi.youpin.tuishou.rer.RerState.STATE_RUNNING;
import static com.xiaomi.youpin.tuishou.rer.RerState.STATE_SCHEDULED;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xiaomi.plugin.XmPluginHostApi;
import com.xiaomi.youpin.frame.core.CoreApi;
import com.xiaomi.youpin.log.LogUtils;
import com.xiaomi.youpin.network.bean.NetError;
import com.xiaomi.youpin.network.bean.NetRequest;
import com.xiaomi.youpin.tuishou.PrilaTiaApplication;
import com.xiaomi.youpin.tuishou.rer.pojo.RedPacketInfo;
import com.xiaomi.youpin.tuishou.rer.pojo.RedPacketRainInfo;
import com.xiaomi.youpin.tuishou.screenshot.CurrentPage;
import com.xiaomi.youpin.youpin_constants.UrlConstants;
import com.xiaomi.youpin.youpin_network.YouPinHttpsApi;
import com.xiaomi.youpin.youpin_network.callback.RequestAsyncCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RedEnvelopeRainManager {

    public final static String TAG = "RedEnvelopeRainManager";
    /**
     * Holds the same value as RerState.STATE_IDLE.
     */
    private final static int STATE_IDLE = 2;
    /**
     * Poll periods in seconds: the short one is used when the event begins within ten minutes.
     */
    private static final int DELAY_SHORT_SECONDS = 10;
    private static final int DELAY_LONG_SECONDS = 60;
    private static volatile RedEnvelopeRainManager instance;
    private Context context;
    private RedEnvelopeRainCache cache;
    private Timer timer;
    /**
     * The period of the current poll; 2 marks the fast retry used while a due event waits for a
     * screen where it may be shown.
     */
    private int timerInterval = 0;
    @RerState
    private int state = STATE_IDLE;

    private RedEnvelopeRainManager() {
        timer = new Timer();
        state = STATE_IDLE;
        context = PrilaTiaApplication.getAppContext();
        cache = RedEnvelopeRainCache.getInstance(context);
        // 注册登陆相关广播 需要重新请求一下接口
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xiaomi.youpin.action.on_login");
        filter.addAction("com.xiaomi.youpin.action.on_logout");

        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || intent.getAction() == null) {
                    return;
                }
                switch (intent.getAction()) {
                    case "com.xiaomi.youpin.action.on_login": {
                        // A login keeps running state and only replaces a scheduled poll, while a
                        // logout resets any state, including RUNNING.
                        queryRainList(false, true);
                        break;
                    }
                    case "com.xiaomi.youpin.action.on_logout": {
                        queryRainList(true, true);
                        break;
                    }
                }
            }
        }, filter);
    }

    public static RedEnvelopeRainManager getInstance() {
        if (instance == null) {
            synchronized (RedEnvelopeRainManager.class) {
                // Double check
                if (instance == null) {
                    instance = new RedEnvelopeRainManager();
                }
            }
        }
        return instance;
    }

    /**
     * True only if a running process named after this package reports foreground importance; a
     * missing service or process list counts as background.
     */
    private static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningProcess = am.getRunningAppProcesses();
        if (runningProcess == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningProcess) {
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    runningAppProcessInfo.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty page URL or short path allows showing; a short path containing "check", in any
     * case, blocks it.
     */
    private static boolean canShowRainNow() {
        if (!isAppInForeground(PrilaTiaApplication.getAppContext())) {
            return false;
        }
        // 不在检测界面弹出
        String currentPage = CurrentPage.getUrl();
        LogUtils.d(TAG, "currentPage " + currentPage);
        if (TextUtils.isEmpty(currentPage)) {
            return true;
        }
        String shortPath = UrlConstants.parseShortPath(currentPage);
        if (TextUtils.isEmpty(shortPath)) {
            return true;
        }
        return !shortPath.toLowerCase().contains("check");
    }

    @Nullable
    private RedPacketInfo findNextPacket(List<RedPacketInfo> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        RedPacketInfo info = null;
        // Server time is in milliseconds; entry times are compared in seconds.
        long now = XmPluginHostApi.instance().getServerTime() / 1000L;
        for (int i = 0; i < list.size(); i++) {
            RedPacketInfo rpInfo = list.get(i);
            // 过期的先移除
            if (now > rpInfo.getEndTime()) {
                list.remove(rpInfo);
                i--;
                continue;
            }
            if (!CoreApi.getInstance().isLoggedIn() && cache.containsUnloginSession(rpInfo.getActSession())) {
                continue;
            }
            info = rpInfo;
            break;
        }

        return info;
    }

    public void notifyRainFinished() {
        // Only a running rain can finish; calls in any other state are logged and ignored.
        if (state != STATE_RUNNING) {
            LogUtils.d(TAG, "notifyRerFinish invalid " + state);
            return;
        }
        state = STATE_IDLE;
        LogUtils.d(TAG, "本场次红包雨结束");
    }

    private void startRain(RedPacketInfo info, long nextStartTime) {
        if (state == STATE_RUNNING) {
            LogUtils.d(TAG, "startRedEnvelopeRain invalid " + state);
            return;
        }
        if (!CoreApi.getInstance().isLoggedIn()) {
            // Records the session so that findNextPacket skips it while the user stays logged out,
            // including after a restart, because the set is persisted.
            cache.addUnloginSession(info.getActSession());
        }
        LogUtils.d(TAG, "开启红包雨活动 " + info.getActSession());
        state = STATE_RUNNING;
        Map<String, Object> map = new HashMap<>();
        map.put("isDebug", 0);
        map.put("needBlur", false);
        map.put("act_session", info.getActSession());
        map.put("next_start_time", nextStartTime);
        map.put("speed", info.getSpeed());
        map.put("duration", info.getDuration());
        map.put("rer_count", info.getCount());
        String url = UrlConstants.generateUrlParams("red_envelope_rain", map);
        XmPluginHostApi.instance().openUrl(url);
    }

    /**
     * 查询当前的红包雨接口，缓存当前的
     */
    public void queryRainList(boolean clearCache, final boolean isPullServerInfo) {
        // A forced refresh drops any poll; otherwise only a scheduled poll is replaced, and a
        // request in flight or a running rain makes the call a no-op.
        if (clearCache) {
            stopTimer();
            state = STATE_IDLE;
        } else if (state == STATE_SCHEDULED) {
            stopTimer();
            state = STATE_IDLE;
        }
        if (state != STATE_IDLE) {
            LogUtils.d(TAG, "queryAndSaveInfo invalid " + state);
            return;
        }
        LogUtils.d(TAG, "查询红包雨活动列表");
        state = STATE_REQUESTING;
        // The user is captured before the request, so the result is cached for whoever was logged
        // in when it was sent.
        final String userId = CoreApi.getInstance().getUserId();
        NetRequest req = new NetRequest.Builder()
                .method(2)
                .cache(false)
                .url("/api/market/redpacket-rain/list?atype=99")
                .build();
        // 查询并缓存
        YouPinHttpsApi.getInstance().sendRequest(null, req, false,
                data -> new Gson().fromJson(data, RedPacketRainInfo.class),
                new RequestAsyncCallback<RedPacketRainInfo, NetError>() {
                    @Override
                    public void onSuccess(RedPacketRainInfo result, boolean isPartial) {
                        LogUtils.d(TAG, "onSuccess " + result);
                        // Only leaves REQUESTING; the state may have moved on while the request
                        // was in flight.
                        if (state == STATE_REQUESTING) {
                            state = STATE_IDLE;
                        }
                        saveAndSchedule(userId, result, isPullServerInfo);
                    }

                    @Override
                    public void onFailure(NetError error) {
                        LogUtils.d(TAG, "onFailure " + error);
                        state = STATE_IDLE;
                    }
                });
    }

    /**
     * 保存缓存并开启调度
     *
     * @param userId           uid
     * @param info             活动信息
     * @param pullServerInfoNow 是否延迟 5 秒后开始轮询
     */
    private void saveAndSchedule(String userId, RedPacketRainInfo info, boolean pullServerInfoNow) {
        // The 7200-second limit is two hours. For example, an event beginning in 300 s gets the 10
        // s poll, one beginning in 1800 s gets the 60 s poll, and one beginning in 8000 s is
        // neither cached nor polled. Events already begun have a negative wait and get the short
        // poll.
        if (info == null) {
            return;
        }
        List<RedPacketInfo> rerInfoList = info.getRedpacketRainInfo();
        if (rerInfoList == null || rerInfoList.isEmpty()) {
            return;
        }
        RedPacketInfo next = findNextPacket(rerInfoList);
        if (next == null) {
            return;
        }
        long now = XmPluginHostApi.instance().getServerTime() / 1000L;
        // 还有多久才开始
        long untilNextStart = next.getBeginTime() - now;
        if (untilNextStart > 60 * 120) {
            return;
        }
        cache.setCurrent(userId, info);
        if (untilNextStart < DELAY_SHORT_SECONDS * 60) {
            startTimer(DELAY_SHORT_SECONDS, pullServerInfoNow);
        } else {
            startTimer(DELAY_LONG_SECONDS, pullServerInfoNow);
        }
    }

    private void startTimer(int interval, boolean pullServerInfoNow) {
        // Scheduling only starts from IDLE, so a reply that arrives during a rain does not start a
        // second poll.
        if (state != STATE_IDLE) {
            LogUtils.d(TAG, "startTimer invalid " + state);
            return;
        }
        LogUtils.d(TAG, "startTimer");
        state = STATE_SCHEDULED;
        scheduleTimer(interval, pullServerInfoNow);
    }

    /**
     * Runs on the Timer thread and rereads the cache for the current user. A user change or a
     * cache clear therefore makes it stop. While an event is still ahead, the period chosen in
     * saveAndSchedule is kept.
     */
    private TimerTask createPollTask(final boolean pollServerInfoNow) {
        return new TimerTask() {
            @Override
            public void run() {
                LogUtils.d(TAG, "run");
                String userId = CoreApi.getInstance().getUserId();
                RedPacketRainInfo info = RedEnvelopeRainCache.getInstance(context).getInfo(userId);
                if (info == null) {
                    stopTimer();
                    return;
                }
                List<RedPacketInfo> packetList = info.getRedpacketRainInfo();
                long now = XmPluginHostApi.instance().getServerTime() / 1000L;
                RedPacketInfo next = findNextPacket(packetList);
                if (next == null) {
                    stopTimer();
                    return;
                }
                long nextStartTime = next.getBeginTime();
                if (now >= nextStartTime) {
                    if (canShowRainNow()) {
                        long startTimeAfterThis = 0L;
                        // Passes the begin time of the entry after the chosen one, ended entries
                        // dropped, or 0 when there is none.
                        int after = packetList.indexOf(next) + 1;
                        if (packetList.size() > after) {
                            RedPacketInfo temp = packetList.get(after);
                            startTimeAfterThis = temp.getBeginTime();
                        }
                        startRain(next, startTimeAfterThis);
                        // Stops polling after launch; stopTimer leaves RUNNING unchanged but
                        // clears the cached list.
                        stopTimer();
                    } else {
                        LogUtils.d(TAG, "推迟展示");
                        // Puts the info back for the same user before switching to the 2-second
                        // retry.
                        cache.setCurrent(userId, info);
                        // The switch happens only once: scheduleTimer cancels this task's own
                        // Timer and starts a new one, and stopTimer later resets timerInterval to
                        // 60.
                        if (timerInterval != 2) {
                            timerInterval = 2;
                            scheduleTimer(2, pollServerInfoNow);
                        }
                    }
                } else {
                    long untilNextStart = nextStartTime - now;
                    // Within two hours the info is only refreshed in the cache; further away,
                    // polling stops.
                    if (untilNextStart <= 60 * 120) {
                        LogUtils.d(TAG, "尚未开始 还有 " + untilNextStart + "s");
                        cache.setCurrent(userId, info);
                    } else {
                        stopTimer();
                    }
                }
            }
        };
    }

    private void scheduleTimer(int interval, boolean pollServerInfoNow) {
        timerInterval = interval;
        if (timer != null) {
            // A cancelled Timer cannot take new tasks, so each schedule cancels the previous Timer
            // and creates a new one.
            timer.cancel();
        }
        timer = new Timer();
        // The first run comes after 5000 ms or immediately, then every interval seconds, with the
        // interval in seconds converted to milliseconds.
        timer.schedule(createPollTask(pollServerInfoNow), pollServerInfoNow ? 5 * 1000 : 0, interval * 1000);
    }

    public void stopTimer() {
        LogUtils.d(TAG, "stopTimer");
        // Resets the period so that a later delayed show can switch to the 2-second retry again.
        timerInterval = 60;
        if (state != STATE_RUNNING) {
            state = STATE_IDLE;
        }
        if (timer != null) {
            timer.cancel();
        }
        cache.clear();
    }
}
