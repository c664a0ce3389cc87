package app.chat;

import com.gartevia.show.ui.live.VideoLiveZegoFragment;

public final class IgnoreLongConsumer implements h.b.a.e.c {
    public static final IgnoreLongConsumer INSTANCE = new IgnoreLongConsumer();

    @Override
    public final void accept(Object obj) {
        // The emitted value is not used.
        int position = VideoLiveZegoFragment.DEFAULT_POSITION;
    }
}
