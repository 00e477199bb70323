/*
 * Stand-in for the host's store API holder (com.xiaomi.youpin.youpin_common).
 */
package com.xiaomi.youpin.youpin_common;

public class StoreApiManager {
    private static final StoreApiManager INSTANCE = new StoreApiManager();

    private final StoreApiProvider provider = new StoreApiProvider();

    public static StoreApiManager a() {
        return INSTANCE;
    }

    public StoreApiProvider b() {
        return provider;
    }
}
