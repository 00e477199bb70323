/*
 * Checks that a developer record is absent before insertion and found after it, and that inserting
 * it again reports failure. After each test the plugin database helper is closed and ORMLite's
 * helper manager is released, so the next test opens its own.
 */
package com.xiaomi.prilatia.tuishou.plugin;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.AppTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class PluginDeveloperInfoDaoTest {
    @After
    public void closeDatabase() {
        PluginDBHelper.getInstance().close();
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void storesADeveloperOnceAndFindsIt() {
        PluginDeveloperInfo info = new PluginDeveloperInfo();
        info.a = "dev-1";
        info.developerKey = "key-1";
        assertFalse(PluginDeveloperInfoDao.query(info));

        assertTrue(PluginDeveloperInfoDao.insert(info));
        assertTrue(PluginDeveloperInfoDao.query(info));
        // A duplicate insert returns false instead of adding a second row.
        assertFalse(PluginDeveloperInfoDao.insert(info));
    }
}
