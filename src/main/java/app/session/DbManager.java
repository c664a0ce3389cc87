/*
 * Lazily opens a message database named after the logged-in user and hands out one session for it.
 * The database and the session are static, so every call after the first returns the same session.
 */
package app.session;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteOpenHelper;

import com.gartevia.show.base.MyApplication;

import com.gartevia.show.AIChatMessageDao;
import com.gartevia.show.ConversationInfoDaoDao;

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

    /**
     * The context the database is opened with, and the callers' handle on the session's DAOs:
     * they set context (or application) and then take getInstance() or getSession().
     */
    public static class ChatStore extends ContextWrapper {
        public static Context context;
        public static Context application;
        public static ChatStore instance;
        public AIChatMessageDao chatMessageDao;
        public AIChatMessageDao helper;
        public ConversationInfoDaoDao conversationDao;

        public ChatStore(Context base) {
            super(base);
        }

        public static DaoSession getSession() {
            if (DbManager.instance.context == null) {
                DbManager.instance.context = context != null ? context : application;
            }
            return DbManager.instance.getSession();
        }

        public static ChatStore getInstance() {
            DaoSession session = getSession();
            if (instance == null || instance.chatMessageDao != session.aiChatMessageDao) {
                instance = new ChatStore(DbManager.instance.context);
                instance.chatMessageDao = session.aiChatMessageDao;
                instance.helper = session.aiChatMessageDao;
                instance.conversationDao = session.conversationInfoDao;
            }
            return instance;
        }
    }
}
