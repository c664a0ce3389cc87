package com.gartevia.show;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gartevia.show.bean.ConversationInfoDao;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONVERSATION_INFO_DAO".
 */
public class ConversationInfoDaoDao extends AbstractDao<ConversationInfoDao, Long> {

    public static final String TABLENAME = "CONVERSATION_INFO_DAO";

    /**
     * Properties of entity ConversationInfoDao.
     */
    public static class Properties {
        public final static Property ConversationId = new Property(0, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property Id = new Property(1, Long.class, "id", true, "_id");
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
    }


    public ConversationInfoDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // Binds the entity's columns to the wrapped database statement.
    @Override
    protected final void bindValues(DatabaseStatement stmt, ConversationInfoDao entity) {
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

    // Binds the entity's columns to a SQLite statement.
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConversationInfoDao entity) {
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
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    // Builds an entity from the cursor row.
    @Override
    public ConversationInfoDao readEntity(Cursor cursor, int offset) {
        ConversationInfoDao entity = new ConversationInfoDao( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // conversationId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
                cursor.getInt(offset + 2) // status
        );
        return entity;
    }

    // Stores the row id assigned on insert as the entity's key.
    @Override
    protected final Long updateKeyAfterInsert(ConversationInfoDao entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    // Returns the entity's key, or null for a null entity.
    @Override
    public Long getKey(ConversationInfoDao entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Reads the cursor row into an existing entity.
    @Override
    public void readEntity(Cursor cursor, ConversationInfoDao entity, int offset) {
        entity.setConversationId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
    }

    // Whether the entity has its key.
    @Override
    public boolean hasKey(ConversationInfoDao entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
