/*
 * Checks three home utilities: time formatting and day comparison in the default time zone, the
 * member-status stream, and reading JSON from assets when the asset is absent.
 */
package com.xiaomi.youpin.tuishou.home.util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import io.reactivex.observers.TestObserver;
import stubserver.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(AppTestRunner.class)
public class HomeUtilTest {
    /**
     * The JVM-wide default zone is captured here so that tests which change it can have it
     * restored after each test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void timeUtilsComparesCalendarDaysInTheDefaultZone() {
        // UTC+8 moves the local day boundary to 16:00 UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        // Epoch 0 is formatted in the default zone, so it reads 08:00 on the first day.
        assertEquals("1970-01-01 08:00:00", TimeUtils.formatTime(0));
        // 15:59:59 and 16:00:00 UTC fall on the same UTC day but on different days in UTC+8. The
        // arguments are read as seconds, since in milliseconds both would be on the first day.
        assertFalse(TimeUtils.isSameDay(15 * 3600 + 3599, 16 * 3600));
    }

    @Test
    public void memberStatusStartsFalseAndDropsRepeats() {
        // Subscribing gets `false` at once as the starting status.
        TestObserver<Boolean> observer = MemberHolder.observeMemberStatus().test();
        MemberHolder.setMemberStatus(true);
        MemberHolder.setMemberStatus(true);
        MemberHolder.setMemberStatus(false);
        // The second `true` is not re-emitted, so only real changes reach observers.
        observer.assertValues(false, true, false);
    }

    @Test
    public void missingAssetLeavesEmptyJson() {
        // A missing asset returns an empty string rather than throwing.
        assertEquals("", LocalJsonResolutionUtils.readAssetFile(RuntimeEnvironment.getApplication(), "none.json"));
        // With no JSON to parse, `parseJson` returns null.
        assertNull(LocalJsonResolutionUtils.parseJson(Object.class));
    }
}
