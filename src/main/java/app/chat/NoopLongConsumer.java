/*
 * Singleton RxJava consumer that discards every value it receives; the shared INSTANCE avoids new
 * allocations.
 */
package app.chat;

import io.reactivex.rxjava3.functions.Consumer;

public final class NoopLongConsumer implements Consumer<Object> {
   public static final NoopLongConsumer INSTANCE = new NoopLongConsumer();

   @Override
   public final void accept(Object value) {
   }
}
