/*
 * Receives the detector's local broadcasts and, while registered, turns each screenshot into a
 * shareable image with a QR code, then opens the share screen for it. register and unregister
 * switch isRegistered and the LocalBroadcastManager subscription together. Composition and the
 * file write run on an AsyncTask, and the resulting path comes back on the main thread to start
 * PictureShareActivity.
 */
package com.xiaomi.youpin.tuishou.screenshot;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.xiaomi.youpin.tuishou.R;
import com.xiaomi.youpin.tuishou.PrilaTiaApplication;
import com.xiaomi.youpin.tuishou.shop.PictureShareActivity;

public class ScreenshotReceiver {

    /**
     * Mirrors the subscription state; onScreenshotDetected returns before any work while it is
     * false.
     */
    boolean isRegistered = false;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), ScreenshotDetector.ACTION_SCREENSHOT_DETECTED)) {
                onScreenshotDetected(intent);
            }
        }
    };

    private static class ScreenshotReceiverInstanceHolder {
        private static final ScreenshotReceiver INSTANCE = new ScreenshotReceiver();
    }

    private ScreenshotReceiver() {
    }

    public static ScreenshotReceiver getInstance() {
        return ScreenshotReceiverInstanceHolder.INSTANCE;
    }

    @SuppressLint("StaticFieldLeak")
    private void onScreenshotDetected(Intent intent) {
        // The check below is case-sensitive, stricter than the detector's lowercase keyword match,
        // so a path naming only a lowercase "screenshot" stops here.
        final String filename = intent.getStringExtra(ScreenshotDetector.EXTRA_FILENAME);
        // 判断名称中是否含有Screenshot，如果不包含则return
        if (TextUtils.isEmpty(filename) || !filename.contains("Screenshot")) {
            return;
        }
        //当应用截图关闭，即isRegistered为false，不继续执行截图操作
        if (!isRegistered) return;
        // composeShareImage may sleep and retry, up to four decodes one second apart with a count
        // of 3, so this runs off the main thread, and onPostExecute starts the activity back on
        // the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // 生成二维码，加到截屏图片上面
                Bitmap bitmap = ScreenshotUtils.composeShareImage(PrilaTiaApplication.getAppContext(),
                        filename, R.drawable.screenshot_share_2dcode, 3);
                String path = ScreenshotUtils.buildCacheFilePath(PrilaTiaApplication.getAppContext(), "screenshotqr", ".jpeg");
                // saveBitmap fails on a null bitmap or a null path (no external cache), so success
                // means the JPEG is on disk; the bitmap is recycled whether it was written or
                // abandoned.
                if (ScreenshotUtils.saveBitmap(path, bitmap)) {
                    bitmap.recycle();
                    return path;
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String filePath) {
                sharePicture(filePath);
            }

            protected void sharePicture(String filePath) {
                if (!TextUtils.isEmpty(filePath)) {
                    Intent intent = new Intent(PrilaTiaApplication.getAppContext(), PictureShareActivity.class);
                    // Needed because the application context, not an activity, starts the
                    // activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("SharePicFile", filePath);
                    PrilaTiaApplication.getAppContext().startActivity(intent);
                }
            }
        }.execute();
    }

    public void register() {
        isRegistered = true;
        LocalBroadcastManager.getInstance(PrilaTiaApplication.getAppContext()).registerReceiver(receiver, new IntentFilter(ScreenshotDetector.ACTION_SCREENSHOT_DETECTED));
    }

    public void unregister() {
        isRegistered = false;
        LocalBroadcastManager.getInstance(PrilaTiaApplication.getAppContext()).unregisterReceiver(receiver);
    }
}
