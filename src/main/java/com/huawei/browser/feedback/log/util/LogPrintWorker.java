/*
 * Runs as a background thread that drains an AppLogManager's queue into its own FileLogWriter. run
 * sets up the writer from the manager's size, directory and append settings, then loops while the
 * manager reports it is running. Entries are written with deferred flushing, blocked entries are
 * written during idle gaps, and after a long idle period the file is closed until the next entry
 * arrives. When the loop ends, by the running flag, an interrupt or an error, the worker writes
 * the entries still queued, closes the file and marks the manager stopped.
 */
package com.huawei.browser.feedback.log.util;

import android.util.Log;

import androidx.annotation.NonNull;

import log.LogEntry;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 日志输出工作者.
 */
public class LogPrintWorker extends Thread {

    private static final int IDLE_TIMEOUT_SECONDS = 600;

    private static final String TAG = "PrintWorker";

    @NonNull
    private AppLogManager appLogManager;

    /**
     * printNow may be called from other threads; FileLogWriter.write and close both lock on the
     * writer object itself.
     */
    @NonNull
    private FileLogWriter fileWriter = new FileLogWriter();

    /**
     * 构造函数.
     */
    LogPrintWorker(@NonNull AppLogManager paramManager) {
        appLogManager = paramManager;
        setName("PrinterWorker");
    }

    /**
     * 输出日志.
     */
    private void print(@NonNull LogEntry appLog, boolean isImmedidate) {
        fileWriter.write(
                appLog.getLevel(),
                appLog.getTag(),
                appLog.getMessage(),
                null,
                isImmedidate);
    }

    /**
     * Flushes at once, then closes the file and its flush timer; the next write reopens the same
     * file for appending.
     */
    public void printNow(@NonNull LogEntry appLog) {
        fileWriter.write(
                appLog.getLevel(),
                appLog.getTag(),
                appLog.getMessage(),
                null,
                true);
        fileWriter.close();
    }

    @Override
    public void run() {
        // Runs on the worker thread, so the directory scan and file creation happen off the
        // caller's thread. Sensitive logging is always enabled here.
        fileWriter.init(appLogManager.getPerFileSize(), appLogManager.getLogDirPath(), true,
                appLogManager.isAppendable());

        while (appLogManager.isRunning()) {
            try {
                BlockingQueue<LogEntry> writeLogQueue = appLogManager.getLogQueue();
                if (writeLogQueue == null) {
                    Log.e(TAG, "PrintWorker blockingQueue is null");
                    continue;
                }
                // A one-second wait lets the loop notice soon when isRunning turns false.
                LogEntry log = writeLogQueue.poll(1, TimeUnit.SECONDS);
                if (log != null) {
                    print(log, false);
                } else {
                    // Blocked entries are handled only after the main queue has stayed empty for a
                    // second, and each is prefixed so it stands out in the file.
                    if (appLogManager.getBlockedLogQueue().size() > 0) {
                        LogEntry blockLog = appLogManager.getBlockedLogQueue().poll();
                        // write at most 1024 blocked entries per idle round
                        for (int i = 0; i < 1024 && blockLog != null; i++) {
                            fileWriter.write(
                                    blockLog.getLevel(),
                                    blockLog.getTag(),
                                    "!!! blocked message: " + blockLog.getMessage(),
                                    null,
                                    false);
                            blockLog = appLogManager.getBlockedLogQueue().poll();
                        }
                    }
                    // Then waits up to 600 seconds (10 minutes) for the next entry.
                    log = writeLogQueue.poll(IDLE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                    if (log != null) {
                        print(log, false);
                    } else {
                        fileWriter.write("I", "PrintWorker", "PrintWorker poll timeout , shutdown", null, true);
                        // Closing releases the file and stops the flush timer while the worker is
                        // idle.
                        fileWriter.close();
                        // take blocks with no timeout. The first entry after it is flushed at
                        // once, and write reopens the file because the writer was closed.
                        log = writeLogQueue.take();
                        if (log != null) {
                            print(log, true);
                        }
                    }
                }
            } catch (InterruptedException exception) {
                Log.e(TAG, "run interrupt exception : " + exception.getMessage());
                // Interruption ends the loop, just as any other exception does below.
                break;
            } catch (Exception e) {
                Log.e(TAG, "run exception : " + e.getMessage());
                break;
            }
        }

        fileWriter.write("I", "PrintWorker", "PrintWorker will flush remaining logs before exiting.", null, true);

        // Iterating does not remove entries; it writes whatever is still queued with deferred
        // flushing, which the final immediate write and close below push to disk.
        for (LogEntry log : appLogManager.getLogQueue()) {
            if (log != null) {
                print(log, false);
            }
        }

        fileWriter.write("I", "PrintWorker", "PrintWorker end.", null, true);
        fileWriter.close();
        // Marks the manager stopped, including when the loop ended through an exception rather
        // than through isRunning.
        appLogManager.setRunning(false);
    }
}
