/*
 * Lazily creates one shared manager on the first getInstance call and exposes its live, mutable
 * list of lifecycles, so callers add to or read that list directly.
 */
package com.xiaomi.youpin.tuishou.startup;

import java.util.ArrayList;
import java.util.List;

public class LifeCycleManager {

    private List<ApplicationLifeCycle> lifeCycles = new ArrayList<>();

    private static LifeCycleManager instance;

    public static LifeCycleManager getInstance() {
        if (instance == null) {
            instance = new LifeCycleManager();
        }
        return instance;
    }

    public List<ApplicationLifeCycle> getLifeCycles() {
        return lifeCycles;
    }

}
