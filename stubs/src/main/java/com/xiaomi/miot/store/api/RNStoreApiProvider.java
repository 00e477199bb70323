/*
 * Stand-in for the store host's page provider (com.xiaomi.miot.store.api): told when a store page
 * is created (a), resumed (c), paused (d) and destroyed (b); keeps the current page.
 */
package com.xiaomi.miot.store.api;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class RNStoreApiProvider {
    private WeakReference<Activity> currentPage;

    public void a(WeakReference<Activity> page) {
        currentPage = page;
    }

    public void c(WeakReference<Activity> page) {
        currentPage = page;
    }

    public void d(WeakReference<Activity> page) {
    }

    public void b(WeakReference<Activity> page) {
        if (currentPage == page) {
            currentPage = null;
        }
    }
}
