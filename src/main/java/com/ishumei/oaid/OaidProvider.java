/*
 * Base type for the vendor OAID lookups. Subclasses implement getOaid, and fetchOaid runs it on a
 * fresh thread and waits a bounded time, storing the result in a field shared between the two
 * threads.
 */
package com.ishumei.oaid;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Oaid provider.
 */
public abstract class OaidProvider {
    /**
     * Starts as "" so that a failed or timed-out first fetch returns empty. Later calls see the
     * last value a finished lookup assigned.
     */
    private volatile String oaid = "";

    public abstract String getOaid();

    /**
     * Fetch oaid.
     *
     * <p>Runs {@link #getOaid()} on a new thread and waits at most
     * {@code timeoutMillis} for it; returns the last value obtained.</p>
     */
    public String fetchOaid(long timeoutMillis) {
        final CountDownLatch latch = new CountDownLatch(1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A throwing lookup leaves the field unchanged. The latch is still counted
                    // down so the caller does not wait out the whole timeout.
                    oaid = getOaid();
                } catch (Throwable ignored) {
                }
                latch.countDown();
            }
        }).start();
        try {
            // Returns on countdown or on timeout. An interrupt also ends the wait early.
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignored) {
        }
        return oaid;
    }
};
