/*
 * Drives hold-to-talk voice input for the chat. Pressing starts continuous speech recognition and
 * shows the voice panel. Releasing over the close icon cancels, and releasing anywhere else sends
 * the recognised text as a question. Recognition state lives in the shared VoicePlayback
 * singleton, whose recognizer and audio stream holder are replaced on every accepted press. The
 * two event handlers write results into the fragment's messageTexts list and tvAiMessage view,
 * which the release branch then reads. Sending mirrors the keyboard path: dispatch with the model
 * id, clear replyFinished, empty the input and append the message locally.
 */
package app.ai.chat.ui;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AIChatMessage;
import com.gartevia.show.ui.ai.AIChatFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.AudioPushStreamHolder;
import app.util.LogUtil;
import app.util.RecognizedEventHandler;
import app.util.RecognizingEventHandler;
import app.util.ToastHelper;
import app.util.VoicePlayback;

public class AIChatVoiceTouchListener  implements View.OnTouchListener {
    public final AIChatFragment fragment;

    public AIChatVoiceTouchListener(AIChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The same guards as the text path apply: zero quota or an unfinished reply
                // refuses the press, and returning false leaves it unconsumed.
                if(fragment.aiTokens == 0){
                    ToastHelper.showLongToast("Exceeded limit this month. Get more quota by receiving gifts.");
                    return false;
                }
                if (!fragment.replyFinished) {
                    ToastHelper.showLongToast("Please wait for AI to reply");
                    return false;
                }
                // A visible voice panel means a session is already running, so a second press
                // starts nothing.
                if (fragment.linVoice.getVisibility() == View.VISIBLE) {
                    return false;
                }
                //准备
                fragment.hideKeyboard();
                // A new result list and an emptied text view for this session; the recognition
                // handlers below receive these same references.
                fragment.messageTexts = new ArrayList<>();
                fragment.tvAiMessage.setText("");
                VoicePlayback voicePlayback = VoicePlayback.getInstance();
                String speechType = fragment.model.getSpeechType();
                TextView speechText = fragment.tvAiMessage;
                FragmentActivity activity = fragment.getActivity();
                List<String> speechResults = fragment.messageTexts;
                try {
                    // 取语言代码的前两段，不足两段时使用 en-US
                    String[] parts = speechType.split("-");
                    StringBuffer buffer = new StringBuffer();
                    // For example, a speechType of "fr-FR-x" becomes "fr-FR", while "fr" has one
                    // part and falls back.
                    if (parts.length < 2) {
                        buffer.append("en-US");
                    } else {
                        buffer.append(parts[0]);
                        buffer.append("-");
                        buffer.append(parts[1]);
                    }
                    voicePlayback.config.setSpeechRecognitionLanguage(buffer.toString());
                    // The previous recognizer is closed and the previous audio record released
                    // before new ones are built, so an earlier session is not left open alongside
                    // the new one.
                    if (voicePlayback.recognizer != null) {
                        voicePlayback.recognizer.close();
                        voicePlayback.recognizer = null;
                    }
                    AudioPushStreamHolder oldStream = voicePlayback.helper;
                    if (oldStream != null) {
                        oldStream.audioRecord.release();
                        oldStream.audioRecord = null;
                        voicePlayback.helper = null;
                    }
                    // The recognition language was set on voicePlayback.config above, before the
                    // recognizer is built from that config and the new push-stream holder.
                    voicePlayback.helper = new AudioPushStreamHolder();
                    AudioConfig config = AudioConfig.fromStreamInput(voicePlayback.helper);
                    voicePlayback.recognizer = new SpeechRecognizer(voicePlayback.config, config);
                    // Both handlers share the result list, the activity and the text view, so
                    // recognising (interim) and recognized (final) events update the same
                    // on-screen text.
                    voicePlayback.recognizer.recognizing.addEventListener(new RecognizingEventHandler(speechResults, activity, speechText));
                    voicePlayback.recognizer.recognized.addEventListener(new RecognizedEventHandler(speechResults, activity, speechText));
                    voicePlayback.recognizer.startContinuousRecognitionAsync();
                } catch (Exception e) {
                    LogUtil.log("onTouch", "语音识别启动失败: " + e.getMessage());
                    ToastHelper.showLongToast("Voice recognition is unavailable, please try again later");
                    return false;
                }
                //显示语音窗口
                fragment.linVoice.setVisibility(View.VISIBLE);

                break;
            case MotionEvent.ACTION_UP:
                //根据当前触点的位置来判定，是否应该取消录音
                if (isCancel(event)) {
                    // Cancelling stops recognition and discards the recognised text without
                    // sending anything.
                    if(VoicePlayback.getInstance().recognizer!= null){
                        VoicePlayback.getInstance().recognizer.stopContinuousRecognitionAsync();
                    }
                    LogUtil.log("onTouch", "取消");
                    fragment.tvAiMessage.setText("");
                    fragment.linVoice.setVisibility(View.GONE);
                } else {
                    //停止语音转文本
                    if(VoicePlayback.getInstance().recognizer!= null){
                        VoicePlayback.getInstance().recognizer.stopContinuousRecognitionAsync();
                    }
                    fragment.linVoice.setVisibility(View.GONE);
                    // The text is read right after the stop request is issued; because the stop is
                    // asynchronous and not awaited, results arriving later are not included.
                    String text = fragment.tvAiMessage.getText().toString();
                    LogUtil.log("onTouch", "发送====" + text);
                    // When nothing was recognised, nothing is sent, and the up event is left
                    // unconsumed.
                    if (TextUtils.isEmpty(text)) {
                        return false;
                    } else {
                        AIEmqDispatcher.getInstance().sendAskMessage(text, fragment.model.getModelId());
                        //锁定发送按钮
                        fragment.replyFinished = false;
                        fragment.editMessage.setText("");
                        //立刻显示发送的文字
                        fragment.currentText = text;
                        // Builds, saves and shows the message exactly as the keyboard path does,
                        // and adds it to the list only when the adapter exists.
                        AIChatMessage sendMessage = new AIChatMessage(true, text, MyApplication.instance.getUserDataBean().getHeadImg(), fragment.model.getAvatarUrl(),  false, 0, System.currentTimeMillis());
                        AIChatFragment.saveMessage(fragment, sendMessage);
                        if(fragment.adapter != null) {
                            fragment.adapter.addMessage(sendMessage);
                            fragment.scrollToBottom();
                        }
                    }
                }
                break;
            // A system-cancelled gesture is treated like the cancel branch: stop recognition,
            // clear the text and hide the panel.
            case MotionEvent.ACTION_CANCEL:
                if(VoicePlayback.getInstance().recognizer!= null){
                    VoicePlayback.getInstance().recognizer.stopContinuousRecognitionAsync();
                }
                fragment.tvAiMessage.setText("");
                fragment.linVoice.setVisibility(View.GONE);
                break;

            default:
                break;
        }
        // Every branch that did not return early consumes the event, so later events of the same
        // gesture keep arriving here.
        return true;
    }

    /**
     * 判断触点是否落在关闭按钮的区域内
     */
    private boolean isCancel(MotionEvent event) {
        int[] location = new int[2];
        View close = fragment.rootView.findViewById(R.id.iv_close_voice);
        close.getLocationOnScreen(location);
        int cx = location[0];// 获取关闭按钮左上角的x坐标。
        int cy = location[1];// 获取关闭按钮左上角的y坐标。
        float rawX = event.getRawX();// 获取触点的x坐标。
        float rawY = event.getRawY();// 获取触点的y坐标。
        // The bounds are strict and measured in screen coordinates. For example, a 100x100 icon at
        // (500, 1200) accepts raw x strictly between 500 and 600, so a touch exactly on an edge
        // does not count as a cancel.
        if (rawX > cx && rawX < (cx + close.getWidth()) &&
                rawY > cy && rawY < (cy + close.getHeight())) {
            return true; //到达指定区域
        }
        return false;
    }
}
