/*
 * Main-thread task queued last on ConsumeCallback's success path; it sets manager.enabled back to
 * true so later consume responses are processed.
 */
package app.billing;

public final class ConsumeResetRunnable implements Runnable {
    public final ConsumeCallback parent;

    public ConsumeResetRunnable(ConsumeCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // 恢复可处理状态
        parent. manager.enabled = true;

    }
}
