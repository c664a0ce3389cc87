/*
 * Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn, not served): the
 * pieces a greenDAO upgrade uses: the listener that drops and recreates all tables (kept weakly),
 * whether a table (or temporary table) exists, calling a DAO class's static createTable/dropTable,
 * and the columns of a table (PRAGMA table_info).
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;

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

    private MigrationHelper() {
    }

    public static boolean isTableExists(Database db, boolean isTemp, String tableName) {
        if (db == null || TextUtils.isEmpty(tableName)) {
            return false;
        }
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?",
                new String[]{"table", tableName})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    /** Calls the static methodName(Database, boolean) of each DAO class. */
    public static void reflectMethod(Database db, String methodName, boolean isExists, Class... daoClasses) {
        try {
            for (Class dao : daoClasses) {
                Method method = dao.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, db, isExists);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot call " + methodName, e);
        }
    }

    /** One column of a table; two are equal when their names are. */
    public static class TableInfo {
        public int cid;
        public String name;
        public String type;
        public boolean notnull;
        public String dfltValue;
        public boolean pk;

        @Override
        public boolean equals(Object o) {
            return o instanceof TableInfo && TextUtils.equals(name, ((TableInfo) o).name);
        }

        @Override
        public int hashCode() {
            return name == null ? 0 : name.hashCode();
        }

        public static List<TableInfo> getTableInfo(Database db, String tableName) {
            List<TableInfo> infos = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null)) {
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
            }
            return infos;
        }
    }
}
