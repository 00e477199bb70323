/*
 * Watches the MediaStore image collections and turns each fresh screenshot into a local broadcast
 * that carries its file path. startListening records a start time and registers one observer per
 * collection on a main-looper handler. On each change, the observer queries the newest image and
 * passes it through a chain of filters. A path that passes is broadcast and remembered in a
 * bounded list, so repeated notifications for the same file fire once. stopListening unregisters
 * both observers, forgets the remembered paths and drops the context; it does nothing unless
 * startListening has stored a context first.
 */
package com.xiaomi.youpin.tuishou.screenshot;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotDetector {

    /**
     * Action and extra key shared with receivers; the extra holds the absolute path read from the
     * DATA column.
     */
    public static final String ACTION_SCREENSHOT_DETECTED = "screenshot_detected_action";
    public static final String EXTRA_FILENAME = "screenshot_detected_filename";

    /**
     * Matched as substrings against the lowercased path, so the Latin entries match whatever the
     * case in the file name.
     */
    private static final String[] SCREENSHOT_KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap",
            "截屏", "截图"
    };

    /**
     * The JVM initialises this holder class once, on the first getInstance call, which creates the
     * single instance lazily.
     */
    private static class ScreenshotDetectorInstanceHolder {
        static final ScreenshotDetector INSTANCE = new ScreenshotDetector();
    }

    private ScreenshotDetector() {
    }

    public static ScreenshotDetector getInstance() {
        return ScreenshotDetectorInstanceHolder.INSTANCE;
    }

    private class MediaContentObserver extends ContentObserver {

        private Uri watchedUri;

        public MediaContentObserver(Uri uri, Handler handler) {
            super(handler);
            this.watchedUri = uri;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            if (watchedUri == null) {
                return;
            }
            // Ignores notifications for URIs outside the watched collection; the query below uses
            // the notified URI, which may name one item or the whole collection.
            if (!uri.toString().startsWith(watchedUri.toString())) {
                return;
            }

            Cursor cursor = null;
            try {
                // Sorted newest-modified first, so moveToFirst picks the latest image when the URI
                // names the whole collection.
                cursor = context.getContentResolver().query(
                        uri,
                        PROJECTION,
                        null,
                        null,
                        MediaStore.Images.Media.DATE_MODIFIED + " desc"
                );

                if (cursor == null) {
                    return;
                }

                if (cursor.moveToFirst()) {
                    String filepath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                    int imgWidth = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                    int imgHeight = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                    // A row is broadcast only if its path was not reported before, it was taken
                    // between startListening and ten seconds ago, and its path contains a keyword.
                    if (isNotRecent(filepath) && isWithinWindow(dateTaken)
                            && isSizeAcceptable(imgWidth, imgHeight)
                            && containsKeyword(filepath)) {
                        recordAndBroadcast(filepath);
                    }
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    private MediaContentObserver externalObserver;
    private MediaContentObserver internalObserver;

    private boolean isNotRecent(String path) {
        return !recentPaths.contains(path);
    }

    /**
     * Example: with startListening at time S, a row taken at S minus 1 s is rejected, one taken 11
     * s ago is rejected even if after S, and one taken 5 s ago after S passes.
     */
    private boolean isWithinWindow(long dateTaken) {
        if (dateTaken < startTime) {
            return false;
        }
        long timeSpan = System.currentTimeMillis() - dateTaken;
        if (timeSpan > 10 * 1000) {
            return false;
        }
        return true;
    }

    private boolean isSizeAcceptable(int width, int height) {
        return true;
    }

    private boolean containsKeyword(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        String lowerPath = path.toLowerCase();
        for (String keyword : SCREENSHOT_KEYWORDS) {
            if (lowerPath.contains(keyword)) {
                return true;
            }
        }
        // 不包含关键字时返回false
        return false;
    }

    /**
     * Broadcasts first, then records. Once the list exceeds 30 entries the 15 oldest are dropped,
     * so 31 entries become 16 and the list never holds more than 31.
     */
    private void recordAndBroadcast(String path) {
        Intent intent = new Intent(ACTION_SCREENSHOT_DETECTED);
        intent.putExtra(EXTRA_FILENAME, path);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        recentPaths.add(path);
        if (recentPaths.size() > 30) {
            for (int i = 0; i < 15; i++) {
                if (recentPaths.size() > 0) {
                    recentPaths.remove(0);
                }
            }
        }
    }

    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
    };

    /**
     * Reported paths in insertion order, oldest first; appended from onChange, which runs through
     * handler on the main looper.
     */
    private List<String> recentPaths = new ArrayList<>();
    /**
     * Lower bound for DATE_TAKEN, reset on every startListening call so images taken earlier are
     * ignored.
     */
    private long startTime;
    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A null context is ignored. Calling again refreshes context and startTime; each observer is
     * created once and reused until stopListening nulls it.
     */
    public void startListening(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
        startTime = System.currentTimeMillis();

        if (this.externalObserver == null) {
            this.externalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.handler);
        }
        this.context.getContentResolver()
                .registerContentObserver(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        false,
                        externalObserver
                );

        if (this.internalObserver == null) {
            this.internalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, this.handler);
        }
        this.context.getContentResolver()
                .registerContentObserver(
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                        false,
                        internalObserver
                );
    }

    /**
     * Clearing recentPaths lets a later session report the same files again; nulling the observers
     * makes the next startListening build new ones.
     */
    public void stopListening() {
        if (context == null) {
            return;
        }

        this.recentPaths.clear();
        if (this.externalObserver != null) {
            context.getContentResolver().unregisterContentObserver(this.externalObserver);
            this.externalObserver = null;
        }

        if (this.internalObserver != null) {
            context.getContentResolver().unregisterContentObserver(this.internalObserver);
            this.internalObserver = null;
        }
        context = null;
    }
}
