package com.gartevia.show;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gartevia.show.bean.AIChatMessage;

import app.dao.DaoSession;

import n.b.b.a_2;
import n.b.b.f_2;
import n.b.b.g.c;

/**
 * DAO for table "AICHAT_MESSAGE".
 */
public class AIChatMessageDao extends a_2 {

    public static final String TABLENAME = "AICHAT_MESSAGE";

    /**
     * Properties of entity AIChatMessage.
     */
    public static class Properties {
        public final static f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        public final static f_2 IsSelf = new f_2(1, boolean.class, "isSelf", false, "IS_SELF");
        public final static f_2 Message = new f_2(2, String.class, "message", false, "MESSAGE");
        public final static f_2 UserHeadImg = new f_2(3, String.class, "userHeadImg", false, "USER_HEAD_IMG");
        public final static f_2 AiHeadImg = new f_2(4, String.class, "aiHeadImg", false, "AI_HEAD_IMG");
        public final static f_2 IsLoadMessage = new f_2(5, boolean.class, "isLoadMessage", false, "IS_LOAD_MESSAGE");
        public final static f_2 GiftImageUrl = new f_2(6, String.class, "giftImageUrl", false, "GIFT_IMAGE_URL");
        public final static f_2 GiftId = new f_2(7, int.class, "giftId", false, "GIFT_ID");
        public final static f_2 IsSend = new f_2(8, boolean.class, "isSend", false, "IS_SEND");
        public final static f_2 MessageType = new f_2(9, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static f_2 MessageTime = new f_2(10, long.class, "messageTime", false, "MESSAGE_TIME");
        public final static f_2 GiftType = new f_2(11, int.class, "giftType", false, "GIFT_TYPE");
        public final static f_2 GiftNumber = new f_2(12, int.class, "giftNumber", false, "GIFT_NUMBER");
        public final static f_2 Question = new f_2(13, String.class, "question", false, "QUESTION");
    }


    public AIChatMessageDao(n.b.b.i.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // Binds the entity's columns to the wrapped database statement.
    @Override
    public void d(c stmt, Object object) {
        AIChatMessage entity = (AIChatMessage) object;
        stmt.c();

        Long id = entity.getId();
        if (id != null) {
            stmt.b(1, id);
        }
        stmt.b(2, entity.getIsSelf() ? 1L : 0L);

        String message = entity.getMessage();
        if (message != null) {
            stmt.a(3, message);
        }

        String userHeadImg = entity.getUserHeadImg();
        if (userHeadImg != null) {
            stmt.a(4, userHeadImg);
        }

        String aiHeadImg = entity.getAiHeadImg();
        if (aiHeadImg != null) {
            stmt.a(5, aiHeadImg);
        }
        stmt.b(6, entity.getIsLoadMessage() ? 1L : 0L);

        String giftImageUrl = entity.getGiftImageUrl();
        if (giftImageUrl != null) {
            stmt.a(7, giftImageUrl);
        }
        stmt.b(8, entity.getGiftId());
        stmt.b(9, entity.getIsSend() ? 1L : 0L);
        stmt.b(10, entity.getMessageType());
        stmt.b(11, entity.getMessageTime());
        stmt.b(12, entity.getGiftType());
        stmt.b(13, entity.getGiftNumber());
        String question = entity.getQuestion();
        if (question != null) {
            stmt.a(14, question);
        }
    }

    // Binds the entity's columns to a SQLite statement.
    @Override
    public void c(SQLiteStatement stmt, Object object) {
        AIChatMessage entity = (AIChatMessage) object;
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
    public Object n(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Builds an entity from the cursor row.
    @Override
    public Object m(Cursor cursor, int offset) {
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
    public Object r(Object object, long rowId) {
        AIChatMessage entity = (AIChatMessage) object;
        entity.setId(rowId);
        return rowId;
    }

    // Returns the entity's key, or null for a null entity.
    @Override
    public Object g(Object object) {
        AIChatMessage entity = (AIChatMessage) object;
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
