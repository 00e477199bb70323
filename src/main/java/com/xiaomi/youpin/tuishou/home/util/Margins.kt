/*
 * Holds preset margins as Rects in pixels converted from dp, with top and bottom left at zero.
 */
package com.xiaomi.youpin.tuishou.home.util

import android.graphics.Rect

import top.srsea.lever.dp

object Margins {
    @JvmField
    val ZERO = Rect(0, 0, 0, 0)

    @JvmField
    val MARGIN_SMALL = Rect(10.dp, 0, 10.dp, 0)

    @JvmField
    val MARGIN_MEDIUM = Rect(15.dp, 0, 15.dp, 0)
}
