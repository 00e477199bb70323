/*
 * Stand-in for the host's store API provider (com.xiaomi.youpin.youpin_common): c() names the host
 * app the store runs in, here this app itself.
 */
package com.xiaomi.youpin.youpin_common;

import top.srsea.lever.Lever;

public class StoreApiProvider {
    public String c() {
        return Lever.getContext().getPackageName();
    }
}
