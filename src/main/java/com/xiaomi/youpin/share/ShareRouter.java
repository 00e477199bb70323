/*
 * Starts one of three share screens with an explicit Intent that carries the share URL and,
 * depending on the screen, poster data, an optional bitmap, a blur flag and an app-share flag.
 * Each method adds FLAG_ACTIVITY_NEW_TASK when the given context is not an Activity, because
 * Android needs a new task to start an activity from such a context.
 */
package com.xiaomi.youpin.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.xiaomi.youpin.share.model.PosterData;
import com.xiaomi.youpin.share.ui.NewShareNormalActivity;
import com.xiaomi.youpin.share.ui.NewSharePosterActivity;
import com.xiaomi.youpin.share.ui.PosterShareActivity;

import javax.annotation.Nullable;

public class ShareRouter {

    public static void openSharePoster(Context context, @Nullable Bitmap bitmap, String shareUrl, PosterData posterData) {
        Intent intent = new Intent(context, NewSharePosterActivity.class);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("poster", posterData);
        // A null bitmap leaves the "bitmap" extra absent rather than set, so the receiving screen
        // has to handle a missing key.
        if (bitmap != null) {
            intent.putExtra("bitmap", bitmap);
        }
        intent.putExtra("needBlur", true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Unlike openSharePoster, this passes no bitmap and no needBlur extra.
     */
    public static void openPosterShare(Context context, String shareUrl, PosterData posterData) {
        Intent intent = new Intent(context, PosterShareActivity.class);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("poster", posterData);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openShareNormal(Context context, @Nullable Bitmap bitmap, String shareUrl, boolean isShareApp) {
        Intent intent = new Intent(context, NewShareNormalActivity.class);
        intent.putExtra("shareUrl", shareUrl);
        if (bitmap != null) {
            intent.putExtra("bitmap", bitmap);
        }
        intent.putExtra("needBlur", true);
        intent.putExtra("isShareApp", isShareApp);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
