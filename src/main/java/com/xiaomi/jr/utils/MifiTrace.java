/*
 * Wraps platform trace sections; each beginSection needs an endSection on the same thread.
 */
package com.xiaomi.jr.utils;

import android.os.Trace;

public class MifiTrace {
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
