package com.xiaomi.youpin.tuishou.home.page.view.category;

/**
 * A holder that takes its item's colour.
 */
public interface Colorable {

    void setColor(int color);
}
