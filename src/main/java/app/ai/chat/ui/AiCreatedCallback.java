/*
 * Runs once AI creation has finished. It posts an EventBusBean with a fixed label and code 1029,
 * then builds a greeting that names the new model and stores it in the chat database. Last, it
 * shows the message screen for that model. The stored message pairs the current user's head image
 * with the model's avatar URL and is stamped in seconds.
 */
package app.ai.chat.ui;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AIChatMessage;
import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.ui.ai.AIMessageFragment;
import com.gartevia.show.ui.ai.AiCreateFragment;
import com.gartevia.show.ui.ai.AiFragment;

import app.session.DbManager;
import org.greenrobot.eventbus.EventBus;

// Posts the greeting of the newly created AI, stores it and opens the message screen
public final class AiCreatedCallback implements AiCreateFragment.OnModelCreatedListener {
    public final AiFragment fragment;
    public final AiChatModel model;

    public AiCreatedCallback(AiFragment fragment, AiChatModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onModelCreated(AiChatModel model) {
        AiChatModel model2  = this.model;
        EventBus.getDefault().post(new EventBusBean("创建AI完成后隐藏Ai上面的new文本", 1029));
        String text = "I am your AI companion,My name is " + model.getNickName() + ".Nice to chat with you";
        String userHeadUrl = com.gartevia.show.base.MyApplication.instance.getUserDataBean().getHeadImg();
        AIChatMessage msg = new AIChatMessage(false, text, userHeadUrl, model.getAvatarUrl(),
                false, 2, System.currentTimeMillis() / 1000);
        // The shared store context is taken from the fragment before the store instance is
        // fetched.
        DbManager.ChatStore.context = fragment.context;
        // A failed insert is only printed, and the message screen is still shown.
        try { DbManager.ChatStore.getInstance().helper.insert(msg); } catch (Exception e) { e.printStackTrace(); }
        fragment.showFragment(new AIMessageFragment(model), "AIMessageFragment");
    }
}
