package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.gartevia.show.AIChatMessageDao;
import com.gartevia.show.ConversationInfoDaoDao;
import com.gartevia.show.bean.AIChatMessage;
import com.gartevia.show.bean.ConversationInfoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The message database (AI chat history, conversation status): DaoMaster's helper creates the tables, a
 * session's DAOs write rows and read them back column by column.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {
    private DaoSession open(String name) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(RuntimeEnvironment.getApplication(), name, null) {
        };
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    @Test
    public void aiChatMessagesAreStoredAndReadBack() {
        AIChatMessageDao dao = open("message_1_db").aiChatMessageDao;
        AIChatMessage message = new AIChatMessage(null, true, "hello", "me.png", "ai.png", false, "gift.png",
                3, true, 2, 1700000000L, 1, 5, "why?");
        dao.insert(message);
        assertNotNull(message.getId());

        dao.detachAll();
        AIChatMessage read = dao.load(message.getId());
        assertTrue(read.getIsSelf());
        assertEquals("hello", read.getMessage());
        assertEquals("ai.png", read.getAiHeadImg());
        assertEquals(3, read.getGiftId());
        assertEquals(2, read.getMessageType());
        assertEquals(1700000000L, read.getMessageTime());
        assertEquals(5, read.getGiftNumber());
        assertEquals("why?", read.getQuestion());
    }

    @Test
    public void conversationStatusIsUpdatedInPlace() {
        ConversationInfoDaoDao dao = open("message_2_db").conversationInfoDao;
        ConversationInfoDao status = new ConversationInfoDao("c2c_7", null, 0);
        dao.insert(status);
        status.setStatus(1);
        dao.update(status);

        dao.detachAll();
        List<ConversationInfoDao> rows = dao.queryBuilder()
                .where(ConversationInfoDaoDao.Properties.ConversationId.eq("c2c_7")).list();
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getStatus());
    }
}
