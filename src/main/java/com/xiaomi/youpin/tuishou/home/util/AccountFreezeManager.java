package com.xiaomi.youpin.tuishou.home.util;

import android.content.Context;
import android.view.View;

import com.xiaomi.youpin.tuishou.home.service.HomeService;
import com.xiaomi.youpin.tuishou.service.pojo.ResponseWrapper;
import com.xiaomi.youpin.tuishou.service.util.ExceptionConsumers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Asks the server whether the signed-in account is frozen; a frozen account gets a layer over the
 * home screen.
 */
public class AccountFreezeManager {
    private static final String TAG = "AccountFreezeManager";

    private final BehaviorSubject<Boolean> frozen = BehaviorSubject.create();

    /** The context is the caller's; the check needs none. */
    public AccountFreezeManager(Context context) {
    }

    public Disposable check() {
        return HomeService.getInstance().accountFrozen()
                .subscribeOn(Schedulers.io())
                .map(ResponseWrapper::getResult)
                .subscribe(frozen::onNext, ExceptionConsumers.log(TAG));
    }

    public Disposable bindLayer(View layer) {
        return frozen.observeOn(AndroidSchedulers.mainThread())
                .subscribe(isFrozen -> layer.setVisibility(isFrozen ? View.VISIBLE : View.GONE));
    }
}
