// Stand-in for ExoPlayer 2 (2.9-era API; ExoPlayer is not on Maven Central): a player with no media that reports buffering, ready, and ended when it does not repeat.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player: prepare() goes to buffering and then ready; with no media to play, a player that does not
 * repeat then reports ended. Listeners are called on the main thread.
 */
public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean released;
    private MediaSource source;

    SimpleExoPlayer() {
    }

    public static final class Builder {
        public Builder(Context context, RenderersFactory renderersFactory) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        if (state != STATE_IDLE) setState(state);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        handler.post(() -> { for (EventListener l : listeners) l.onRepeatModeChanged(repeatMode); });
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    public void prepare(MediaSource mediaSource) {
        if (released) throw new IllegalStateException("player released");
        source = mediaSource;
        setState(STATE_BUFFERING);
        handler.post(() -> {
            if (source != mediaSource || released) return;
            setState(STATE_READY);
            if (repeatMode == REPEAT_MODE_OFF) setState(STATE_ENDED);
        });
    }

    private void setState(int newState) {
        state = newState;
        boolean play = playWhenReady;
        handler.post(() -> { for (EventListener l : listeners) l.onPlayerStateChanged(play, newState); });
    }

    @Override
    public void stop() {
        source = null;
        if (state != STATE_IDLE) setState(STATE_IDLE);
    }

    @Override
    public void release() {
        source = null;
        released = true;
        state = STATE_IDLE;
        listeners.clear();
    }
}
