/*
 * Holds one app-wide provider, created on the first getProvider call; the method is synchronized
 * so that concurrent first calls share a single instance.
 */
package com.xiaomi.miot.store.common;

import com.xiaomi.miot.store.api.RNStoreApiProvider;

/**
 * The app's holder of the store host's page provider.
 */
public class RNAppStoreApiManager {
    private static final RNAppStoreApiManager INSTANCE = new RNAppStoreApiManager();

    private RNStoreApiProvider provider;

    public static RNAppStoreApiManager getInstance() {
        return INSTANCE;
    }

    public synchronized RNStoreApiProvider getProvider() {
        if (provider == null) {
            provider = new RNStoreApiProvider();
        }
        return provider;
    }
}
