/*
 * Stateless RxJava function, shared through one static instance, that subtracts an elapsed count
 * from 15.
 */
package app.chat;

/**
 * 将已过秒数映射为剩余秒数（共15秒）
 */
public final class ZegoCountdownMapper implements io.reactivex.rxjava3.functions.Function<Object, Object> {

    public static final ZegoCountdownMapper INSTANCE = new ZegoCountdownMapper();

    @Override
    public Object apply(Object elapsed) {
        // Input must be a Long or the cast throws; for example, 4 gives 11.
        Long seconds = (Long) elapsed;
        return 15L - seconds;
    }
}
