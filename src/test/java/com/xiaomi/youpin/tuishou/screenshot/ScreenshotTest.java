/*
 * Exercises screenshot handling end to end. A fake media provider supplies the newest image, and
 * `ScreenshotDetector` watches for media changes and broadcasts new screenshot paths.
 * `ScreenshotReceiver` opens the picture share for those paths. `ScreenshotUtils` builds the share
 * image by cropping the status bar, adding a QR band for the current page and caching the result.
 * Setup registers the provider and exactly one receiver; teardown stops listening, unregisters the
 * receiver and clears the current page.
 */
package com.xiaomi.youpin.tuishou.screenshot;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;

import com.xiaomi.youpin.tuishou.R;
import com.xiaomi.youpin.tuishou.shop.PictureShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import stubserver.AppTestRunner;
import testutil.Waits;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ScreenshotTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The media store: one row, the newest image. */
    public static class FakeMedia extends ContentProvider {
        /**
         * The fields are static because the provider instance is created by the framework, while
         * the test sets the row.
         */
        static String path;
        static long taken;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row's size is fixed at 1080 by 1920, independent of the file written to disk.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT});
            cursor.addRow(new Object[]{path, taken, 1080, 1920});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void oneReceiver() {
        // Registered under the "media" authority, so queries for the media store's image URI reach
        // this provider.
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        // Unregistering first makes the registration idempotent, so a receiver left over from
        // another test cannot fire twice.
        ScreenshotReceiver.getInstance().unregister();
        ScreenshotReceiver.getInstance().register();
    }

    @After
    public void stop() {
        ScreenshotDetector.getInstance().stopListening();
        ScreenshotReceiver.getInstance().unregister();
        CurrentPage.setUrl("");
    }

    /**
     * Writes a blank PNG of the given size into the cache directory, creating any subfolder named
     * in `name`, and returns its path.
     */
    private String screenshot(String name, int width, int height) throws Exception {
        File file = new File(app.getCacheDir(), name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /**
     * Sets the newest image, then notifies the image URI so the detector re-queries. Idling runs
     * its callbacks on the main looper.
     */
    private void newImage(String path, long taken) {
        FakeMedia.path = path;
        FakeMedia.taken = taken;
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The platform status bar height in pixels, which the composed picture crops.
     */
    private int titleHeight() {
        int id = app.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return app.getResources().getDimensionPixelSize(id);
    }

    @Test
    public void newScreenshotOpensThePictureShare() throws Exception {
        // The name contains "Screenshot" and the image is taken now, so it counts as a new
        // screenshot.
        newImage(screenshot("Screenshots/Screenshot_1.png", 540, 960), System.currentTimeMillis());
        // Processing completes off the test thread, so the test polls until an activity has been
        // started.
        Waits.until("the picture share", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PictureShareActivity.class.getName(), intent.getComponent().getClassName());
        String file = intent.getStringExtra("SharePicFile");
        // The composed picture is written out as a JPEG file before the share screen opens.
        assertTrue(file.endsWith(".jpeg"));
        assertTrue(new File(file).exists());
    }

    @Test
    public void onlyNewRecentScreenshotsCountAndOnce() {
        List<String> detected = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                detected.add(intent.getStringExtra(ScreenshotDetector.EXTRA_FILENAME));
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver,
                new IntentFilter(ScreenshotDetector.ACTION_SCREENSHOT_DETECTED));
        String shot = "/sdcard/Pictures/screen_shot_2.png";
        long before = System.currentTimeMillis();
        // An image eleven seconds old is not treated as recent, so it is ignored.
        newImage(shot, before - 11000);
        // A recent image whose path lacks a screenshot marker is ignored.
        newImage("/sdcard/Pictures/photo_2.png", before);
        ScreenshotDetector.getInstance().stopListening();
        // Restarting makes the start time later than `before`.
        ScreenshotDetector.getInstance().startListening(app);
        // An image taken one millisecond before `before`, and so before listening restarted, is
        // ignored even though it is recent.
        newImage(shot, before - 1);
        assertTrue(detected.isEmpty());

        newImage(shot, System.currentTimeMillis());
        // The same path reported again is not broadcast a second time.
        newImage(shot, System.currentTimeMillis());
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        assertEquals(Arrays.asList(shot), detected);
        // the receiver takes only names with "Screenshot"
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Decodes the QR band without density scaling, so its pixels match the drawable's native size.
     */
    private Bitmap band() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(app.getResources(), R.drawable.screenshot_share_2dcode, options);
    }

    @Test
    public void composedPictureDropsTheStatusBarAndAddsTheBandAtItsWidth() throws Exception {
        // The source is 540 by 960, and the band is added for that width.
        Bitmap composed = ScreenshotUtils.composeShareImage(app, screenshot("Screenshot_3.png", 540, 960),
                R.drawable.screenshot_share_2dcode, 0);
        assertEquals(540, composed.getWidth());
        // The height loses half the status-bar height and gains 210 pixels of band.
        assertEquals(960 - titleHeight() / 2 + 210, composed.getHeight());
        CurrentPage.setUrl("");
        // With no current page there is nothing to encode, so no band is produced.
        assertNull(ScreenshotUtils.addQrCode(band()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bandCarriesTheQrCodeOfTheCurrentPage() {
        CurrentPage.setUrl("http://share.test/home");
        Bitmap withCode = ScreenshotUtils.addQrCode(band());
        Set<Integer> colours = new HashSet<>();
        // Samples a 283 by 283 pixel area where the code is drawn.
        for (int x = 175; x < 458; x++) {
            for (int y = 86; y < 369; y++) {
                colours.add(withCode.getPixel(x, y));
            }
        }
        // The area must hold only the code's dark colour and white, showing that the code covers
        // it fully.
        assertEquals(new HashSet<>(Arrays.asList(0xff835f3f, 0xffffffff)), colours);
    }

    @Test
    public void cacheFileIsNamedByTimeAndNothingIsSavedWithoutAPicture() {
        String path = ScreenshotUtils.buildCacheFilePath(app, "screenshotqr", ".jpeg");
        // The name is the prefix, a four-digit field and five two-digit fields, joined by
        // underscores.
        assertTrue(new File(path).getName().matches("screenshotqr_\\d{4}(_\\d{2}){5}\\.jpeg"));
        // A null bitmap is reported as a failed save.
        assertFalse(ScreenshotUtils.saveBitmap(path, null));
    }
}
