/*
 * One no-argument hook, onAction, that a caller implements to run when an action fires.
 */
package app.dialog;

public interface ActionCallback {

    public void onAction();
}
