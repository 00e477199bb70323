/*
 * Wraps the current timeline round returned by the popular-recommend call.
 */
package com.xiaomi.youpin.tuishou.home.page.pojo;

public class PopularRecommendSection {

    private Round currentRound;

    public Round getCurrentRound() {
        return currentRound;
    }
}
