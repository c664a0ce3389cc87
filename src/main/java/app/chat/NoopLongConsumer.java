package app.chat;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class NoopLongConsumer implements Consumer<Object> {
   public static final NoopLongConsumer INSTANCE = new NoopLongConsumer();

   @Override
   public final void accept(Object value) {
      Long tick = (Long) value;
      String tag = LiveVideoPageActivity.TAG;
   }
}
