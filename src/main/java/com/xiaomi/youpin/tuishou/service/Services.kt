/*
 * Builds Retrofit services and caches the common one together with the base address it was built
 * for.
 */
package com.xiaomi.youpin.tuishou.service

import com.xiaomi.youpin.youpin_network.YouPinHttpsApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services on the server setting.
 */
object Services {
    private var commonBase: String? = null
    private var commonService: CommonService? = null

    /** The common service, made again when the server setting changes. */
    val common: CommonService
        /**
         * Synchronized so two threads can't build two services at once; Urls.base is read on every
         * access and throws while the setting is unset. The service is rebuilt only when none
         * exists or the base differs, and commonBase is set after create, so a failed build keeps
         * the old pair.
         */
        @Synchronized get() {
            val base = Urls.base
            if (commonService == null || base != commonBase) {
                commonService = create(CommonService::class.java, base, YouPinHttpsApi.getInstance().okHttpClient)
                commonBase = base
            }
            return commonService!!
        }

    /**
     * Gson turns JSON bodies into objects, and the RxJava2 adapter lets interface methods return
     * Observable.
     */
    fun <T> create(service: Class<T>, baseUrl: String, client: OkHttpClient): T {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service)
    }
}
