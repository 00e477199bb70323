/*
 * Process-wide entry point of the watch SDK that routes each feature to a helper: init configures
 * shared Constants and builds the login presenter, message sending goes to SendMessgeManager, room
 * message pulling to RoomMessageManager, and the last barrage to a LastestMessagePresenter. Enter,
 * leave and homepage calls run request objects through syncRsp and cast the reply. init must run
 * before login, because loginPresenter is only assigned there and login reads the app id that init
 * stores in Constants.d.
 */
package com.mi.liveassistant;

import android.app.Application;
import android.support.annotation.Keep;

import com.base.utils.Constants;
import com.mi.live.data.IPullMessageListener;
import com.mi.live.data.api.request.live.EnterLiveRequest;
import com.mi.live.data.api.request.live.GetHomePageRequest;
import com.mi.live.data.api.request.live.LeaveLiveRequest;
import com.mi.live.data.data.MessageModel;
import com.mi.live.data.milink.MiLinkClientAdapter;
import com.mi.liveassistant.utils.LoginPresenter;
import com.evteria.live.proto.LiveProto;
import com.evteria.live.proto.UserProto;

@Keep
public class MiLiveWatchSdkManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares this one instance and its fields.
     */
    private static MiLiveWatchSdkManager mMiLiveWatchSdkManager = new MiLiveWatchSdkManager();
    private RoomMessageManager roomMessageManager;
    private SendMessgeManager sendMessgeManager;
    private LoginPresenter loginPresenter;

    public static MiLiveWatchSdkManager getInstance() {
        return mMiLiveWatchSdkManager;
    }

    /**
     * 初始化 sdk
     *
     * @param context
     * @param appId
     * @param isTest  是否需要连接测试服
     */
    public void init(Application context, int appId, boolean isTest) {
        // The test flags are written before InitManager.init runs, so the init code can read them;
        // when isTest is false nothing is reset, and values set by an earlier call stay in place.
        if (isTest) {
            Constants.c = true;
            Constants.a = "TEST";
        }
        InitManager.init(context);
        Constants.d = appId;
        loginPresenter = new LoginPresenter(context);
        MiLinkClientAdapter.getsInstance().initCallBack();
    }

    /**
     * 发送消息
     *
     * @param message
     */
    public void sendMessageAysnc(MessageModel message) {
        // A new sender replaces the field on each call, so the field only holds the most recent
        // sender.
        sendMessgeManager = new SendMessgeManager();
        sendMessgeManager.sendMessageAsync(message);
    }

    /**
     * 监听消息回调
     *
     * @param listener
     * @param roomId
     */
    public void registerMessageHandler(IPullMessageListener listener, String roomId) {
        // Stopping the previous manager first keeps at most one room pulling messages at a time;
        // the stopped instance is dropped when the field is replaced.
        unregisterMessageHandler();
        roomMessageManager = new RoomMessageManager(listener, roomId);
        roomMessageManager.start();
    }

    public void getLast10Barrage(IPullMessageListener listener, String roomId) {
        LastestMessagePresenter presenter = new LastestMessagePresenter();
        // A fresh presenter is made per call, and the listener is reached through
        // LastBarrageCallback.
        presenter.getLastestMessageRequest(roomId, new LastBarrageCallback(this, listener));
    }

    /**
     * 取消监听消息
     */
    public void unregisterMessageHandler() {
        // Safe to call before any registration; the field is not cleared, so stop may run again on
        // an already stopped manager.
        if (roomMessageManager != null) {
            roomMessageManager.stop();
        }
    }

    /**
     * 登录
     *
     * @param xiaomiToken
     * @param userId
     * @param securityKey
     */
    public void login(String xiaomiToken, int userId, int securityKey) {
        // Passes the app id stored by init; calling this before init fails because loginPresenter
        // is still null.
        loginPresenter.ssoLoginByAuthToken(userId, xiaomiToken, Constants.d, securityKey);
    }


    /**
     * enterLive请求
     *
     * @param roomId
     * @param token
     * @return
     */
    public LiveProto.EnterLiveRsp enterLive(long roomId, String token) {
        // The reply of syncRsp is cast to the expected response type; a reply of another type
        // throws ClassCastException here.
        return (LiveProto.EnterLiveRsp) new EnterLiveRequest(roomId, token).syncRsp();
    }

    /**
     * 离开直播间
     *
     * @param liveId
     * @param roomId
     */
    public LiveProto.LeaveLiveRsp leaveLive(long liveId, String roomId) {
        return (LiveProto.LeaveLiveRsp) new LeaveLiveRequest(liveId, roomId, 1).syncRsp();
    }

    /**
     * 获取主页的个人信息
     *
     * @param zuid
     * @param nickname
     * @return
     */
    public UserProto.GetHomepageResp getHomepageInfo(long zuid, boolean nickname) {
        return (UserProto.GetHomepageResp) new GetHomePageRequest(zuid, nickname).syncRsp();
    }
}
