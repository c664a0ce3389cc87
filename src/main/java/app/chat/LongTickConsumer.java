/*
 * Shared RxJava consumer that ignores every value it is given; reuse INSTANCE instead of creating
 * new ones.
 */
package app.chat;

import io.reactivex.rxjava3.functions.Consumer;

public final class LongTickConsumer implements Consumer {
   public static final LongTickConsumer INSTANCE = new LongTickConsumer();

   @Override
   public final void accept(Object value) {
   }
}
