/*
 * RecyclerView adapter for the voice library list. Each row shows a voice description and either a
 * static icon or an animated wave. The row at selectedPosition gets a stroked background. When
 * isPlaying is also true, that row's wave is rebuilt from voiceLevel, a 0 to 100 value split into
 * ten bands. Click listeners set selectedPosition and schedule playback on handler. Playback tasks
 * then set isPlaying or voiceLevel and call notifyDataSetChanged, which rebinds every row.
 */
package app.ai.chat.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.AiChatModel;

import java.util.List;

import app.common.helper.util.StringUtils;
import me.xfans.lib.voicewaveview.VoiceWaveView;

public class SpeechLibAdapter extends RecyclerView.Adapter {
    /**
     * Activity that finish listeners use to run resets on the UI thread; it may be null.
     */
    public Activity activity;
    public List<AiChatModel.SpeechLibListBean> items;
    public OnSpeechSelectedListener listener;
    /**
     * Index of the highlighted voice; it is 0 unless the four-argument constructor passes another
     * value.
     */
    public int selectedPosition = 0;
    /**
     * Created on the constructing thread's looper. Click listeners clear it and post delayed play
     * tasks to it.
     */
    public Handler handler;
    /**
     * True while a sample plays; together with selectedPosition it decides which row shows the
     * wave.
     */
    public boolean isPlaying = false;
    /**
     * Latest playback level. It is read only when the selected row is bound during playback.
     */
    public int voiceLevel;

    public class SpeechViewHolder extends RecyclerView.ViewHolder {
        public TextView descText;
        public ImageView icon;
        public VoiceWaveView waveView;

        public SpeechViewHolder(View view) {
            super(view);
            this.descText = (TextView) view.findViewById(R.id.tv);
            this.icon = (ImageView) view.findViewById(R.id.iv_voice);
            this.waveView = (VoiceWaveView) view.findViewById(R.id.voiceWave);
        }
    }

    public interface OnSpeechSelectedListener {
        void onSelected(AiChatModel.SpeechLibListBean bean);
    }

    public SpeechLibAdapter(Activity activity, List<AiChatModel.SpeechLibListBean> items, OnSpeechSelectedListener listener) {
        this.handler = new Handler();
        this.voiceLevel = 0;
        this.items = items;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Same as the three-argument constructor, but starts with the given row highlighted.
     */
    public SpeechLibAdapter(Activity activity, List<AiChatModel.SpeechLibListBean> items, OnSpeechSelectedListener listener, int selectedPos) {
        this.handler = new Handler();
        this.voiceLevel = 0;
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        this.selectedPosition = selectedPos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Voice rows reuse the item_favorite layout.
        View view = StringUtils.inflate(parent, R.layout.item_favorite, parent, false);
        return new SpeechViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SpeechViewHolder viewHolder = (SpeechViewHolder) holder;
        AiChatModel.SpeechLibListBean item = this.items.get(position);
        if (position == this.selectedPosition) {
            viewHolder.itemView.setBackgroundResource(R.drawable.shape_radio_stoke_write_24);
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.shape_radio_write_24);
        }
        // Only one row can animate: the selected one, and only while playing.
        if (this.selectedPosition == position && this.isPlaying) {
            viewHolder.waveView.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.GONE);
            int level = this.voiceLevel;
            VoiceWaveView speechIcon = viewHolder.waveView;
            // The wave view is emptied and stopped before new bars are added, so rebinding on each
            // level update does not pile up bars.
            if (speechIcon != null) {
                // rebuild the wave bars for the current voice level
                speechIcon.getBodyWaveList().clear();
                speechIcon.getFooterWaveList().clear();
                speechIcon.getHeaderWaveList().clear();
                speechIcon.clearAnimation();
                speechIcon.stop();
                // Each band of ten levels uses its own bar sizes; level 35 falls in 30 to 39.
                // Every band makes the same calls: one leading group, two middle groups, one
                // trailing group and two footers of 2. The bands differ only in the numbers
                // passed. A level below 0 or above 100 matches no band.
                if (level >= 0 && level < 10) {
                    StringUtils.addLeadingWaves(speechIcon, 2, 2, 2, 3);
                    StringUtils.addMiddleWaves(speechIcon, 15, 9, 1, 3);
                    StringUtils.addMiddleWaves(speechIcon, 7, 3, 10, 5);
                    StringUtils.addTrailingWaves(speechIcon, 7, 1, 3, 2);
                    speechIcon.addFooter(2);
                    speechIcon.addFooter(2);
                } else if (10 <= level && level < 20) {
                    StringUtils.addLeadingWaves(speechIcon, 2, 2, 2, 10);
                    StringUtils.addMiddleWaves(speechIcon, 30, 20, 5, 15);
                    StringUtils.addMiddleWaves(speechIcon, 7, 3, 25, 10);
                    StringUtils.addTrailingWaves(speechIcon, 20, 10, 3, 2);
                    speechIcon.addFooter(2);
                    speechIcon.addFooter(2);
                } else if (20 <= level && level < 30) {
                    StringUtils.addLeadingWaves(speechIcon, 2, 2, 2, 13);
                    StringUtils.addMiddleWaves(speechIcon, 20, 15, 8, 29);
                    StringUtils.addMiddleWaves(speechIcon, 18, 10, 20, 29);
                    StringUtils.addTrailingWaves(speechIcon, 17, 29, 8, 2);
                    speechIcon.addFooter(2);
                    speechIcon.addFooter(2);
                } else if (30 <= level && level < 40) {
                    StringUtils.addLeadingWaves(speechIcon, 2, 2, 2, 20);
                    StringUtils.addMiddleWaves(speechIcon, 10, 18, 39, 50);
                    StringUtils.addMiddleWaves(speechIcon, 25, 11, 36, 39);
                    StringUtils.addTrailingWaves(speechIcon, 21, 18, 10, 2);
                    speechIcon.addFooter(2);
                    speechIcon.addFooter(2);
                } else if (40 <= level && level < 50) {
                    StringUtils.addLeadingWaves(speechIcon, 2, 2, 2, 10);
                    StringUtils.addMiddleWaves(speechIcon, 40, 30, 15, 30);
                    StringUtils.addMiddleWaves(speechIcon, 38, 60, 25, 10);
                    StringUtils.addTrailingWaves(speechIcon, 45, 30, 20, 2);
                    speechIcon.addFooter(2);
                    speechIcon.addFooter(2);
                } else if (50 <= level && level < 60) {
                    StringUtils.addLeadingWaves(speechIcon, 2, 2, 2, 10);
                    StringUtils.addMiddleWaves(speechIcon, 60, 35, 45, 55);
                    StringUtils.addMiddleWaves(speechIcon, 25, 70, 50, 30);
                    StringUtils.addTrailingWaves(speechIcon, 20, 45, 10, 2);
                    speechIcon.addFooter(2);
                    speechIcon.addFooter(2);
                } else if (60 <= level && level < 70) {
                    StringUtils.addLeadingWaves(speechIcon, 2, 2, 2, 15);
                    StringUtils.addMiddleWaves(speechIcon, 60, 45, 70, 66);
                    StringUtils.addMiddleWaves(speechIcon, 40, 75, 66, 20);
                    StringUtils.addTrailingWaves(speechIcon, 40, 80, 35, 2);
                    speechIcon.addFooter(2);
                    speechIcon.addFooter(2);
                } else if (70 <= level && level < 80) {
                    StringUtils.addLeadingWaves(speechIcon, 2, 2, 2, 73);
                    StringUtils.addMiddleWaves(speechIcon, 50, 60, 30, 85);
                    StringUtils.addMiddleWaves(speechIcon, 20, 50, 70, 50);
                    StringUtils.addTrailingWaves(speechIcon, 85, 55, 15, 2);
                    speechIcon.addFooter(2);
                    speechIcon.addFooter(2);
                } else if (80 <= level && level < 90) {
                    StringUtils.addLeadingWaves(speechIcon, 2, 2, 2, 20);
                    StringUtils.addMiddleWaves(speechIcon, 60, 80, 95, 75);
                    StringUtils.addMiddleWaves(speechIcon, 60, 80, 40, 60);
                    StringUtils.addTrailingWaves(speechIcon, 30, 80, 60, 2);
                    speechIcon.addFooter(2);
                    speechIcon.addFooter(2);
                } else if (90 <= level && level <= 100) {
                    StringUtils.addLeadingWaves(speechIcon, 2, 2, 2, 50);
                    StringUtils.addMiddleWaves(speechIcon, 75, 100, 80, 95);
                    StringUtils.addMiddleWaves(speechIcon, 70, 40, 85, 60);
                    StringUtils.addTrailingWaves(speechIcon, 95, 80, 35, 2);
                    speechIcon.addFooter(2);
                    speechIcon.addFooter(2);
                }
                // start runs whichever band matched, and also when none did, in which case the
                // view has no bars.
                speechIcon.start();
            }
        } else {
            // Rows that are not playing have their wave emptied, stopped and hidden, so a recycled
            // view that was animating goes back to the plain icon.
            viewHolder.waveView.setVisibility(View.GONE);
            viewHolder.waveView.getBodyWaveList().clear();
            viewHolder.waveView.getFooterWaveList().clear();
            viewHolder.waveView.getHeaderWaveList().clear();
            viewHolder.waveView.clearAnimation();
            viewHolder.waveView.stop();
            viewHolder.icon.setVisibility(View.VISIBLE);
        }
        // A voice with no description is labelled "Type " plus its 1-based position; position 2
        // shows "Type 3".
        String voiceDesc = item.getVoiceDesc();
        if (TextUtils.isEmpty(voiceDesc)) {
            voiceDesc = StringUtils.newBuilder("Type ").append(position + 1).toString();
        }
        viewHolder.descText.setText(voiceDesc);
        // The listener keeps the position from bind time, so after the list changes, a notify call
        // is needed to give listeners fresh positions.
        viewHolder.itemView.setOnClickListener(new SpeechLibClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, so changes to that list show after a notify
        // call.
        return this.items.size();
    }
}
