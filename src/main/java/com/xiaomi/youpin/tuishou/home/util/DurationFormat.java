package com.xiaomi.youpin.tuishou.home.util;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A duration as "HH:mm:ss"; hours go past 24 rather than wrap.
 */
public class DurationFormat {

    public static String format(long amount, TimeUnit unit) {
        long seconds = unit.toSeconds(amount);
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
