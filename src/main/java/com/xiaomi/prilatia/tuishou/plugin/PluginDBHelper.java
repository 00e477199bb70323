/*
 * An ORMLite SQLite helper for "plugin.db" that creates the tables listed in tableClasses.
 * getInstance uses double-checked locking over OpenHelperManager to keep one shared helper. getDao
 * caches DAOs by the class's simple name. close clears that cache and the instance, so the next
 * getInstance call builds a new helper.
 */
package com.xiaomi.prilatia.tuishou.plugin;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.xiaomi.youpin.tuishou.PrilaTiaApplication;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 针对插件的DBHelper
 */
public class PluginDBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "plugin.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Keyed by getSimpleName(). It is read and written only inside the synchronized getDao, apart
     * from close clearing it.
     */
    private Map<String, Dao> daoCache = new HashMap<>();
    /**
     * Both onCreate and onUpgrade loop over this array, so a class added here gets its table
     * created and dropped with the rest.
     */
    private static final Class[] tableClasses = new Class[]{
            PluginDeveloperInfo.class};
    /**
     * volatile makes the instance written inside the lock visible to the unlocked first check in
     * getInstance.
     */
    private static volatile PluginDBHelper instance = null;

    public PluginDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static PluginDBHelper getInstance() {
        if (instance == null) {
            synchronized (PluginDBHelper.class) {
                // The second check stops two threads that both passed the first check from each
                // creating a helper.
                if (instance == null)
                    instance = OpenHelperManager.getHelper(PrilaTiaApplication.getAppContext(), PluginDBHelper.class);
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class clazz : tableClasses) {
                TableUtils.createTableIfNotExists(connectionSource, clazz);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVer, int newVer) {
        try {
            for (Class clazz : tableClasses) {
                // On any version change, each table is dropped, with errors ignored, and then
                // recreated, so stored rows are lost.
                TableUtils.dropTable(connectionSource, clazz, true);
            }
            onCreate(database, connectionSource);
        } catch (SQLException e) {
        }
    }

    @Override
    public synchronized <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            // The first request for a class asks ORMLite for its DAO, and later requests return
            // the same object from daoCache.
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return (D) dao;
    }

    @Override
    public void close() {
        super.close();
        daoCache.clear();
        // Resetting instance under the same lock as getInstance means the next call creates and
        // opens a fresh helper.
        synchronized (PluginDBHelper.class) {
            instance = null;
        }
    }
}
