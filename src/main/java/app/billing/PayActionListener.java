/*
 * Callback pair with onStart and onFinish, marking the start and the end of an action.
 */
package app.billing;

public   interface PayActionListener {
    /**
     * 开始
     */
    void onStart();
    /**
     * 结束
     */
    void onFinish();
}
