/*
 * Stand-in of the ad service: no ad service runs here, so no splash ad and no dialog ad is ever delivered.
 */
package com.xiaomi.jr.ad;

import com.xiaomi.jr.model.AdInfo;

public class AdManager {
    public static final String IMAGE_SPEC = "w1080";

    public interface AdCallback {
        void onAdLoaded(AdInfo ad);
    }

    public static void loadSplashAd(AdCallback callback) {
        callback.onAdLoaded(null);
    }

    public static void loadDialogAd(AdCallback callback) {
        callback.onAdLoaded(null);
    }
}
