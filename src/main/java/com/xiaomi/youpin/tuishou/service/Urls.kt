package com.xiaomi.youpin.tuishou.service

/**
 * The one place the app reads its server setting: the system property `app.server`, the server's
 * address such as `http://127.0.0.1:8080`.
 */
object Urls {
    private const val SETTING = "app.server"

    /** The server address with a trailing slash, as Retrofit wants it. */
    @JvmStatic
    val base: String
        get() {
            val server = System.getProperty(SETTING)
                ?: throw IllegalStateException("the server setting $SETTING is not set")
            return server.trimEnd('/') + "/"
        }
}
