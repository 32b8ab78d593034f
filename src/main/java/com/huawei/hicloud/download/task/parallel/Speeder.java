/*
 * Tracks download speed: update adds lengths atomically from any thread, and getSpeed divides the
 * total by the milliseconds since start.
 */
package com.huawei.hicloud.download.task.parallel;

import java.util.concurrent.atomic.AtomicLong;

public class Speeder {
    private AtomicLong downloadLength = new AtomicLong(0L);

    private long startTime = 0L;

    long getSpeed() {
        long speed;
        // Clamping to at least 1 ms avoids division by zero; e.g. 5000 over 2000 ms gives 2 per
        // millisecond.
        long deltaTime = Math.max(1L, System.currentTimeMillis() - startTime);
        speed = downloadLength.get() / deltaTime;
        return speed;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void update(long length) {
        downloadLength.addAndGet(length);
    }
}
