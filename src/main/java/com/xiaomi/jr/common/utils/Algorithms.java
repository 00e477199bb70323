/*
 * Registers callbacks in a list of weak references, without duplicates.
 */
package com.xiaomi.jr.common.utils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class Algorithms {
    /** Adds a weakly held callback once, dropping the ones already collected. */
    public static <T> void addCallback(List<WeakReference<T>> list, T callback) {
        Iterator<WeakReference<T>> iterator = list.iterator();
        while (iterator.hasNext()) {
            T held = iterator.next().get();
            if (held == null) {
                iterator.remove();
            } else if (held == callback) {
                return;
            }
        }
        list.add(new WeakReference<>(callback));
    }
}
