/*
 * Result callback without payload: success or failure of an IM action.
 */
package app.im;

public interface ImActionCallback {

    void onSuccess();

    void onError();



}
