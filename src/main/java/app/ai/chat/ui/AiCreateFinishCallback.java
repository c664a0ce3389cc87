/*
 * Runs after an AI companion is created. It posts event 1029, stores a greeting message as the
 * first chat entry, and opens the message screen for the new model.
 */
package app.ai.chat.ui;

import android.content.Context;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AIChatMessage;
import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.ui.ai.AIMessageFragment;
import com.gartevia.show.ui.ai.AiCreateFragment;
import com.gartevia.show.ui.ai.AiFragment;

import app.session.DbManager;
import org.greenrobot.eventbus.EventBus;

public final class AiCreateFinishCallback implements AiCreateFragment.OnModelCreatedListener {
    public final ModelInfoCallback presenter;
    /**
     * This is the model given at construction. Its avatar is used for the greeting, while the name
     * comes from the model passed to onModelCreated.
     */
    public final AiChatModel model;

    public AiCreateFinishCallback(ModelInfoCallback presenter, AiChatModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public final void onModelCreated(AiChatModel model) {
        EventBus.getDefault().post(new EventBusBean("创建AI完成后隐藏Ai上面的new文本", 1029));
        String greeting = "I am your AI companion,My name is " + model.getNickName() + ".Nice to chat with you";
        // The time is in seconds (milliseconds divided by 1000), unlike the millisecond time set
        // on the gift message in this package.
        AIChatMessage message = new AIChatMessage(false, greeting, MyApplication.instance.getUserDataBean().getHeadImg(), this.model.getAvatarUrl(), false,
                2, System.currentTimeMillis() / 1000L);
        Context context = this.presenter.fragment.context;
        DbManager.ChatStore.context = context;
        // A failed insert is only printed, so the message screen still opens.
        try {
            DbManager.ChatStore.getInstance().chatMessageDao.insert(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AIMessageFragment fragment = new AIMessageFragment(model);
        AiFragment aiFragment = this.presenter.fragment;
        aiFragment.showFragment(fragment, "AIMessageFragment");
    }
}
