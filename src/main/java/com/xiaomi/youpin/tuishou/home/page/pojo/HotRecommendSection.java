/*
 * Holds two GoodsSection values, one for today and one for the future, with plain getters and
 * setters and no field annotations.
 */
package com.xiaomi.youpin.tuishou.home.page.pojo;

public class HotRecommendSection {

  private GoodsSection todayObject;

  private GoodsSection futureObject;

  public GoodsSection getTodayObject() {
    return todayObject;
  }

  public void setTodayObject(GoodsSection todayObject) {
    this.todayObject = todayObject;
  }

  public GoodsSection getFutureObject() {
    return futureObject;
  }

  public void setFutureObject(GoodsSection futureObject) {
    this.futureObject = futureObject;
  }
}
