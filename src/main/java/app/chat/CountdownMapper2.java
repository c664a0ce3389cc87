package app.chat;

/**
 * 将已过秒数映射为剩余秒数（共15秒）
 */
public final class CountdownMapper2 implements io.reactivex.rxjava3.functions.Function<Object, Object> {

    public static final CountdownMapper2 INSTANCE = new CountdownMapper2();

    @Override
    public Object apply(Object o) {
        Long aLong = (Long) o;
        return 15L - aLong;
    }
}
