/*
 * Writes a fully populated PluginInfo to a Parcel, reads it back through its CREATOR and checks
 * that every field survives the round trip.
 */
package com.xiaomi.prilatia.tuishou.plugin;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import stubserver.AppTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class PluginInfoTest {
    @Test
    public void parcelRoundTripKeepsEveryField() {
        PluginInfo info = new PluginInfo();
        info.pluginName = "shop";
        // 2 to the 33rd, 8589934592, does not fit in an int, so this value shows whether fileSize
        // is written as a long.
        info.fileSize = 1L << 33;
        info.versionName = "1.2";
        info.versionCode = 12;
        info.state = 3;
        info.updateTime = 99L;
        info.description = "d";
        info.tags = Arrays.asList("a", "b");

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinds before reading, because the write left the position at the end, where a read
        // would find nothing.
        parcel.setDataPosition(0);
        PluginInfo copy = PluginInfo.CREATOR.createFromParcel(parcel);

        assertEquals("shop", copy.pluginName);
        assertEquals(1L << 33, copy.fileSize);
        assertEquals("1.2", copy.versionName);
        assertEquals(12, copy.versionCode);
        assertEquals(3, copy.state);
        assertEquals(99L, copy.updateTime);
        assertEquals("d", copy.description);
        assertEquals(Arrays.asList("a", "b"), copy.tags);
    }
}
