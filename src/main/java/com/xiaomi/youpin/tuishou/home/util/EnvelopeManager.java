/*
 * Fetches a letter string from HomeService on an io thread, retrying on failure, and handles the
 * result on the main thread. A non-empty letter is shown in a LetterDialog; an empty letter or a
 * failed fetch calls the registered callback's onEnvelopeUnavailable. Callers set the callback,
 * call fetchEnvelope, and call release when the screen goes away.
 */
package com.xiaomi.youpin.tuishou.home.util;

import android.app.Activity;
import android.text.TextUtils;

import com.xiaomi.youpin.log.LogUtils;
import com.xiaomi.youpin.tuishou.home.page.view.letter.LetterDialog;
import com.xiaomi.youpin.tuishou.home.service.HomeService;
import com.xiaomi.youpin.tuishou.service.pojo.ResponseWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import top.srsea.lever.rx.DisposeBag;

/**
 * 感谢信功能
 */
public class EnvelopeManager {

    private Activity activity;

    private LetterDialog letterDialog;
    /**
     * Holds at most one live fetch, since fetchEnvelope releases it before adding a new one.
     */
    private DisposeBag disposeBag = new DisposeBag();

    private EnvelopeManagerCallBack callBack;

    public EnvelopeManager(Activity activity ) {
        this.activity = activity;
    }

    /**
     * True after any successful fetch, even one that returns an empty letter; false after a
     * failure.
     */
    private boolean envelopeReceived;
    private static final String TAG = "EnvelopeManager";
    public void fetchEnvelope() {
        disposeBag.release();
        // retry(3) resubscribes up to three more times, so the error consumer runs only after four
        // failed attempts. The callback must be set before a fetch ends empty or fails.
        Disposable disposable = HomeService.getInstance().thanksLetter()
                .map(ResponseWrapper::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3)
                .subscribe(letter -> {
                    envelopeReceived = true;
                    LogUtils.i(TAG,"感谢信" + letter);
                    if (!TextUtils.isEmpty(letter)) {
                        letterDialog = new LetterDialog(activity, activity, letter);
                        letterDialog.show();
                    } else {
                        callBack.onEnvelopeUnavailable();
                    }
                }, throwable -> {
                    envelopeReceived = false;
                    LogUtils.i(TAG,"感谢信错误" + throwable.toString());
                    callBack.onEnvelopeUnavailable();
                });
        disposeBag.add(disposable);
    }

    /**
     * Drops the pending fetch, so nothing reaches a screen that is gone.
     */
    public void release() {
        disposeBag.release();
    }


    public void setCallBack(EnvelopeManagerCallBack callBack) {
        this.callBack = callBack;
    }

    public interface EnvelopeManagerCallBack {
        void onEnvelopeUnavailable();
        void onDismiss();
    }
}
