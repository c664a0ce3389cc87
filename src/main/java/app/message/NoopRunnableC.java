package app.message;

/**
 * Runnable whose run body is empty; InputLayoutListener posts it for state 3.
 */
public class NoopRunnableC implements Runnable {
    public NoopRunnableC(InputLayoutListener listener) {}

    @Override
    public void run() {
    }
}
