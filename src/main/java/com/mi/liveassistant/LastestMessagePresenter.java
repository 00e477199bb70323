/*
 * Requests the latest messages of a room asynchronously: a LastestMessageOnSubscribe built from
 * the room id produces the result, the chain is bound to the presenter's DESTROY event, and a
 * LastestMessageSubscriber hands the outcome to the caller's callback.
 */
package com.mi.liveassistant;

import com.base.presenter.RxLifeCyclePresenter;
import com.evteria.live.proto.LiveMessageProto;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LastestMessagePresenter extends RxLifeCyclePresenter {

    public interface GetLastestMessageCallback {
        void success(List<LiveMessageProto.Message> messages);

        void failed(Throwable throwable);
    }

    /**
     * Binding until DESTROY ties the request to this presenter's lifecycle, so a destroyed
     * presenter stops delivering to the callback.
     */
    public void getLastestMessageRequest(String roomId, final GetLastestMessageCallback callback) {
        Observable.a(new LastestMessageOnSubscribe(this, roomId))
                .a(bindUntilEvent(PresenterEvent.DESTROY))
                .a(AndroidSchedulers.a())
                .d(Schedulers.e())
                .b(new LastestMessageSubscriber(this, callback));
    }

}
