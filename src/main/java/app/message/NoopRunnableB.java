package app.message;

/**
 * Runnable whose run body is empty; InputLayoutListener posts it for states 4 and 5.
 */
public class NoopRunnableB implements Runnable {
    public NoopRunnableB(InputLayoutListener listener) {}

    @Override
    public void run() {
    }
}
