/*
 * Defines a greenDAO database at schema version 3 with two tables, one for AI chat messages and
 * one for conversation info. The constructor wraps the raw SQLiteDatabase and registers a
 * DaoConfig for each DAO class in daoConfigMap, which newSession hands to a DaoSession. OpenHelper
 * creates both tables when the database is first created.
 */
package app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gartevia.show.AIChatMessageDao;
import com.gartevia.show.ConversationInfoDaoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * onUpgrade is not implemented here, so each concrete subclass decides what happens when an
     * older schema version is opened.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory) {
            super(context, name, cursorFactory, 3);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false emits plain CREATE TABLE, which suits a fresh database where neither
            // table exists yet.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase database) {
        super(new StandardDatabase(database), 3);
        DaoConfig aiChatMessageConfig = new DaoConfig(db, AIChatMessageDao.class);
        daoConfigMap.put(AIChatMessageDao.class, aiChatMessageConfig);
        DaoConfig conversationInfoConfig = new DaoConfig(db, ConversationInfoDaoDao.class);
        daoConfigMap.put(ConversationInfoDaoDao.class, conversationInfoConfig);
    }

    /**
     * With ifNotExists true each statement starts "CREATE TABLE IF NOT EXISTS", so the call can
     * run on a database that already has the tables; with false, an existing table makes execSQL
     * fail.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        String aiChatMessageConstraint = "IF NOT EXISTS ";
        if (!ifNotExists) {
            aiChatMessageConstraint = "";
        }
        stringBuilder.append(aiChatMessageConstraint);
        stringBuilder.append("\"AICHAT_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"IS_SELF\" INTEGER NOT NULL ,\"MESSAGE\" TEXT,\"USER_HEAD_IMG\" TEXT,\"AI_HEAD_IMG\" TEXT,\"IS_LOAD_MESSAGE\" INTEGER NOT NULL ,\"GIFT_IMAGE_URL\" TEXT,\"GIFT_ID\" INTEGER NOT NULL ,\"IS_SEND\" INTEGER NOT NULL ,\"MESSAGE_TYPE\" INTEGER NOT NULL ,\"MESSAGE_TIME\" INTEGER NOT NULL ,\"GIFT_TYPE\" INTEGER NOT NULL ,\"GIFT_NUMBER\" INTEGER NOT NULL ,\"QUESTION\" TEXT);");
        db.execSQL(stringBuilder.toString());
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("CREATE TABLE ");
        String conversationInfoConstraint = "IF NOT EXISTS ";
        if (!ifNotExists) {
            conversationInfoConstraint = "";
        }
        stringBuilder2.append(conversationInfoConstraint);
        // Here _id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, unlike the message table.
        stringBuilder2.append("\"CONVERSATION_INFO_DAO\" (\"CONVERSATION_ID\" TEXT,\"_id\" INTEGER PRIMARY KEY ,\"STATUS\" INTEGER NOT NULL );");
        db.execSQL(stringBuilder2.toString());
    }

    public DaoSession newSession() {
        // The no-argument form uses the Session identity scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
