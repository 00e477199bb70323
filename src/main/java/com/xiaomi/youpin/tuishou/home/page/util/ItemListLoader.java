package com.xiaomi.youpin.tuishou.home.page.util;

import com.xiaomi.youpin.tuishou.home.page.item.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the rows a page at a time. Each call returns every row loaded so far.
 */
public class ItemListLoader {

    private static final int PAGE_SIZE = 10;

    private final List<Item> all;
    /**
     * Loaded on the computation thread, read on the main thread.
     */
    private volatile int loaded;

    public ItemListLoader(List<Item> all) {
        this.all = all;
    }

    public List<Item> loadNext() {
        loaded = Math.min(all.size(), loaded + PAGE_SIZE);
        return new ArrayList<>(all.subList(0, loaded));
    }

    public boolean isFinished() {
        return loaded >= all.size();
    }
}
