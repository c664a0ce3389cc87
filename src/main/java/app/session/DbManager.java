/*
 * Lazily opens a message database named after the logged-in user and hands out one session for it.
 * The database and the session are static, so every call after the first returns the same session.
 */
package app.session;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.gartevia.show.base.MyApplication;

import app.dao.DaoMaster;
import app.dao.DaoSession;
import app.util.DbMigrationHelper;

public class DbManager {
    public static volatile DbManager instance = new DbManager();
    public static DaoMaster database;
    public static DaoSession session;
    /**
     * Read only when the database is first opened, so it must be assigned before the first
     * getSession call.
     */
    public Context context;


    //获取Session对象
    public  DaoSession getSession() {
        if (session == null) {
            // Opened only once. For example, user id 42 gives a writable database named
            // message_42_db.
            if (database == null) {
                // one message database per logged-in user
                SQLiteOpenHelper helper = new DbMigrationHelper(new ChatStore(context),  new StringBuilder("message_").append(MyApplication.instance.getUserDataBean().getUserId()).append("_db").toString(),null);
                database = new DaoMaster(helper.getWritableDatabase());
            }
            session = (database).newSession();
        }
        return session;
    }
}
