/*
 * Holds one process-wide list of InitCallback objects, created lazily by getInstance with
 * double-checked locking on the class.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry {
    public List<InitCallback> callbacks = null;
    /**
     * Volatile, so a thread that sees a non-null instance also sees its initialized list.
     */
    public static volatile CallbackRegistry instance;
    public CallbackRegistry() {
        this.callbacks = new ArrayList();
    }

    public static CallbackRegistry getInstance() {
        if (instance == null) {
            synchronized(CallbackRegistry.class) {
                if (instance == null) {
                    instance = new CallbackRegistry();
                }
            }
        }

        return instance;
    }

}
