/*
 * Declares callbacks for billing login, gold and bean balances, income, stars income, disconnects,
 * charge end or stop, and errors.
 */
package app.zego;

public interface LiveBillingListener {
    void onLoginSuccess();

    void onGoldChanged(int gold);

    void onBeansChanged(int beans);

    void onIncome(int income, int useGold);

    void onDisconnect(int reconnectStatus);

    void onStarsIncome(int starsIncome);

    void onChargeEnd();

    void onChargeStop();

    void onError(int code, String msg);
}
