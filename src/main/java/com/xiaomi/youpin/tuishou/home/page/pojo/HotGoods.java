/*
 * Gson maps the JSON keys currentObject and nextObject onto two GoodsObject fields. The
 * annotations keep that mapping fixed even if the Java fields are renamed.
 */
package com.xiaomi.youpin.tuishou.home.page.pojo;

import com.google.gson.annotations.SerializedName;

public class HotGoods {

  @SerializedName("currentObject")
  private GoodsObject currentObject;

  @SerializedName("nextObject")
  private GoodsObject nextObject;

  public GoodsObject getNextObject() {
    return nextObject;
  }

  public void setNextObject(GoodsObject nextObject) {
    this.nextObject = nextObject;
  }

  public GoodsObject getCurrentObject() {
    return currentObject;
  }

  public void setCurrentObject(GoodsObject currentObject) {
    this.currentObject = currentObject;
  }
}
