/*
 * Makes the threads for a pool. The constructor fixes a name prefix, a target priority and a
 * thread group, and each newThread call adds the next counter value to the prefix and forces the
 * daemon flag and the priority.
 */
package com.huawei.hms.ads.tcf;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names threads "PPS-<name>-pool-thread-N" with N counting from 1, and makes each one non-daemon at
 * a fixed priority.
 */
public class PpsThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCounter;

    private final int priority;

    private final ThreadGroup threadGroup;

    private final String namePrefix;

    public PpsThreadFactory(String name) {
        this(name, Thread.NORM_PRIORITY);
    }

    public PpsThreadFactory(String name, int priority) {
        this.threadCounter = new AtomicInteger(1);
        this.priority = priority;
        // The group comes from the thread that builds the factory, not from whichever thread later
        // calls newThread, so every pool thread joins this one group.
        this.threadGroup = Thread.currentThread().getThreadGroup();
        StringBuilder sb = new StringBuilder();
        sb.append("PPS-");
        sb.append(name);
        sb.append("-pool-thread-");
        this.namePrefix = sb.toString();
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.namePrefix);
        // getAndIncrement keeps numbers unique when several threads ask at once; name "io" gives
        // "PPS-io-pool-thread-1", then "-2".
        sb.append(this.threadCounter.getAndIncrement());
        // A stack size of 0 asks for no particular size, so the VM default applies.
        Thread fireflyThread = new Thread(this.threadGroup, runnable, sb.toString(), 0);
        // A new Thread inherits its daemon flag and priority from the creating thread, so both are
        // reset here when they differ.
        if (fireflyThread.isDaemon()) {
            fireflyThread.setDaemon(false);
        }
        if (fireflyThread.getPriority() != this.priority) {
            fireflyThread.setPriority(this.priority);
        }
        return fireflyThread;
    }

}
