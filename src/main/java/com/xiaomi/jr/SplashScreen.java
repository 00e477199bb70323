/*
 * Shows a full-window splash dialog and closes it only when three flags are all set: the minimum
 * timer has elapsed, login work has finished, and the ad has finished. A Handler drives the
 * timing. With no ad it posts a 1.5 s timer message and a 2 s force-done message; binding an ad
 * cancels both and schedules a timeout of the ad's own duration, which a skip or ad click ends
 * early. tryFinishSplash is the single exit gate and acts at most once; a FlowHost host then
 * dismisses the dialog when it is ready. On dismissal the splash opens any URL the ad chose, may
 * launch the guide, and tells MiFinanceActivity so it can load its dialog ad.
 */
package com.xiaomi.jr;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.xiaomi.jr.accounts.PostLoginTasks;
import com.xiaomi.jr.accounts.PostTaskCallback;
import com.xiaomi.jr.accounts.XiaomiAccountManager;
import com.xiaomi.jr.ad.AdManager;
import com.xiaomi.jr.databinding.SplashScreenBinding;
import com.xiaomi.jr.model.AdInfo;
import com.xiaomi.jr.security.SecurityHelper;
import com.xiaomi.jr.utils.DeepLinkUtils;
import com.xiaomi.jr.utils.DeeplinkPolicy;
import com.xiaomi.jr.utils.StatUtils;
import com.xiaomi.jr.utils.Utils;
import com.xiaomi.jr.utils.WebUtils;

public class SplashScreen extends DialogFragment {
    /**
     * One of the three flags isAllDone checks; markAdFinished or markAllDone sets it.
     */
    private boolean adFinished;
    /**
     * While true, tryFinishSplash waits even if all three flags are set; only onAdTimeout clears
     * it.
     */
    private boolean adShowing = false;
    /**
     * Set immediately when no account is logged in, otherwise after the post-login tasks complete.
     */
    private boolean loginDone;
    /**
     * URL chosen through the Presenter; onDismiss opens it once the splash is gone.
     */
    private String pendingUrl = null;
    /**
     * Makes tryFinishSplash cancel the timers and call closeSplash only once.
     */
    private boolean readyHandled = false;
    private String statTag = null;
    private boolean timerDone;

    /**
     * bindAd binds it into the layout. Both handlers end the ad at once, so a skip or ad click
     * closes the splash without waiting for the timeout.
     */
    public class Presenter
    {
        public void setPendingUrl(final String url) {
            // Stored before onAdTimeout so that onDismiss still finds it.
            pendingUrl = url;
            onAdTimeout();
        }

        public void onSkipClicked(final View v) {
            onAdTimeout();
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Log.d("TestPreload", "splash create");
        final SplashScreenBinding dataBinding =
                SplashScreenBinding.inflate(LayoutInflater.from(getActivity()));

        showSplashAd(dataBinding);

        final Dialog dialog =
                new Dialog(getActivity(), R.style.Mifi_Theme_Light_FloatingWindow);
        dialog.setContentView(dataBinding.getRoot());
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // The dialog can show after its activity has started finishing; then stats,
                // timers, the login check and the layout signal are all skipped.
                final Activity activity = getActivity();
                if (!Utils.isActivityAlive(activity)) {
                    return;
                }
                Log.d("TestPreload", "splash show");

                StatUtils.endTiming("boot_to_splash_v2");
                StatUtils.startTiming("splash_to_startpage_v2");

                StatUtils.recordPageView(activity,
                        getString(R.string.stat_category_splash),
                        "SplashActivity",
                        null,
                        statTag,
                        null);

                // Set timers only when no ad is shown
                if (!adShowing) {
                    // With no ad, the 1.5 s message sets timerDone and the 2 s message forces
                    // every flag. The intro image binds synchronously inside onCreateDialog, so on
                    // that path adShowing is already true and neither message is sent.
                    timerHandler.sendEmptyMessageDelayed(TICK_WHAT_TIMER_DONE, TIMER_PERIOD);
                    timerHandler.sendEmptyMessageDelayed(TICK_WHAT_FORCE_DONE, TIME_TO_FORCE_DONE);
                }

                checkAccountLogin();

                // NOTE Preload web pages after splash is showing
                if (activity instanceof MiFinanceActivity) {
                    ((MiFinanceActivity) activity).onLayoutReady();
                }
            }
        });

        return dialog;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // mark splash screen dismissed
        LaunchState.splashDismissed = true;

        // If the activity is gone, only the static flag is set before the base dismissal runs.
        if (!Utils.isActivityAlive(getActivity())) {
            super.onDismiss(dialog);
            return;
        }

        if (!TextUtils.isEmpty(pendingUrl)) {
            openPendingUrl(pendingUrl);
        }

        // The guide takes the place of the start page, so the splash-to-start-page timing is
        // cancelled rather than recorded.
        if (LaunchState.shouldShowGuide(AppContext.get())) {
            StatUtils.cancelTiming("splash_to_startpage_v2");
            DeepLinkUtils.launchActivity(getActivity(), GuideActivity.class);
        }

        SecurityHelper.getInstance().checkEnvironment(getActivity());

        // Starts MiFinanceActivity's dialog-ad load; other host activities get no callback.
        if (getActivity() instanceof MiFinanceActivity) {
            ((MiFinanceActivity) getActivity()).onSplashDismissed();
        }

        super.onDismiss(dialog);
    }

    private void checkAccountLogin() {
        XiaomiAccountManager accountManager = XiaomiAccountManager.getInstance();
        // With a logged-in account, loginDone waits for the post-login tasks; otherwise it is set
        // at once.
        if (accountManager.isLoggedIn()) {
            runPostLoginTasks();
        } else {
            loginDone = true;
            tryFinishSplash();
        }
    }

    /**
     * Without an ad, login work can keep the splash open until at most 2000 ms after it shows,
     * when every flag is forced.
     */
    private static final int TICK_WHAT_TIMER_DONE = 0x02;
    private static final int TICK_WHAT_FORCE_DONE = 0x03;
    private static final long TIME_TO_FORCE_DONE = 2000L;

    private static final int TICK_WHAT_AD_TIMEOUT = 0x01;
    private static final long TIMER_PERIOD = 1500L;

    /**
     * The callback returns false, so the Handler's default handleMessage also runs, and it does
     * nothing.
     */
    private final Handler timerHandler =
            new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(final Message msg) {
                    switch (msg.what) {
                        case TICK_WHAT_AD_TIMEOUT:
                            onAdTimeout();
                            break;
                        case TICK_WHAT_TIMER_DONE:
                            timerDone = true;
                            tryFinishSplash();
                            break;
                        case TICK_WHAT_FORCE_DONE:
                            markAllDone();
                            tryFinishSplash();
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });

    private void markAllDone() {
        timerDone = true;
        loginDone = true;
        adFinished = true;
    }

    private boolean isAllDone() {
        return timerDone && loginDone && adFinished;
    }

    private void runPostLoginTasks() {
        new PostLoginTasks().setCallback(new PostTaskCallback() {

            @Override
            public void onComplete() {
                loginDone = true;
                tryFinishSplash();
            }
        }).runTasks();
    }

    private void tryFinishSplash() {
        // Blocked while an ad is showing, even after force-done; for example, a force-done at 2 s
        // with adShowing true waits until onAdTimeout clears the flag.
        if (!isAllDone() || adShowing || readyHandled) {
            return;
        }

        readyHandled = true;
        // Clears every pending tick so no late message re-enters after closing.
        timerHandler.removeMessages(TICK_WHAT_AD_TIMEOUT);
        timerHandler.removeMessages(TICK_WHAT_TIMER_DONE);
        timerHandler.removeMessages(TICK_WHAT_FORCE_DONE);

        closeSplash();
    }

    private void showSplashAd(final SplashScreenBinding dataBinding) {
        StatUtils.startTiming("splash_ad");
        // The intro path binds a bundled image for 3000 ms (twice TIMER_PERIOD); otherwise a
        // loaded ad's image path gets the miuifile prefix.
        if(LaunchState.shouldShowIntro(getActivity())) {
            // show the built-in intro image
            AdInfo ad = new AdInfo();
            ad.setImageUri("mifi.resource://image/splash_intro");
            ad.setDuration(TIMER_PERIOD * 2);

            bindAd(dataBinding, ad);
        } else {
            // load the splash ad
            AdManager.loadSplashAd(new AdManager.AdCallback() {
                @Override
                public void onAdLoaded(AdInfo ad) {
                    // A null ad leaves the plain timers to end the splash.
                    if (ad != null) {
                        ad.setImageUri("miuifile://" + ad.getImage());

                        bindAd(dataBinding, ad);
                    }
                }
            });
        }
        StartupTasks.runOnSplash(AppContext.get());
        // splash_ad timing ends when this method returns, whether or not the ad callback has run
        // yet.
        StatUtils.endTiming("splash_ad");
    }

    private void bindAd(final SplashScreenBinding dataBinding, final AdInfo ad) {
        if (!Utils.isActivityAlive(getActivity())) {
            return;
        }

        dataBinding.setAd(ad);
        dataBinding.setPresenter(new Presenter());
        // Replaces the fixed timers with the ad's own duration; when that timeout fires, it marks
        // everything done.
        adShowing = true;
        timerHandler.removeMessages(TICK_WHAT_FORCE_DONE);
        timerHandler.removeMessages(TICK_WHAT_TIMER_DONE);
        timerHandler.sendEmptyMessageDelayed(TICK_WHAT_AD_TIMEOUT, ad.getDuration());
    }

    private void onAdTimeout() {
        // Forces all three flags so that only adShowing could still block closing, and that flag
        // is cleared right after.
        markAllDone();
        timerHandler.removeMessages(TICK_WHAT_AD_TIMEOUT);
        adShowing = false;
        tryFinishSplash();
    }

    /**
     * open ad url no matter it starts with deeplink or normal url
     * @param url ad url
     */
    private void openPendingUrl(String url) {
        // Deep links start their parsed intent directly; other URLs need a non-empty from value or
        // are dropped.
        if (WebUtils.isDeeplink(url)) {
            DeeplinkPolicy.startFromActivity(getActivity(), WebUtils.parseIntent(
                    url));
        } else {
            // if url is not deeplink open it as a web page
            String from = WebUtils.getFrom(getActivity(), url);
            if (TextUtils.isEmpty(from)) {
                return;
            }

            // open urls with a system scheme directly
            if (WebUtils.isExternalScheme(url)) {
                DeepLinkUtils.openUrl(getActivity(), url);
                return;
            }

            // open normal url
            Intent intent = DeeplinkPolicy.buildIntent(null, url);
            intent.putExtra("from", from);
            intent.putExtra("isStartPointOrEndPoint", true);
            intent.setClass(getActivity(), LinkableActivity.class);
            DeeplinkPolicy.startFromActivity(getActivity(), intent);
        }
    }

    /**
     * Sets only the ad flag, so closing still waits for the timer and for login.
     */
    public void markAdFinished() {
        adFinished = true;
        tryFinishSplash();
    }

    private void closeSplash() {
        Log.d("TestPreload", "splash close");
        StatUtils.markTiming("splash_to_startpage_v2");

        final Activity activity = getActivity();
        if (!Utils.isActivityAlive(activity)) {
            return;
        }

        // Dismissal waits until the FlowHost reports it is ready; this method dismisses only
        // FlowHost hosts.
        if (activity instanceof FlowHost) {
            ((FlowHost) activity).runWhenReady(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the runnable may run after the activity has died;
                    // dismissAllowingStateLoss lets the dismissal proceed even after state has
                    // been saved.
                    if (Utils.isActivityAlive(getActivity())) {
                        dismissAllowingStateLoss();
                    }
                }
            });
        }
    }
}
