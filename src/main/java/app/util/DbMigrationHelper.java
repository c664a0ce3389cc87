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

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import com.gartevia.show.AIChatMessageDao;
import com.gartevia.show.ConversationInfoDaoDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DbMigrationHelper extends OpenHelper {

    public DbMigrationHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.ReCreateAllTableListener listener = new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database database, boolean ifNotExists) {
                DaoMaster.createAllTables(database, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database database, boolean ifExists) {
                // Both DROP statements get "IF EXISTS " only when ifExists is true; the two
                // ternaries are written in opposite order but produce the same text.
                String sql1 = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AICHAT_MESSAGE\"";
                database.execSQL(sql1);
                String sql3 = "DROP TABLE " + (!ifExists ? "" : "IF EXISTS ") + "\"CONVERSATION_INFO_DAO\"";
                database.execSQL(sql3);
            }
        };
        Class[] classes = new Class[]{ConversationInfoDaoDao.class, AIChatMessageDao.class};
        // The listener is kept only through a weak reference, so the check further down has to
        // handle it being cleared.
        MigrationHelper.weakListener = new WeakReference<>(listener);
        for (int i = 0; i < classes.length; i++) {
            DaoConfig daoConfig = new DaoConfig(db, classes[i]);
            String divTableName = daoConfig.tablename;
            if (MigrationHelper.isTableExists(db, false, divTableName)) {
                String tempTableName = null;
                try {
                    // Table T is copied to T_TEMP, and any leftover table with that name is
                    // dropped first.
                    tempTableName = daoConfig.tablename.concat("_TEMP");
                    db.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
                    // CREATE TEMPORARY TABLE ... AS SELECT copies every row into a table that
                    // exists only for this connection.
                    String sql2 = "CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM `" + divTableName + "`;";
                    db.execSQL(sql2);
                    StringBuilder insertTableStringBuilder = new StringBuilder();
                    for (int j = 0; j < daoConfig.allColumns.length; j++) {
                        insertTableStringBuilder.append(daoConfig.allColumns[j]);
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
        WeakReference<MigrationHelper.ReCreateAllTableListener> weakReference = MigrationHelper.weakListener;
        MigrationHelper.ReCreateAllTableListener boundListener = weakReference != null ? weakReference.get() : null;
        // A reachable listener first drops both tables with IF EXISTS, then recreates them through
        // DaoMaster.createAllTables with ifNotExists false. Creating first would fail on tables
        // that still exist.
        if (boundListener != null) {
            boundListener.onDropAllTables(db, true);
            boundListener.onCreateAllTables(db, false);
        } else {
            MigrationHelper.reflectMethod(db, "dropTable", true, classes);
            MigrationHelper.reflectMethod(db, "createTable", false, classes);
        }
        for (int i = 0; i < classes.length; i++) {
            DaoConfig daoConfig = new DaoConfig(db, classes[i]);
            String tableName = daoConfig.tablename;
            String tempTableName = tableName.concat("_TEMP");
            // Rows are restored only for tables whose temp copy this call reports; any other
            // recreated table stays empty.
            if (MigrationHelper.isTableExists(db, true, tempTableName)) {
                try {
                    List<MigrationHelper.TableInfo> newTableInfos = MigrationHelper.TableInfo.getTableInfo(db, tableName);
                    List<MigrationHelper.TableInfo> tempTableInfos = MigrationHelper.TableInfo.getTableInfo(db, tempTableName);
                    ArrayList<String> selectColumns = new ArrayList(newTableInfos.size());
                    ArrayList<String> intersectColumns = new ArrayList(newTableInfos.size());
                    // Column-info entries found in both tables are inserted and selected under the
                    // same backquoted name.
                    for (MigrationHelper.TableInfo tableInfo : tempTableInfos) {
                        if (newTableInfos.contains(tableInfo)) {
                            String column = '`' + tableInfo.name + '`';
                            intersectColumns.add(column);
                            selectColumns.add(column);
                        }
                    }
                    for (MigrationHelper.TableInfo tableInfo : newTableInfos) {
                        // A new-only NOT NULL column gets a quoted literal: its default when it is
                        // non-null, otherwise ''. For example, temp columns A,B and new columns
                        // A,B,C, with C NOT NULL and default "0", give REPLACE INTO `T` (`A`,`B`,`C`)
                        // SELECT `A`,`B`,'0' AS `C` FROM T_TEMP.
                        if (tableInfo.notnull && !tempTableInfos.contains(tableInfo)) {
                            String column = '`' + tableInfo.name + '`';
                            intersectColumns.add(column);
                            selectColumns.add((tableInfo.dfltValue != null ? "'" + tableInfo.dfltValue + "' AS " : "'' AS ") + column);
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
                        db.execSQL(insertSql);
                    }
                    db.execSQL("DROP TABLE " + tempTableName);
                } catch (SQLException e) {
                    Log.e("MigrationHelper", "【Failed to restore data from temp table 】" + tempTableName, e);
                }
            }
        }
    }
}
