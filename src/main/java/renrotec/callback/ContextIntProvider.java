/*
 * A single abstract method, so callers can pass a lambda mapping a Context to an int.
 */
package renrotec.callback;

import android.content.Context;

/**
 * ContextIntProvider：根据Context返回一个int值的接口
 */
public interface ContextIntProvider {

    int provide(Context context);

}
