/*
 * Shows a chat with an AI character. Stored messages are read from the local greenDAO chat store
 * into the adapter ten at a time: the last ten rows come first, and each older page is prepended
 * above them. An AIChatMessageHandler is registered with the shared AIEmqDispatcher in
 * initListener and removed in onDestroy, and message 301 is sent to the dispatcher at setup and on
 * every resume. Text-to-speech goes through the VoicePlayback singleton and is gated by
 * speechEnabled, which stopSpeech clears and EventBus code 1028 sets again. Static helpers take
 * the fragment as an argument to append and persist a gift message, store any message, or reset
 * reply state.
 */
package com.gartevia.show.ui.ai;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartevia.show.AIChatMessageDao;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AIChatMessage;
import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.im.view.MessageLayout;

import app.ai.chat.ui.SpeechToggleListener;
import app.ai.chat.ui.StartMessageHideListener;
import app.ai.chat.ui.VoiceToggleListener;
import app.ai.chat.ui.AIMessageAdapter;
import app.ai.chat.ui.OpenMessageListListener;
import app.ai.chat.ui.ChatOutsideTouchListener;
import app.ai.chat.ui.AIChatVoiceTouchListener;
import app.ai.chat.ui.AIChatEditorActionListener;
import app.ai.chat.ui.AIChatLayoutChangeListener;
import app.ai.chat.ui.AIChatMessageListener;
import app.ai.chat.ui.AIChatMessageHandler;
import app.ai.chat.ui.AIChatFragmentListener;
import app.ai.chat.ui.AIEmqDispatcher;
import app.ai.chat.ui.ChatFinishListener;
import app.ai.chat.ui.ChatProgressListener;
import app.util.VoicePlayback;
import app.util.SpeechStartTask;
import app.util.ImageLoader;
import app.util.LogUtil;
import app.util.SpUtil;
import app.session.DbManager;

import java.util.ArrayList;
import java.util.List;

import me.xfans.lib.voicewaveview.VoiceWaveView;

import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AIChatFragment extends BaseFragment {

    /**
     * Created in initParams; loadMessages and updateGiftMessage return without doing anything
     * while it is still null.
     */
    public AIMessageAdapter adapter;
    /**
     * Its avatar URL and nickname fill the header in initView, and its speech type is passed to
     * the speech task in startSpeech.
     */
    public AiChatModel model;
    public TextView tvNick;
    public ImageView ivHeadImg;
    public long lastMessageTime;
    public int page = 0;
    public boolean isFirstLoad = true;
    public MessageLayout messageLayout;
    /**
     * finishReply empties this list, resets selectedIndex to -1 and sets replyFinished back to
     * true.
     */
    public List<String> pendingTexts = new ArrayList<>();
    public VoiceWaveView voiceWaveView;
    public int mode=0;
    public LinearLayout linVoice;
    public TextView tvAiMessage;
    public EditText editMessage;
    /**
     * Gate for startSpeech: when false, the speaking panel is hidden instead of speech being
     * played. In this class stopSpeech sets it to false, and only EventBus code 1028 sets it to
     * true again.
     */
    public boolean speechEnabled = true;
    public List<String> messageTexts = new ArrayList<>();
    public int selectedIndex = -1;
    public TextView tvAiTalk;
    public AIChatListener listener;
    /**
     * Reply text held for playback; stopSpeech empties it, or creates a new list if it was set to
     * null.
     */
    public List<String> speechTexts = new ArrayList<>();
    public boolean isAutoScroll=true;
    public AIChatMessage pendingMessage;
    public String currentText;
    public int aiTokens;
    public boolean replyFinished = true;
    public boolean pendingStop;
    /**
     * Kept so that onDestroy removes exactly the instance that initListener added to the
     * dispatcher's listener list.
     */
    public AIChatMessageHandler handler;
    public static final int INITIAL_FLAG = 0;
    /**
     * Declares no methods; the constructor only stores the given instance in listener.
     */
    public interface AIChatListener {
    }

    public AIChatFragment(AiChatModel model, AIChatListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void initView() {
        // Reads ivHeadImg and tvNick, which initParams assigns, so it must run after initParams.
        // It is also called again after settings are saved, and then picks up the updated model
        // values.
        ImageLoader.getInstance().loadImage(context,ivHeadImg,model.getAvatarUrl());
        tvNick.setText(model.getNickName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a_i_message_list ;
    }

    @Override
    public void initListener() {
        // Needs the adapter from initParams; if the adapter is still null, loadMessages returns
        // without reading the store.
        loadMessages(true);
        AIEmqDispatcher.getInstance().sendEmqMessage(301, new JSONObject());
        AIEmqDispatcher dispatcher = AIEmqDispatcher.getInstance();
        handler = new AIChatMessageHandler(this);
        // The dispatcher's listener list is created here if it does not exist yet.
        if (dispatcher.listeners == null) {
            dispatcher.listeners = new ArrayList<>();
        }
        dispatcher.listeners.add(handler);
        adapter.setListener(new AIChatFragmentListener(this));

    }

    @Override
    public void initParams() {
        EventBus.getDefault().register(this);
        rootView.findViewById(R.id.tv_start_message).setOnClickListener(new StartMessageHideListener(this));
        voiceWaveView = rootView.findViewById(R.id.voiceWaveView);
        adapter = new AIMessageAdapter(context);
        messageLayout = rootView.findViewById(R.id.rv_chat_message);
        messageLayout.setAdapter(adapter);
        ivHeadImg = rootView.findViewById(R.id.iv_headImg);
        tvNick = rootView.findViewById(R.id.tv_nick);
        rootView.findViewById(R.id.iv_setting).setOnClickListener(new OpenMessageListListener(this));
        linVoice = rootView.findViewById(R.id.lin_voice);
        ImageView ivSwitch = rootView.findViewById(R.id.iv_switch);
        tvAiTalk = rootView.findViewById(R.id.tv_ai_talk);
        editMessage = rootView.findViewById(R.id.edit_ai_message);
        tvAiMessage = rootView.findViewById(R.id.tv_ai_message);
        ivSwitch.setOnClickListener(new VoiceToggleListener(this,ivSwitch));
        ImageView ivOpenVoice = rootView.findViewById(R.id.iv_open_voice);
        // The icon reflects the stored SAVE_AI_SPEECH preference, which counts as off when nothing
        // is saved.
        ivOpenVoice.setImageResource((Boolean) SpUtil.get("SAVE_AI_SPEECH", false)?R.drawable.open_voice:R.drawable.close_voice);
        rootView.findViewById(R.id.iv_open_voice).setOnClickListener(new SpeechToggleListener(ivOpenVoice));
        messageLayout.setOnTouchListener(new ChatOutsideTouchListener(this));
        tvAiTalk.setOnTouchListener(new AIChatVoiceTouchListener(this));
        editMessage.setOnEditorActionListener(new AIChatEditorActionListener(this));
        messageLayout.addOnLayoutChangeListener(new AIChatLayoutChangeListener(this));
        messageLayout.setEmptySpaceClickListener(new AIChatMessageListener(this));
        // Replaces any finish listener already on the shared player, so only the fragment that set
        // it last receives finish events.
        VoicePlayback.getInstance().finishListener = new ChatFinishListener(this);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean busBean) {
        int code = busBean.getCode();
        switch (code){
            case 1030:
            case 1021:
            case 1032:
                // stopSpeech looks up a view through rootView, so these codes are ignored before
                // the view exists.
                if (rootView==null){
                    return;
                }
                stopSpeech();
                break;
            case 1028:
                // Only re-enables speech; nothing plays until startSpeech is called again.
                speechEnabled = true;
                break;
        }

    }

    public void hideKeyboard() {
        // getContext() returns null while the fragment is detached, so this must only be called
        // while it is attached.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editMessage.getWindowToken(), 0);
        editMessage.clearFocus();
    }

    public final void loadMessages(boolean isInitialLoad) {
        // The chat store's context is set before getInstance(), as saveMessage also does.
        DbManager.ChatStore.context = context;
        List<AIChatMessage> messages = new ArrayList<>();
        if (adapter == null) {
            return;
        }

        if (isInitialLoad) {
            AIChatMessageDao dao = DbManager.ChatStore.getInstance().chatMessageDao;
            QueryBuilder<AIChatMessage> queryBuilder = dao.queryBuilder();
            long totalCount = queryBuilder.count();
            // The initial load takes the last ten rows of the unordered query. With 35 rows the
            // offset is 25, so rows 25 to 34 are read; with 4 rows the offset is clamped to 0 and
            // all 4 rows are read.
            int offset = (int) Math.max(totalCount - 10, 0L);
            queryBuilder.offset(offset);
            queryBuilder.limit(10);
            messages = queryBuilder.list();

        } else {
            int currentMessageCount = adapter.getItemCount();
            AIChatMessageDao dao = DbManager.ChatStore.getInstance().chatMessageDao;
            QueryBuilder<AIChatMessage> queryBuilder = dao.queryBuilder();

            long totalCount = queryBuilder.count();
            // The adapter's item count is treated as the number of trailing rows already loaded.
            int offset = currentMessageCount;
            if (offset >= totalCount) {
                messages = new ArrayList<>();
            } else {
                // Reads up to ten rows just before those already loaded. With 35 rows and 10
                // shown, 25 remain, giving offset 15 and rows 15 to 24. With 30 shown, 5 remain,
                // giving offset 0 and limit 5. With 35 shown, the check above yields an empty
                // page.
                long remainingMessages = totalCount - offset;

                if (remainingMessages < 10) {

                    queryBuilder.offset(0);
                    int limitCount = (int) Math.max(remainingMessages, 0L);
                    queryBuilder.limit(limitCount);
                } else {
                    queryBuilder.offset((int) (remainingMessages - 10));

                    queryBuilder.limit(10);
                }
                messages = queryBuilder.list();
            }

        }

        if(adapter!=null){
            if (adapter.messageList == null) {
                adapter.messageList = new ArrayList<>();
            }
            // Older pages are inserted at index 0, so they appear above the messages already
            // shown.
            adapter.messageList.addAll(0, messages);
            // The whole list is scanned, so selectedPosition ends on the last message of type 0
            // that the user did not send; if none matches, it keeps its previous value.
            for (int i = 0; i < adapter.messageList.size(); i++) {
                AIChatMessage message = adapter.messageList.get(i);

                if (message.getMessageType() == 0 && !message.getIsSelf()) {

                    adapter.selectedPosition = i;
                }
            }

            adapter.notifyDataSetChanged();
        }

        // Only a first load that returns messages scrolls to the end; loading older pages does not
        // scroll.
        if (isInitialLoad && messages.size() > 0) {
            scrollToBottom();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Message 301 is sent on every resume, as well as in initListener.
        AIEmqDispatcher.getInstance().sendEmqMessage(301, new JSONObject());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the handler added in initListener, so the shared dispatcher no longer holds
        // this fragment's handler.
        AIEmqDispatcher.getInstance().listeners.remove(handler);
    }

    public static void updateGiftMessage(AIChatFragment fragment) {
        AiChatModel.GiftDTOBean giftDTOBean = fragment.model.getGiftDTO();
        if (fragment.model !=null && fragment.model.getGiftDTO() != null && fragment.adapter != null) {
            List<AIChatMessage> messages = fragment.adapter.messageList;
            AIChatMessage messageBean = messages != null && messages.size() != 0 ? fragment.adapter.messageList.get(fragment.adapter.getItemCount() - 1) : null;
            // Appends a gift message unless the last message is already of type 1 with gift type
            // 2, so repeated calls do not stack identical gift entries back to back. An empty
            // adapter always gets one.
            if (fragment.adapter.getItemCount() == 0 || messageBean.getMessageType() != 1 || messageBean.getMessageType() == 1 && messageBean.getGiftType() != 2) {
                AIChatMessage aiChatMessage = new AIChatMessage();
                // The gift id and image come from the model's gift DTO, and the time is stored in
                // seconds. The message is marked as not from the user and not sent.
                aiChatMessage.setIsSelf(false).setMessage("").setLoadMessage(false).setMessageType(1)
                        .setMessageTime(System.currentTimeMillis() / 1000).setAiHeadImg(fragment.model.getAvatarUrl()).setUserHeadImg(MyApplication.instance.getUserDataBean().getHeadImg())
                        .setSend(false).setGiftNumber(1).setGiftType(2).setGiftId(giftDTOBean.getId()).setGiftImageUrl(giftDTOBean.getImage());
                // The message is shown and scrolled to before it is written to the store.
                fragment.adapter.addMessage(aiChatMessage);
                fragment.scrollToBottom();
                saveMessage(fragment, aiChatMessage);
            }
        }
    }

    public static void saveMessage(AIChatFragment fragment, AIChatMessage message) {
        // 保存消息到数据库
        DbManager.ChatStore.context = fragment.context;
        try {
            // Any exception from the insert is printed and dropped, so callers get no failure
            // signal and the message stays only in the adapter.
            DbManager.ChatStore.getInstance().chatMessageDao.insert(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets reply tracking: marks the reply as finished, drops the pending text and sets the
     * selection index to -1.
     */
    public static void finishReply(AIChatFragment fragment) {
        fragment.replyFinished = true;
        fragment.pendingTexts.clear();
        fragment.selectedIndex = -1;
    }

    public final void scrollToBottom() {
        if (messageLayout != null && adapter != null) {
            // The calls in this class happen only after at least one item is present, so the
            // target position they pass is never -1.
            messageLayout.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public final void startSpeech(String speechText) {
        // When speech is disabled, the speaking panel is hidden and nothing is played.
        if (speechEnabled) {
            rootView.findViewById(R.id.rl_speak).setVisibility(View.VISIBLE);

            VoicePlayback ttsPlayer = VoicePlayback.getInstance();
            String ttsFlag = model.getSpeechType();
            // The progress listener on the shared player is replaced on each call.
            ttsPlayer.progressListener = new ChatProgressListener(this);
            ttsPlayer.stopAudioRecording();
            // Stops any recording first, then passes stopSpeaking a start task built from the
            // model's speech type and the new text.
            ttsPlayer.stopSpeaking(new SpeechStartTask(ttsPlayer, ttsFlag, speechText));
        } else {
            rootView.findViewById(R.id.rl_speak).setVisibility(View.GONE);
        }
    }

    public final void stopSpeech() {
        // Disabling speech makes later startSpeech calls hide the panel until EventBus code 1028
        // arrives.
        speechEnabled = false;
        rootView.findViewById(R.id.rl_speak).setVisibility(View.GONE);
        VoicePlayback.getInstance().stopSpeaking(null);
        if (speechTexts == null) {
            speechTexts = new ArrayList<>();
        } else {
            LogUtil.log("AIMessageListFragment", "清除播放AI回复消息文本");
            speechTexts.clear();
        }
    }

}
