/*
 * Callback contract for connection, gold, beans, stars income, charging, disconnect and error
 * events delivered by the IM layer.
 */
package app.zego;

public interface EmqListener {

    void onEmqConnected();

    void onGoldChanged(int gold);

    void onBeansChanged(int beans);

    void onStarsIncome(int stars);

    void onDisconnected(int type);

    void onChargeDisconnected(int type, String reason, String msg);

    void onStartCharging();

    void onErrorNoPremission();

    void onErrorAlert(int resultCode, String msg);
}
