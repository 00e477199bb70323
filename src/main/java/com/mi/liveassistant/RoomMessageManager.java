/*
 * Pulls chat messages for one room in a loop while running: startPullMessageWork subscribes to a
 * SyncRoomMessageOnSubscribe built from the user uuid, room id and the two sequence markers, maps
 * the reply with PullMessageMapper and delivers it to RoomPullSubscriber. delayPull schedules the
 * next pull through a single timer whose action is DelayPullAction. The running flag and the two
 * subscriptions are shared state: start sets the flag and resets the markers, stop cancels both
 * subscriptions and clears the flag so later pull or delay calls return early.
 */
package com.mi.liveassistant;

import com.base.log.MyLog;
import com.mi.live.data.IPullMessageListener;
import com.mi.live.data.account.UserAccountManager;
import com.evteria.live.proto.LiveMessageProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 拉消息
 */
public class RoomMessageManager {

    /**
     * Made unique per instance in the constructor so log lines from different room managers can be
     * told apart.
     */
    String TAG = "RoomMessageManager";
    /**
     * 同步的序列
     */
    long lastSyncSeq = 0;
    /**
     * 聊天消息的标记
     */
    long lastMessageSeq = 0;
    IPullMessageListener listener;
    private Subscription pullSubscription;
    private Subscription delaySubscription;
    private String roomId;

    /**
     * 上次一次拉消息时间
     */
    long lastPullTime;
    /**
     * 拉消息间隔
     */
    long pullIntervalMs = 5 * 1000;

    private boolean running = false;

    public RoomMessageManager(IPullMessageListener listener, String roomId) {
        TAG = TAG + hashCode();
        this.listener = listener;
        this.roomId = roomId;
    }

    public void start() {
        // Resetting both markers to 0 makes the first pull after start begin from the start of the
        // sequence instead of where a previous run stopped.
        lastMessageSeq = 0;
        lastSyncSeq = 0;
        running = true;
        startPullMessageWork();
    }

    public void stop() {
        if (pullSubscription != null) {
            pullSubscription.unsubscribe();
        }

        if (delaySubscription != null) {
            delaySubscription.unsubscribe();
        }
        // Cleared after cancelling, so a callback still arriving finds running false and schedules
        // no further pull.
        running = false;
    }


    final void startPullMessageWork() {
        MyLog.d(TAG, "startPullMessageWork");
        if (!running) {
            return;
        }
        // Cancels any pull still in flight, so only one pull subscription is active and its
        // replies cannot overlap a newer one.
        if (pullSubscription != null && !pullSubscription.isUnsubscribed()) {
            pullSubscription.unsubscribe();
            MyLog.c(TAG, "startWorkInternal unsubscribe");
        }

        // The sequence markers are read when this call is made, so each pull continues from the
        // values current at that moment.
        pullSubscription = syncRoomMessage(UserAccountManager.getInstance().getUuidAsLong(), roomId, lastMessageSeq, lastSyncSeq)
                .d(Schedulers.e())
                .n(new PullMessageMapper(this))
                .a(AndroidSchedulers.a())
                .b(new RoomPullSubscriber(this));
    }

    /**
     * Copies both lists into a new list and sorts it with MessageTimeComparator, leaving the
     * inputs unchanged; e.g. two real and one pending message give one sorted list of three. A
     * null list throws from addAll.
     */
    final List<LiveMessageProto.Message> mergeMessages(List<LiveMessageProto.Message> realMessage, List<LiveMessageProto.Message> pendingMessage) {
        List<LiveMessageProto.Message> allMessage = new ArrayList<>();
        allMessage.addAll(realMessage);
        allMessage.addAll(pendingMessage);

        Collections.sort(allMessage, new MessageTimeComparator(this));
        return allMessage;
    }

    /**
     * 延后下次拉去消息
     *
     * @param delay
     */
    final void delayPull(long delay) {
        if (!running) {
            return;
        }
        MyLog.c(TAG, "delayPull delay:" + delay);

        // While a timer is pending, further requests are ignored, so the delay passed here is
        // dropped and the earlier timer decides when the next pull runs.
        if (delaySubscription != null && !delaySubscription.isUnsubscribed()) {
            MyLog.c(TAG, "delayPull delay already lauch timer");
            return;
        }
        delaySubscription = Observable.b(delay, TimeUnit.MILLISECONDS)
                .g(new DelayPullAction(this));
    }

    private Observable<LiveMessageProto.SyncRoomMessageResponse> syncRoomMessage(long uuid, String roomId, long lastMessageSeq, long lastSyncSeq) {
        // Nothing is sent when this is called; the request runs only once the returned Observable
        // is subscribed in startPullMessageWork.
        return Observable.a(new SyncRoomMessageOnSubscribe(this, uuid, roomId, lastMessageSeq, lastSyncSeq));
    }

    /**
     * Holds the two lists that mergeMessages takes as input: the real messages and the pending
     * ones.
     */
    static class MessagePair {
        public List<LiveMessageProto.Message> messages;
        public List<LiveMessageProto.Message> pendingMessages;
    }
}
