/*
 * Checks how the single-task live store screen chooses its page from the incoming URL. The URL may
 * arrive as the intent's data or as a url extra. A new intent with a different URL replaces the
 * page fragment, while one that differs only in the letter case of the scheme keeps it. The page
 * fragment's root view is a TextView holding the URL it was opened with, which is how the tests
 * read what is shown. Finishing the screen is expected to set the slide-out-right exit animation.
 */
package com.xiaomi.miot.store.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.xiaomi.miot.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MiotStoreLiveSingleTaskMainActivityTest {
    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    private static Fragment page(MiotStoreLiveSingleTaskMainActivity activity) {
        // Idles the main looper first so that pending fragment transactions are committed before
        // the container is read; otherwise the previous fragment may still be found.
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String shownUrl(Fragment page) {
        return ((TextView) page.getView()).getText().toString();
    }

    @Test
    public void opensThePageForTheUrlAndSwitchesOnANewOne() {
        ActivityController<MiotStoreLiveSingleTaskMainActivity> controller =
                Robolectric.buildActivity(MiotStoreLiveSingleTaskMainActivity.class, view("http://store.test/live?id=7")).setup();
        Fragment first = page(controller.get());
        assertEquals("http://store.test/live?id=7", shownUrl(first));

        controller.newIntent(view("http://store.test/live?id=8"));
        Fragment second = page(controller.get());
        // A different URL must produce a new fragment instance, not an update of the old one.
        assertNotSame(first, second);
        assertEquals("http://store.test/live?id=8", shownUrl(second));

        controller.newIntent(view("HTTP://store.test/live?id=8"));
        // The same path and query with an upper-case scheme counts as the same URL, so the
        // existing fragment stays.
        assertSame(second, page(controller.get()));
    }

    @Test
    public void aUrlExtraIsHonouredOnTheFirstStart() {
        // No data URI here; the URL is carried only in the url extra.
        Intent intent = new Intent().putExtra("url", "http://store.test/live?id=9");
        MiotStoreLiveSingleTaskMainActivity activity =
                Robolectric.buildActivity(MiotStoreLiveSingleTaskMainActivity.class, intent).setup().get();
        assertEquals("http://store.test/live?id=9", shownUrl(page(activity)));
    }

    @Test
    public void closesWithTheSlideAnimation() {
        MiotStoreLiveSingleTaskMainActivity activity =
                Robolectric.buildActivity(MiotStoreLiveSingleTaskMainActivity.class).setup().get();
        activity.finish();
        assertEquals(R.anim.activity_slide_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
