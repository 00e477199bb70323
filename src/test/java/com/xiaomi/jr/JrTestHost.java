package com.xiaomi.jr;

import android.content.SyncAdapterType;
import android.os.Looper;

import org.robolectric.shadows.ShadowContentResolver;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the finance tests share: waiting for answers from other threads, and a device's sync settings. */
public final class JrTestHost {
    /** Runs the main looper until the condition holds; at most 5 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** A device lists its sync adapters (none here); Robolectric answers null until told. */
    public static void syncSettings() {
        ShadowContentResolver.setSyncAdapterTypes(new SyncAdapterType[0]);
    }
}
