/*
 * Upgrades the database in three steps: it copies each listed table into a temporary table, drops
 * and recreates the tables, then copies the rows back. Columns found in both the old and new
 * layout keep their data, and some new columns get literal values. A listener held through a
 * static WeakReference does the drop and create; if that listener has been collected, a static
 * call that takes the class list is used instead.
 */
package app.util;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import app.dao.DaoMaster;
import app.dao.DaoMaster.OpenHelper;

import com.gartevia.show.AIChatMessageDao;
import com.gartevia.show.ConversationInfoDaoDao;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DbMigrationHelper extends OpenHelper {

    public DbMigrationHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, null);
    }

    @Override
    public void a(n.b.b.g.a_2 db, int oldVersion, int newVersion) {
        g.m.a.a.a.a_2.a_3 listener = new g.m.a.a.a.a_2.a_3() {
            @Override
            public void a(n.b.b.g.a_2 database, boolean ifNotExists) {
                DaoMaster.createAllTables(database, ifNotExists);
            }

            @Override
            public void b(n.b.b.g.a_2 database, boolean ifExists) {
                // Both DROP statements get "IF EXISTS " only when ifExists is true; the two
                // ternaries are written in opposite order but produce the same text.
                String sql1 = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AICHAT_MESSAGE\"";
                database.b(sql1);
                String sql3 = "DROP TABLE " + (!ifExists ? "" : "IF EXISTS ") + "\"CONVERSATION_INFO_DAO\"";
                database.b(sql3);
            }
        };
        Class[] classes = new Class[]{ConversationInfoDaoDao.class, AIChatMessageDao.class};
        // The listener is kept only through a weak reference, so the check further down has to
        // handle it being cleared.
        g.m.a.a.a.a_2.a = new WeakReference<>(listener);
        for (int i = 0; i < classes.length; i++) {
            n.b.b.i.a_2 daoConfig = new n.b.b.i.a_2(db, classes[i]);
            String divTableName = daoConfig.b;
            if (g.m.a.a.a.a_2.a(db, false, divTableName)) {
                String tempTableName = null;
                try {
                    // Table T is copied to T_TEMP, and any leftover table with that name is
                    // dropped first.
                    tempTableName = daoConfig.b.concat("_TEMP");
                    db.b("DROP TABLE IF EXISTS " + tempTableName + ";");
                    // CREATE TEMPORARY TABLE ... AS SELECT copies every row into a table that
                    // exists only for this connection.
                    String sql2 = "CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM `" + divTableName + "`;";
                    db.b(sql2);
                    StringBuilder insertTableStringBuilder = new StringBuilder();
                    for (int j = 0; j < daoConfig.d.length; j++) {
                        insertTableStringBuilder.append(daoConfig.d[j]);
                        insertTableStringBuilder.append(",");
                    }
                    if (insertTableStringBuilder.length() > 0) {
                        insertTableStringBuilder.deleteCharAt(insertTableStringBuilder.length() - 1);
                    }
                    String insertTableString = insertTableStringBuilder.toString();
                } catch (SQLException e) {
                    Log.e("MigrationHelper", "【Failed to generate temp table】" + tempTableName, e);
                }
            }
        }
        WeakReference<g.m.a.a.a.a_2.a_3> weakReference = g.m.a.a.a.a_2.a;
        g.m.a.a.a.a_2.a_3 boundListener = weakReference != null ? weakReference.get() : null;
        // A reachable listener first drops both tables with IF EXISTS, then recreates them through
        // DaoMaster.createAllTables with ifNotExists false. Creating first would fail on tables
        // that still exist.
        if (boundListener != null) {
            boundListener.b(db, true);
            boundListener.a(db, false);
        } else {
            g.m.a.a.a.a_2.b(db, "dropTable", true, classes);
            g.m.a.a.a.a_2.b(db, "createTable", false, classes);
        }
        for (int i = 0; i < classes.length; i++) {
            n.b.b.i.a_2 daoConfig = new n.b.b.i.a_2(db, classes[i]);
            String tableName = daoConfig.b;
            String tempTableName = tableName.concat("_TEMP");
            // Rows are restored only for tables whose temp copy this call reports; any other
            // recreated table stays empty.
            if (g.m.a.a.a.a_2.a(db, true, tempTableName)) {
                try {
                    List<g.m.a.a.a.a_2.b> newTableInfos = g.m.a.a.a.a_2.b.a(db, tableName);
                    List<g.m.a.a.a.a_2.b> tempTableInfos = g.m.a.a.a.a_2.b.a(db, tempTableName);
                    ArrayList<String> selectColumns = new ArrayList(newTableInfos.size());
                    ArrayList<String> intersectColumns = new ArrayList(newTableInfos.size());
                    // Column-info entries found in both tables are inserted and selected under the
                    // same backquoted name.
                    for (g.m.a.a.a.a_2.b tableInfo : tempTableInfos) {
                        if (newTableInfos.contains(tableInfo)) {
                            String column = '`' + tableInfo.b + '`';
                            intersectColumns.add(column);
                            selectColumns.add(column);
                        }
                    }
                    for (g.m.a.a.a.a_2.b tableInfo : newTableInfos) {
                        // A new-only column with d set gets a quoted literal: e when it is
                        // non-null, otherwise ''. For example, temp columns A,B and new columns
                        // A,B,C, with C flagged and e "0", give REPLACE INTO `T` (`A`,`B`,`C`)
                        // SELECT `A`,`B`,'0' AS `C` FROM T_TEMP.
                        if (tableInfo.d && !tempTableInfos.contains(tableInfo)) {
                            String column = '`' + tableInfo.b + '`';
                            intersectColumns.add(column);
                            selectColumns.add((tableInfo.e != null ? "'" + tableInfo.e + "' AS " : "'' AS ") + column);
                        }
                    }
                    // When there are no shared columns nothing is copied, but the temp table is
                    // still dropped.
                    if (intersectColumns.size() != 0) {
                        String insertTableString = TextUtils.join(",", intersectColumns);
                        String selectTableString = TextUtils.join(",", selectColumns);
                        // REPLACE INTO overwrites a row that clashes on a unique key instead of
                        // failing the whole copy.
                        String insertSql = "REPLACE INTO `" + tableName + "` (" + insertTableString + ") SELECT " + selectTableString + " FROM " + tempTableName + ";";
                        db.b(insertSql);
                    }
                    db.b("DROP TABLE " + tempTableName);
                } catch (SQLException e) {
                    Log.e("MigrationHelper", "【Failed to restore data from temp table 】" + tempTableName, e);
                }
            }
        }
    }
}
