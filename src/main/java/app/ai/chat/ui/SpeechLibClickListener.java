/*
 * Click handler for one voice row. It records the row as selected, reports the voice to the
 * adapter's listener and cancels every pending task on the adapter's handler. It then stops
 * current speech and schedules a SpeechLibPlayTask 300 ms later.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.bean.AiChatModel;

import app.util.VoicePlayback;

// Selects a voice, stops the current playback and plays the voice's sample after a short delay
public final class SpeechLibClickListener implements View.OnClickListener {
    public final SpeechLibAdapter adapter;
    public final int position;
    public final AiChatModel.SpeechLibListBean bean;
    public SpeechLibClickListener(SpeechLibAdapter adapter, int position, AiChatModel.SpeechLibListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }
    @Override public void onClick(View v) {
        // Clicks do nothing when the adapter has no listener.
        if (adapter.listener != null) {
            adapter.selectedPosition = position;
            adapter.listener.onSelected(bean);
            // All pending tasks are removed first, so quick repeated clicks play only the last
            // voice chosen.
            adapter.handler.removeCallbacksAndMessages(null);
            VoicePlayback.getInstance().stopSpeaking(null);
            adapter.handler.postDelayed(new SpeechLibPlayTask(adapter, bean), 300L);
        }
    }
}
