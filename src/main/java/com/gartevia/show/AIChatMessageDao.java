/*
 * Maps chat message entities to rows of the AICHAT_MESSAGE table and back for greenDAO. The
 * Properties ordinals fix each column's position. Both bindValues overloads write field n to
 * parameter n+1, and both readEntity methods read field n from cursor column offset+n, so the
 * three must stay in the same order. The key is the nullable Long id in the _id column, and
 * updateKeyAfterInsert copies the row id into the entity after an insert. Booleans are stored as
 * 0/1 integers and decoded as nonzero equals true.
 */
package com.gartevia.show;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gartevia.show.bean.AIChatMessage;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AICHAT_MESSAGE".
 */
public class AIChatMessageDao extends AbstractDao<AIChatMessage, Long> {

    public static final String TABLENAME = "AICHAT_MESSAGE";

    /**
     * Properties of entity AIChatMessage.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which sets both the statement parameter (ordinal+1)
         * and the cursor column (offset+ordinal). Inserting or reordering a property means
         * shifting every index in the bind and read methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive boolean, so it is always bound, as 1 or 0. It is never left null like the
         * String columns.
         */
        public final static Property IsSelf = new Property(1, boolean.class, "isSelf", false, "IS_SELF");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public final static Property UserHeadImg = new Property(3, String.class, "userHeadImg", false, "USER_HEAD_IMG");
        public final static Property AiHeadImg = new Property(4, String.class, "aiHeadImg", false, "AI_HEAD_IMG");
        public final static Property IsLoadMessage = new Property(5, boolean.class, "isLoadMessage", false, "IS_LOAD_MESSAGE");
        public final static Property GiftImageUrl = new Property(6, String.class, "giftImageUrl", false, "GIFT_IMAGE_URL");
        public final static Property GiftId = new Property(7, int.class, "giftId", false, "GIFT_ID");
        public final static Property IsSend = new Property(8, boolean.class, "isSend", false, "IS_SEND");
        public final static Property MessageType = new Property(9, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property MessageTime = new Property(10, long.class, "messageTime", false, "MESSAGE_TIME");
        public final static Property GiftType = new Property(11, int.class, "giftType", false, "GIFT_TYPE");
        public final static Property GiftNumber = new Property(12, int.class, "giftNumber", false, "GIFT_NUMBER");
        public final static Property Question = new Property(13, String.class, "question", false, "QUESTION");
    }


    public AIChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // Binds the entity's columns to the wrapped database statement.
    @Override
    protected final void bindValues(DatabaseStatement stmt, AIChatMessage entity) {
        // Clearing first matters because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's value in those positions rather than NULL.
        stmt.clearBindings();

        // A null id is left unbound, so parameter 1 stays NULL after clearBindings.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // true is written as 1 and false as 0. readEntity turns any nonzero short back into true.
        stmt.bindLong(2, entity.getIsSelf() ? 1L : 0L);

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }

        String userHeadImg = entity.getUserHeadImg();
        if (userHeadImg != null) {
            stmt.bindString(4, userHeadImg);
        }

        String aiHeadImg = entity.getAiHeadImg();
        if (aiHeadImg != null) {
            stmt.bindString(5, aiHeadImg);
        }
        stmt.bindLong(6, entity.getIsLoadMessage() ? 1L : 0L);

        String giftImageUrl = entity.getGiftImageUrl();
        if (giftImageUrl != null) {
            stmt.bindString(7, giftImageUrl);
        }
        // The int getters are widened to long for bindLong. For example, giftId 7 is stored as 7L
        // and read back with getInt.
        stmt.bindLong(8, entity.getGiftId());
        stmt.bindLong(9, entity.getIsSend() ? 1L : 0L);
        stmt.bindLong(10, entity.getMessageType());
        // messageTime is already a long, so it is bound without widening and read back with
        // getLong to keep its full range.
        stmt.bindLong(11, entity.getMessageTime());
        stmt.bindLong(12, entity.getGiftType());
        stmt.bindLong(13, entity.getGiftNumber());
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(14, question);
        }
    }

    // Binds the entity's columns to a SQLite statement.
    @Override
    protected final void bindValues(SQLiteStatement stmt, AIChatMessage entity) {
        // Same column order and null handling as the DatabaseStatement overload. A change to one
        // overload must be mirrored in the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsSelf() ? 1L : 0L);

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }

        String userHeadImg = entity.getUserHeadImg();
        if (userHeadImg != null) {
            stmt.bindString(4, userHeadImg);
        }

        String aiHeadImg = entity.getAiHeadImg();
        if (aiHeadImg != null) {
            stmt.bindString(5, aiHeadImg);
        }
        stmt.bindLong(6, entity.getIsLoadMessage() ? 1L : 0L);

        String giftImageUrl = entity.getGiftImageUrl();
        if (giftImageUrl != null) {
            stmt.bindString(7, giftImageUrl);
        }
        stmt.bindLong(8, entity.getGiftId());
        stmt.bindLong(9, entity.getIsSend() ? 1L : 0L);
        stmt.bindLong(10, entity.getMessageType());
        stmt.bindLong(11, entity.getMessageTime());
        stmt.bindLong(12, entity.getGiftType());
        stmt.bindLong(13, entity.getGiftNumber());
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(14, question);
        }
    }

    // Reads the primary key from the cursor row.
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+0 because Id has ordinal 0. A NULL there yields a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Builds an entity from the cursor row.
    @Override
    public AIChatMessage readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the property ordinals 0 to 13. Only the id and String
        // columns are null-checked; primitive columns are read directly.
        AIChatMessage entity = new AIChatMessage( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getShort(offset + 1) != 0, // isSelf
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // message
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userHeadImg
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // aiHeadImg
                cursor.getShort(offset + 5) != 0, // isLoadMessage
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // giftImageUrl
                cursor.getInt(offset + 7), // giftId
                cursor.getShort(offset + 8) != 0, // isSend
                cursor.getInt(offset + 9), // messageType
                cursor.getLong(offset + 10), // messageTime
                cursor.getInt(offset + 11), // giftType
                cursor.getInt(offset + 12), // giftNumber
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // question
        );
        return entity;
    }

    // Stores the row id assigned on insert as the entity's key.
    @Override
    protected final Long updateKeyAfterInsert(AIChatMessage entity, long rowId) {
        // The entity takes the id the database assigned. For example, an insert that returns row
        // id 42 sets id to 42 and returns 42 as the key.
        entity.setId(rowId);
        return rowId;
    }

    // Returns the entity's key, or null for a null entity.
    @Override
    public Long getKey(AIChatMessage entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Reads the cursor row into an existing entity.
    @Override
    public void readEntity(Cursor cursor, AIChatMessage entity, int offset) {
        // Fills an existing instance in place, column by column in the same order as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsSelf(cursor.getShort(offset + 1) != 0);
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserHeadImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAiHeadImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLoadMessage(cursor.getShort(offset + 5) != 0);
        entity.setGiftImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGiftId(cursor.getInt(offset + 7));
        entity.setSend(cursor.getShort(offset + 8) != 0);
        entity.setMessageType(cursor.getInt(offset + 9));
        entity.setMessageTime(cursor.getLong(offset + 10));
        entity.setGiftType(cursor.getInt(offset + 11));
        entity.setGiftNumber(cursor.getInt(offset + 12));
        entity.setQuestion(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    // Whether the entity has its key.
    @Override
    public boolean hasKey(AIChatMessage entity) {
        // Unlike getKey, this has no null check on the entity, so a null entity throws here.
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that entities of this type may be updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
