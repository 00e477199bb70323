/*
 * Extends Services with a factory that builds HomeService against the base URL, using the
 * okHttpClient of the YouPinHttpsApi instance.
 */
package com.xiaomi.youpin.tuishou.home.service

import com.xiaomi.youpin.tuishou.service.Services
import com.xiaomi.youpin.tuishou.service.Urls
import com.xiaomi.youpin.youpin_network.YouPinHttpsApi

fun Services.createHomeService(): HomeService {
    return Services.create(HomeService::class.java, Urls.base, YouPinHttpsApi.getInstance().okHttpClient)
}
