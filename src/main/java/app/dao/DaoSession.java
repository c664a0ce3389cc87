/*
 * Holds one DAO per table for a unit of work. From the master's map it builds a DaoConfig for each
 * DAO class, sets up its identity scope with the requested type, creates the DAO on it and
 * registers it under its entity class so AbstractDaoSession's generic methods can find it.
 */
package app.dao;

import com.gartevia.show.AIChatMessageDao;
import com.gartevia.show.ConversationInfoDaoDao;
import com.gartevia.show.bean.AIChatMessage;
import com.gartevia.show.bean.ConversationInfoDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    public final AIChatMessageDao aiChatMessageDao;
    public final DaoConfig aiChatMessageDaoConfig;
    public final ConversationInfoDaoDao conversationInfoDao;
    public final DaoConfig conversationInfoDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        DaoConfig aiChatMessageSource = daoConfigMap.get(AIChatMessageDao.class);
        // The per-session config is built from the master's entry, and initIdentityScope is called
        // on this one rather than on the entry held in daoConfigMap.
        this.aiChatMessageDaoConfig = new DaoConfig(aiChatMessageSource);
        this.aiChatMessageDaoConfig.initIdentityScope(type);
        DaoConfig conversationInfoSource = daoConfigMap.get(ConversationInfoDaoDao.class);
        this.conversationInfoDaoConfig = new DaoConfig(conversationInfoSource);
        this.conversationInfoDaoConfig.initIdentityScope(type);
        this.aiChatMessageDao = new AIChatMessageDao(this.aiChatMessageDaoConfig, this);
        this.conversationInfoDao = new ConversationInfoDaoDao(this.conversationInfoDaoConfig, this);

        registerDao(AIChatMessage.class, this.aiChatMessageDao);
        registerDao(ConversationInfoDao.class, this.conversationInfoDao);
    }
}
