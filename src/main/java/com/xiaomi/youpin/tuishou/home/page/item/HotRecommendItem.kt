/*
 * Carries a matrix of goods and an optional title as one Item.
 */
package com.xiaomi.youpin.tuishou.home.page.item

import com.xiaomi.youpin.tuishou.home.page.pojo.Goods

class HotRecommendItem(
    val goodsMatrix: List<List<Goods>>,
    val title: String?
) : Item() {
}
