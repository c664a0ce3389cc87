package com.gartevia.show;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gartevia.show.bean.ConversationInfoDao;

import app.dao.DaoSession;

import n.b.b.a_2;
import n.b.b.f_2;
import n.b.b.g.c;

/**
 * DAO for table "CONVERSATION_INFO_DAO".
 */
public class ConversationInfoDaoDao extends a_2 {

    public static final String TABLENAME = "CONVERSATION_INFO_DAO";

    /**
     * Properties of entity ConversationInfoDao.
     */
    public static class Properties {
        public final static f_2 ConversationId = new f_2(0, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static f_2 Id = new f_2(1, Long.class, "id", true, "_id");
        public final static f_2 Status = new f_2(2, int.class, "status", false, "STATUS");
    }


    public ConversationInfoDaoDao(n.b.b.i.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // Binds the entity's columns to the wrapped database statement.
    @Override
    public void d(c stmt, Object object) {
        ConversationInfoDao entity = (ConversationInfoDao) object;
        stmt.c();

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.a(1, conversationId);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.b(2, id);
        }
        stmt.b(3, entity.getStatus());
    }

    // Binds the entity's columns to a SQLite statement.
    @Override
    public void c(SQLiteStatement stmt, Object object) {
        ConversationInfoDao entity = (ConversationInfoDao) object;
        stmt.clearBindings();

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(1, conversationId);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        stmt.bindLong(3, entity.getStatus());
    }

    // Reads the primary key (second column) from the cursor row.
    @Override
    public Object n(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    // Builds an entity from the cursor row.
    @Override
    public Object m(Cursor cursor, int offset) {
        ConversationInfoDao entity = new ConversationInfoDao( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // conversationId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
                cursor.getInt(offset + 2) // status
        );
        return entity;
    }

    // Stores the row id assigned on insert as the entity's key.
    @Override
    public Object r(Object object, long rowId) {
        ConversationInfoDao entity = (ConversationInfoDao) object;
        entity.setId(rowId);
        return rowId;
    }

    // Returns the entity's key, or null for a null entity.
    @Override
    public Object g(Object object) {
        ConversationInfoDao entity = (ConversationInfoDao) object;
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
