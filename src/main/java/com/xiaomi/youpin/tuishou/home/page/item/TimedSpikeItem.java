/*
 * Item that holds two GoodsObject values, the current spike and the next one, each set and read
 * through plain accessors.
 */
package com.xiaomi.youpin.tuishou.home.page.item;

import com.xiaomi.youpin.tuishou.home.page.pojo.GoodsObject;

public class TimedSpikeItem extends Item {

  private GoodsObject currentSpike;

  private GoodsObject nextSpike;

  public GoodsObject getCurrentSpike() {
    return currentSpike;
  }

  public void setCurrentSpike(GoodsObject currentSpike) {
    this.currentSpike = currentSpike;
  }

  public GoodsObject getNextSpike() {
    return nextSpike;
  }

  public void setNextSpike(GoodsObject nextSpike) {
    this.nextSpike = nextSpike;
  }
}
