/*
 * Plays the splash exit: one second after the call, on the main looper, it scales the main
 * container to 0.75, moves it down and fades the background out, all together over 700 ms. A
 * parallel ValueAnimator counting from 700 down to 0 fires the optional callback once, when the
 * value reaches 300 or below, so the caller can act before the set ends.
 */
package com.xiaomi.youpin.tuishou.splash;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.xiaomi.youpin.common.util.ConvertUtils;

public class SplashAnimationManager {

    private final static int START_DELAY_MS = 1000;
    private final static int ANIMATOR_DURATION_MS = 700;
    private final static int SET_DURATION_MS = 700;
    private final static int CALLBACK_THRESHOLD_MS = 300;
    private final static float TARGET_SCALE = 0.75f;

    public static interface OnAnimation1FinishCallback {
        public void onAnimation1Finish();
    }

    public static void playSplashAnimation(Activity activity, int containerHeight, View mainContainer, View background, OnAnimation1FinishCallback callback) {
        AnimatorSet set;
        // A one-element array is needed because the anonymous listener can only capture
        // effectively final locals, yet it must flip this flag to keep the callback to a single
        // call.
        final boolean[] animation1Finished = {false};
        ValueAnimator valueAnimator = ValueAnimator.ofInt(ANIMATOR_DURATION_MS, 0);
        // 剩余时间降到阈值时只回调一次
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if ((int) animation.getAnimatedValue() <= CALLBACK_THRESHOLD_MS && callback != null && !animation1Finished[0]) {
                    callback.onAnimation1Finish();
                    animation1Finished[0] = true;
                }
            }
        });
        set = new AnimatorSet();
        // splash 缩放比例，缩小到屏幕0.75
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mainContainer, "scaleX", 1f, TARGET_SCALE);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mainContainer, "scaleY", 1f, TARGET_SCALE);
        // 竖向偏移量, 整体下移屏幕1/2，整体拉上来10dp
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mainContainer, "translationY", 0, containerHeight / 2 - ConvertUtils.dp2px(10));
        // 透明度 1-0
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(background, "alpha", 1f, 0f);
        set.play(animator1).with(animator2).with(animator3).with(animator4).with(valueAnimator);
        // This duration is applied to every child, including the ValueAnimator, so its 700-to-0
        // value spans the same 700 ms; its default easing means that value only approximates the
        // time left.
        set.setDuration(SET_DURATION_MS);
        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                set.start();
            }
        }, START_DELAY_MS);
    }
}
