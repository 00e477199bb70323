/*
 * Starts the launcher screen and checks that it runs under PrilaTiaApplication, shows one selected
 * tab with the expected home title, and has placed HomeFragmentOld under the tag of tab 0.
 */
package com.xiaomi.youpin.tuishou;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.youpin.tuishou.home.HomeFragmentOld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherOpensOnTheHomeTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper so the tab fragment transaction is committed before the fragment
        // is looked up by tag.
        shadowOf(getMainLooper()).idle();

        assertTrue(RuntimeEnvironment.getApplication() instanceof PrilaTiaApplication);
        LinearLayout indicator = activity.findViewById(R.id.indicator);
        assertEquals(1, indicator.getChildCount());
        View tab = indicator.getChildAt(0);
        assertTrue(tab.isSelected());
        assertEquals("首页", ((TextView) tab.findViewById(R.id.title)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab_fragment_0") instanceof HomeFragmentOld);
    }
}
