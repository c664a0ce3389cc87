/*
 * Shared static lists of Handlers, keyed by an int type in a SparseArray.
 */
package app.handler;

import android.os.Handler;
import android.util.SparseArray;

import java.util.List;

public class HandlerRegistry {

    public static  SparseArray<List<Handler>> handlersByType = new SparseArray<List<Handler>>();
}
