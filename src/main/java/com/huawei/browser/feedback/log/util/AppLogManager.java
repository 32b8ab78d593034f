/*
 * Queues log entries for one LogPrintWorker thread, which gets this manager and reads its settings
 * and queues through the getters. Entries go into a 4096-entry queue and spill into a 1024-entry
 * queue when that is full. init must run first: it stores the file size, directory and append
 * flag, raises running and starts the worker. Before that, addLog drops entries and logNow does
 * nothing.
 */
package com.huawei.browser.feedback.log.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import log.LogEntry;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 日志管理者：持有待写入的日志队列，并由一个 LogPrintWorker 线程把它们写入日志目录.
 */
public class AppLogManager {
    /**
     * Entries the worker has not taken yet; when it is full, new entries go to the blocked queue.
     */
    private static final int LOG_QUEUE_CAPACITY = 4096;

    private static final int BLOCKED_QUEUE_CAPACITY = 1024;

    @NonNull
    private final BlockingQueue<LogEntry> logQueue = new LinkedBlockingQueue<>(LOG_QUEUE_CAPACITY);

    @NonNull
    private final BlockingQueue<LogEntry> blockedLogQueue = new LinkedBlockingQueue<>(BLOCKED_QUEUE_CAPACITY);

    private volatile boolean running;

    private int perFileSize;

    @Nullable
    private String logDirPath;

    private boolean appendable;

    @Nullable
    private LogPrintWorker worker;

    /**
     * 初始化并启动写日志线程.
     */
    public synchronized void init(@Nullable Context context, int fileSize, @Nullable String dirPath,
                                  boolean canAppend) {
        // Once running, later calls keep the first settings and start no second worker. Only after
        // setRunning(false) does another call start a new worker.
        if (running) {
            return;
        }
        perFileSize = fileSize;
        logDirPath = dirPath;
        appendable = canAppend;
        running = true;
        // The worker is built only after all three settings and running are set, so it reads the
        // values passed to this call.
        worker = new LogPrintWorker(this);
        worker.start();
    }

    /**
     * 初始化，不追加到已有的日志文件.
     */
    public void initLog(@Nullable Context context, int fileSize, @Nullable String dirPath) {
        init(context, fileSize, dirPath, false);
    }

    /**
     * 加入日志队列；未初始化时丢弃.
     */
    public void addLog(@NonNull LogEntry entry) {
        if (!running) {
            return;
        }
        // offer never blocks the caller. When both queues are full, the entry is silently lost.
        if (!logQueue.offer(entry)) {
            blockedLogQueue.offer(entry);
        }
    }

    /**
     * 在调用线程上立即写入.
     */
    public void logNow(@NonNull LogEntry entry) {
        // The field is read once, so the null check and the call use the same worker.
        LogPrintWorker printWorker = worker;
        if (printWorker != null) {
            printWorker.printNow(entry);
        }
    }

    public int getPerFileSize() {
        return perFileSize;
    }

    @Nullable
    public String getLogDirPath() {
        return logDirPath;
    }

    public boolean isAppendable() {
        return appendable;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @NonNull
    public BlockingQueue<LogEntry> getLogQueue() {
        return logQueue;
    }

    @NonNull
    public BlockingQueue<LogEntry> getBlockedLogQueue() {
        return blockedLogQueue;
    }
}
