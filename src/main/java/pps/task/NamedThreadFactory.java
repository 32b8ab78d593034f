/*
 * Thread factory that names threads PPS-<pool>-threadpool-<n>, puts them in one thread group and
 * sets them non-daemon at the configured priority.
 */
package pps.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter;
    private final String namePrefix;
    private final ThreadGroup threadGroup;
    private final int priority;

    public NamedThreadFactory(String poolName) {
        this(poolName, Thread.NORM_PRIORITY);
    }

    public NamedThreadFactory(String poolName, int priority) {
        // Numbering starts at 1, so pool "io" gives PPS-io-threadpool-1, then -2; getAndIncrement
        // keeps the numbers unique across concurrent callers.
        this.threadCounter = new AtomicInteger(1);
        this.priority = priority;
        SecurityManager securityManager = System.getSecurityManager();
        // The group is fixed at construction, taken from the security manager if one exists,
        // otherwise from the constructing thread.
        this.threadGroup = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = "PPS-" + poolName + "-threadpool-";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(this.threadGroup, runnable, this.namePrefix + this.threadCounter.getAndIncrement(), 0L);
        // A new thread inherits daemon status and priority from its creator, so both are reset
        // here; a stack size of 0 leaves that choice to the VM.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        if (thread.getPriority() != this.priority) {
            thread.setPriority(this.priority);
        }
        return thread;
    }
}
