/*
 * Static helpers over the ORMLite DAO from the PluginDBHelper singleton. insert reports whether
 * exactly one row was created, and query reports whether a row with the same id a exists. Any
 * SQLException is printed and reported as false.
 */
package com.xiaomi.prilatia.tuishou.plugin;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class PluginDeveloperInfoDao {

    public static boolean insert(PluginDeveloperInfo pluginDeveloperInfo) {
        boolean result = false;
        try {
            Dao dao = PluginDBHelper.getInstance().getDao(PluginDeveloperInfo.class);
            // create returns the number of rows inserted. An id that already exists makes SQLite
            // reject the insert, which surfaces as SQLException, so the method returns false.
            int ret = dao.create(pluginDeveloperInfo);
            result = ret == 1;
        } catch (SQLException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public static boolean query(PluginDeveloperInfo pluginDeveloperInfo) {
        try {
            Dao dao = PluginDBHelper.getInstance().getDao(PluginDeveloperInfo.class);
            // Only the id field a is compared, and developerKey is ignored.
            return dao.queryForId(pluginDeveloperInfo.a) != null;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }
}
