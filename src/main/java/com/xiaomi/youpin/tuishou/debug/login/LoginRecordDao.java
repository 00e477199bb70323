/*
 * Keeps a capped log of LoginRecord rows in a local ORMLite table. Each static method fetches the
 * DAO from the LoginDebugDataHelper singleton on every call, so callers need no setup and share no
 * state. Inserts cap the table by evicting the earliest record by time, and reads filter on the
 * isLogout column. Each method catches SQLException and prints it, then either does nothing or
 * returns null or an empty list.
 */
package com.xiaomi.youpin.tuishou.debug.login;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LoginRecordDao {

    /**
     * The limit is enforced by addRecord only; update and delete do not check it.
     */
    private final static int maxRecordCount = 50;

    /**
     * 添加记录。最多50条，超过则删除第一条（最旧的）
     */
    public static void addRecord(LoginRecord loginRecord) {
        try {
            Dao<LoginRecord, Integer> recordDao = LoginDebugDataHelper.getInstance().getDao(LoginRecord.class);

            // Counting before the insert holds the table at the cap: with 50 rows the oldest is
            // deleted (49) and the new one created (50). Only one row goes per call, so a table
            // already holding 55 stays at 55.
            long count = recordDao.countOf();
            if(count >= maxRecordCount) {
                QueryBuilder<LoginRecord, Integer> queryBuilder = recordDao.queryBuilder();
                // Ascending time puts the earliest record first; the column name must match the
                // LoginRecord field mapping.
                queryBuilder.orderBy("time", true);
                LoginRecord first = queryBuilder.queryForFirst();

                deleteRecord(first);
            }

            recordDao.create(loginRecord);

        } catch(SQLException e) {
            e.printStackTrace();
        }
    }

    public static void deleteRecord(LoginRecord loginRecord) {
        try {
            Dao<LoginRecord, Integer> recordDao = LoginDebugDataHelper.getInstance().getDao(LoginRecord.class);
            // ORMLite deletes by the record's id, so the passed object needs its id set.
            recordDao.delete(loginRecord);
        } catch(SQLException e) {
            e.printStackTrace();
        }
    }

    public static void deleteAll() {
        try {
            Dao<LoginRecord, Integer> recordDao = LoginDebugDataHelper.getInstance().getDao(LoginRecord.class);
            // Loads every row and deletes them as one collection; if loading fails, getAllRecords
            // hands back an empty list.
            recordDao.delete(getAllRecords());
        } catch(SQLException e) {
            e.printStackTrace();
        }
    }

    public static void updateRecord(LoginRecord loginRecord) {
        try {
            Dao<LoginRecord, Integer> recordDao = LoginDebugDataHelper.getInstance().getDao(LoginRecord.class);
            recordDao.update(loginRecord);
        } catch(SQLException e) {
            e.printStackTrace();
        }
    }

    public static LoginRecord findRecordById(int id) {
        LoginRecord loginRecord = null;
        try {
            Dao<LoginRecord, Integer> recordDao = LoginDebugDataHelper.getInstance().getDao(LoginRecord.class);
            // Returns null both when no row has this id and when the query throws.
            loginRecord = recordDao.queryForId(id);
        } catch(SQLException e) {
            e.printStackTrace();
            loginRecord = null;
        }

        return loginRecord;
    }

    public static List<LoginRecord> getAllRecords() {
        List<LoginRecord> records = new ArrayList<>();
        try {
            Dao<LoginRecord, Integer> recordDao = LoginDebugDataHelper.getInstance().getDao(LoginRecord.class);
            // On failure a fresh empty list replaces the result, so errors need no null check.
            records = recordDao.queryForAll();

        } catch(SQLException e) {
            e.printStackTrace();
            records = new ArrayList<>();
        }

        return records;
    }

    public static List<LoginRecord> getLoggedInRecords() {
        List<LoginRecord> records = new ArrayList<>();
        try {
            Dao<LoginRecord, Integer> recordDao = LoginDebugDataHelper.getInstance().getDao(LoginRecord.class);
            // Rows whose isLogout flag is false; getLoggedOutRecords runs the same query with
            // true.
            records = recordDao.queryForEq("isLogout", false);

        } catch(SQLException e) {
            e.printStackTrace();
            records = new ArrayList<>();
        }

        return records;
    }

    public static List<LoginRecord> getLoggedOutRecords() {
        List<LoginRecord> records = new ArrayList<>();
        try {
            Dao<LoginRecord, Integer> recordDao = LoginDebugDataHelper.getInstance().getDao(LoginRecord.class);
            records = recordDao.queryForEq("isLogout", true);

        } catch(SQLException e) {
            e.printStackTrace();
            records = new ArrayList<>();
        }

        return records;
    }

}
