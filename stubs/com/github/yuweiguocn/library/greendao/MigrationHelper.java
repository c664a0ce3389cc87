/*
 * Stand-in for GreenDaoUpgradeHelper's MigrationHelper (io.github.yuweiguocn, not served by Maven
 * Central): the pieces the app's own migration (app.util.DbMigrationHelper) calls: the listener
 * that drops and recreates all tables, whether a (temporary) table exists, a table's columns, and
 * the DAO classes' static dropTable/createTable called by reflection.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {

    public static WeakReference<ReCreateAllTableListener> weakListener;

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    public static boolean isTableExists(Database db, boolean isTemp, String tableName) {
        if (db == null || TextUtils.isEmpty(tableName)) {
            return false;
        }
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?", new String[]{"table", tableName});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Calls the static method (dropTable or createTable) of each DAO class with (db, flag). */
    public static void reflectMethod(Database db, String methodName, boolean flag, Class<?>... daoClasses) {
        for (Class<?> daoClass : daoClasses) {
            try {
                Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, db, flag);
            } catch (Exception e) {
                Log.e("MigrationHelper", methodName + " " + daoClass.getSimpleName(), e);
            }
        }
    }

    /** One column of a table, as PRAGMA table_info reports it; two are equal when their names are. */
    public static final class TableInfo {
        public int cid;
        public String name;
        public String type;
        public boolean notnull;
        public String dfltValue;
        public boolean pk;

        public static List<TableInfo> getTableInfo(Database db, String tableName) {
            List<TableInfo> infos = new ArrayList<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null);
            try {
                while (cursor.moveToNext()) {
                    TableInfo info = new TableInfo();
                    info.cid = cursor.getInt(0);
                    info.name = cursor.getString(1);
                    info.type = cursor.getString(2);
                    info.notnull = cursor.getInt(3) == 1;
                    info.dfltValue = cursor.getString(4);
                    info.pk = cursor.getInt(5) == 1;
                    infos.add(info);
                }
            } finally {
                cursor.close();
            }
            return infos;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || (o instanceof TableInfo && TextUtils.equals(name, ((TableInfo) o).name));
        }

        @Override
        public int hashCode() {
            return name == null ? 0 : name.hashCode();
        }
    }
}
