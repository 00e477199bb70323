/*
 * Base startup hook whose constructor registers each new instance with the application class,
 * before any subclass constructor body runs.
 */
package com.xiaomi.youpin.tuishou.startup;

import com.xiaomi.youpin.tuishou.PrilaTiaApplication;

public class ApplicationLifeCycle {

    public ApplicationLifeCycle() {
        PrilaTiaApplication.registerLifeCycle(this);
    }

    /**
     * 子类可根据需求重写此方法
     */
    public void onStartup() {

    }
}
