/*
 * Lists the services needing account cookies: one, named "mifi", at the current server base URL.
 */
package com.xiaomi.jr.accounts;

import com.xiaomi.jr.api.ApiFactory;

import java.util.Collections;
import java.util.List;

public class XiaomiServices {
    public static List<XiaomiService> getAll() {
        return Collections.singletonList(new XiaomiService("mifi", ApiFactory.getBaseUrl()));
    }
}
