package app.message;

/**
 * Runnable whose run body is empty; the InputLayoutListener argument is not stored.
 */
public class NoopRunnableA implements Runnable {
    public NoopRunnableA(InputLayoutListener listener) {}

    @Override
    public void run() {
    }
}
