/*
 * Tests two small utilities. TimeUtils takes times in seconds and formats or compares them in the
 * default time zone. PreferenceUtils reads from the shared_pref file and caches each key's value
 * after the first read. The default zone is saved when the test instance is created and restored
 * after each test, because the time test switches it to UTC.
 */
package com.xiaomi.prilatia.share.util;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import stubserver.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class PrilatiaShareUtilTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void timeUtilsFormatSecondsAndCompareDays() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // 86399 seconds is one second before the first midnight in UTC, so the hour is 23 and the
        // second is 59.
        assertEquals("1970-01-01 23:59:59", TimeUtils.formatTime(86399));
        assertEquals(23, TimeUtils.getHour(86399));
        assertEquals(59, TimeUtils.getSecond(86399));
        assertTrue(TimeUtils.isSameDay(0, 86399));
        // 86400 is exactly the next midnight, so it falls on the next day.
        assertFalse(TimeUtils.isSameDay(86399, 86400));
    }

    @Test
    public void preferenceReadByTheDefaultsTypeAndCachedPerKey() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("shared_pref", Context.MODE_PRIVATE).edit().putInt("count", 7).commit();
        PreferenceUtils utils = new PreferenceUtils();
        assertEquals(7, utils.getPreference(context, "count", 0));

        context.getSharedPreferences("shared_pref", Context.MODE_PRIVATE).edit().putInt("count", 8).commit();
        // The stored value is now 8, but the second read still returns the cached 7.
        assertEquals(7, utils.getPreference(context, "count", 0));
        // A missing key returns the default, and the default's type decides which getter is used,
        // here the one for a String.
        assertEquals("none", utils.getPreference(context, "missing", "none"));
    }
}
