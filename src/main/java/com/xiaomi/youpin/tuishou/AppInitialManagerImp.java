/*
 * Creates the single app-wide initializer once and starts its asynchronous setup. The init call
 * registers the new object as the shared AppInitialApi instance before starting, so callers of
 * getInstance see it while setup is still running. performInit then runs CommonApi setup on the
 * background executor.
 */
package com.xiaomi.youpin.tuishou;

import com.xiaomi.youpin.tuishou.common_api.AppInitialApi;
import com.xiaomi.youpin.tuishou.common_api.CommonApi;

/**
 * 全局App初始化
 * 单例
 */

public class AppInitialManagerImp extends AppInitialApi {

    //保证单例
    static volatile boolean initStarted = false;

    private AppInitialManagerImp(){
    }

    public static synchronized void init() {
        // Synchronized, so concurrent callers cannot both pass this check and create two
        // initializers.
        if (initStarted) {
            return;
        }

        initStarted = true;
        AppInitialManagerImp appInitialManageImp = new AppInitialManagerImp();
        setInstance(appInitialManageImp);
        appInitialManageImp.startInit(PrilaTiaApplication.getAppContext());
    }

    @Override
    protected void performInit() {
        CommonApi.instance().init();
    }
}
