/*
 * Writes formatted log lines into rotating files inside one directory, keeping a buffered writer
 * open on the current file. init creates the directory, then either reopens the newest file for
 * appending or starts a new file named after the current time. write appends each line and moves
 * to a new file once the current one on disk is larger than maxFileSize; creating a file first
 * deletes the oldest one when five or more exist. Lines are either flushed at once or marked
 * pending for a one-second Timer. close drops the writer and stops the timer, and the next write
 * reopens the current file in append mode.
 */
package com.huawei.browser.feedback.log.util;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.utils.BrowserTextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * An independent class for all the file log actions.
 */
public final class FileLogWriter {

    private static final String TAG = "LogWriter";

    private static final String LOG_FORMAT = "%s: %s/%s: %s";

    /**
     * Checked only when a new file is created: reaching this count deletes one oldest file first.
     */
    private static final int MAX_LOG_FILES = 5;

    @Nullable
    private BufferedWriter writer;

    @Nullable
    private String logDirPath;

    @Nullable
    private String currentFileName;

    @Nullable
    private Timer flushTimer;

    /**
     * Captured once, when the writer is constructed, and printed in every line's time prefix.
     */
    private final int pid = android.os.Process.myPid();

    /**
     * Set by scheduleFlush and cleared by the timer task, both under this object's lock, so a tick
     * with nothing newly written skips the flush.
     */
    private boolean flushPending;

    /**
     * Default of 1536000 bytes, kept when init receives a zero or negative size.
     */
    private int maxFileSize = 1024 * 1500;

    private boolean sensitiveLoggerEnabled;

    private boolean fileLogEnabled;

    /**
     * Determine if the latest file is append able or not, and open it for appending if so.
     * @param logDir log dir
     * @return true if the latest file is append able
     */
    private boolean  tryAppendToLatestFile(@NonNull File logDir) throws IOException {
        File[] files = logDir.listFiles();
        // listFiles returns null when the directory can't be listed; with no files there is
        // nothing to append to.
        if (files == null || files.length == 0) {
            return false;
        }
        try {
            // Sorts ascending by modification time, so the last element is the newest. If the
            // comparator throws because times change during the sort, the array is used in
            // whatever order it was left.
            Arrays.sort(files, new LastModifiedComparator());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "sort exception : " + e.getMessage());
        }

        File file = files[files.length - 1];

        // A file at or above the limit is not reused, and init then creates a new one.
        if (file != null && file.length() < maxFileSize) {
            Log.i(TAG, "appendLogFile");
            // Opens using the logDirPath field rather than the logDir argument, so init must have
            // set the field first.
            openLogFile(logDirPath, file.getName());
            return true;
        } else {
            return false;
        }

    }

    /**
     * Create a new log file.
     * @param fileName log file name
     */
    private void createNewLogFile(@Nullable String logDirPath, String fileName) throws IOException {
        if (logDirPath == null || TextUtils.isEmpty(logDirPath) || fileName == null || TextUtils.isEmpty(fileName)) {
            return;
        }

        File dir = new File(logDirPath);
        File[] files = dir.listFiles();
        if (files != null) {
            // Only one file is deleted per call: with 5 existing files the oldest is removed,
            // leaving 4, and the new file brings the count back to 5.
            if (files.length >= MAX_LOG_FILES) {
                try {
                    Arrays.sort(files, new LastModifiedComparator());
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "createNewLogFile sort exception : " + e.getMessage());
                }
                deleteOldestLogFile(files);
            }
        }

        File file = new File(logDirPath, fileName);
        // Opened without append, so an existing file with the same name is truncated. The stream
        // is opened before the lock is taken; the lock only covers swapping the writer.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        synchronized (this) {
            if (writer != null) {
                try {
                    // The old writer is closed before it is replaced, so its buffered lines reach
                    // its own file.
                    writer.close();
                } catch (IOException e) {
                    Log.e(TAG, "createNewLogFile close old exception : " + e.getMessage());
                }
            }

            try {
                writer = new BufferedWriter(new OutputStreamWriter(fileOutputStream, "UTF-8"));
                currentFileName = fileName;
            } catch (IOException e) {
                try {
                    fileOutputStream.close();
                } catch (IOException eio) {
                    Log.e(TAG, "createNewLogFile close new exception : " + eio.getMessage());
                }
            }
        }
    }

    /**
     * Delete the oldest log file.
     * @param existedFiles Existed log files
     * @return success if the oldest file have been deleted.
     */
    private boolean deleteOldestLogFile(File[] existedFiles) {
        if (existedFiles != null && existedFiles.length > 0) {
            // Index 0 is the oldest only when the caller has sorted the array ascending by
            // modification time.
            return existedFiles[0].delete();
        }
        return false;
    }

    /**
     * Get the format log time.
     * @return current formatted time in string
     */
    private String formatLogTime() {
        Date nowDate = Calendar.getInstance().getTime();

        // Digits and spaces are not pattern letters, so the process id and the spaces around it
        // are copied into the output after the milliseconds. A new formatter is made on each call,
        // so no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat date = new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS"
                + "  " + pid + " ", Locale.getDefault());
        return date.format(nowDate);
    }

    /**
     * Build a new log file name from the current time.
     *
     * @return the new log file name
     */
    private String newLogFileName() {
        Date nowDate = Calendar.getInstance().getTime();

        // Names have one-second resolution, so two files created within the same second get the
        // same name.
        SimpleDateFormat date = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
        return date.format(nowDate) + ".log";
    }

    /**
     * Open a file and setup the writer.
     *
     * @param fileName file name
     */
    private void openLogFile(@Nullable String logDirPath, String fileName) throws IOException {
        if (logDirPath == null || TextUtils.isEmpty(logDirPath) || fileName == null || TextUtils.isEmpty(fileName)) {
            return;
        }
        File file = new File(logDirPath, fileName);
        // Append mode keeps what the file already holds. Unlike createNewLogFile, this method does
        // not close a writer that is already open.
        FileOutputStream fileOutputStream = new FileOutputStream(file, true);
        synchronized (this) {
            try {
                writer = new BufferedWriter(new OutputStreamWriter(fileOutputStream, "UTF-8"));
                currentFileName = fileName;
            } catch (IOException e) {
                try {
                    fileOutputStream.close();
                } catch (IOException exception) {
                    Log.e(TAG, "openLogFile close exception : " + exception.getMessage());
                }
            }
        }
    }

    /**
     * Flush data to log file.
     */
    private void flush() {
        try {
            // Reached when no file was ever opened, or after close.
            if (writer == null) {
                Log.e(TAG, "wtf, writer == null");
            } else {
                writer.flush();
            }
        } catch (IOException e) {
            Log.e(TAG, "flush ioException : " + e.getMessage());
        }
    }

    /**
     * Schedule for flushing.
     */
    private void scheduleFlush() {
        // Every call marks new data. Only the first call after construction or close starts a
        // timer; later calls just set the flag.
        flushPending = true;
        if (flushTimer != null) {
            return;
        }
        // The timer thread's name uses the id of the thread that first scheduled a flush.
        flushTimer = new Timer("Log-Timer-" + android.os.Process.myTid());
        // Runs with delay 0 and a 1000 ms period. java.util.Timer rejects a TimerTask that was
        // already scheduled or cancelled, so a fresh wrapper is made each time; it calls
        // flushTask.run, which lets the same logic run again after close has cancelled an earlier
        // timer.
        flushTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                flushTask.run();
            }
        }, 0, 1000);
    }

    private final TimerTask flushTask = new TimerTask() {
        @Override
        public void run() {
            // Takes the same lock as write and close, so a flush never runs while the writer is
            // being replaced or closed.
            synchronized (FileLogWriter.this) {
                if (flushPending) {
                    flush();
                }
                flushPending = false;
            }
        }
    };

    /**
     * Initialize the basic information.
     */
    public void init(int maxFileSize, @Nullable String logDir, boolean isEnableSensitiveLogger, boolean canAppend) {
        sensitiveLoggerEnabled = isEnableSensitiveLogger;
        // A zero or negative size keeps the current limit.
        if (maxFileSize > 0) {
            this.maxFileSize = maxFileSize;
        }
        // A null directory disables file logging and leaves logDirPath as it was.
        if (logDir != null) {
            logDirPath = logDir;
            fileLogEnabled = true;
        } else {
            fileLogEnabled = false;
        }

        try {
            if (fileLogEnabled) {
                File dir = new File(logDirPath == null ? "" : logDirPath);
                if (!dir.exists()) {
                    // If the directory can't be created, init stops with no file opened, and write
                    // returns early while currentFileName is unset.
                    if (!dir.mkdirs()) {
                        return;
                    }
                }
                // With appending allowed and the newest file below the limit, that file is reused;
                // otherwise a new time-named file is created.
                if (canAppend && tryAppendToLatestFile(dir)) {
                    return;
                }

                String fileName = newLogFileName();
                createNewLogFile(logDirPath, fileName);
            }
        } catch (SecurityException ex) {
            Log.e(TAG, "init mkdirs exception: " + ex.getMessage());
        } catch (IOException e) {
            Log.e(TAG, "init create file exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "init exception: " + e.getMessage());
        }
    }

    /**
     * Write sensitive log if enabled.
     * @param tag the filter tag
     * @param msg the output message
     * @param tr  an exception to log
     */
    public void writeSensitive(String tag, String msg, Throwable tr) {
        // Both the directory and the sensitive flag must have been enabled by init.
        if (!fileLogEnabled || !sensitiveLoggerEnabled) {
            return;
        }
        write("S", tag, msg, tr, true);
        // Closing right after the immediate write stops the flush timer and drops the writer; the
        // next write reopens the current file in append mode.
        close();
    }

    /**
     * Close the file log.
     */
    public void close() {
        synchronized (this) {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.e(TAG, "shutdown writer close exception : " + e.getMessage());
                }
            }
            // Setting the writer to null is what makes write reopen the file later.
            writer = null;

            if (flushTimer != null) {
                flushTimer.cancel();
                flushTimer = null;
            }
        }
    }

    /**
     * Write log information to the log file.
     *
     * @param level            level info of the log
     * @param logTag           tag info of the log
     * @param logMsg           content info of the log
     * @param tr               the exception of the log, it should be null if there is no an exception.
     * @param isImmedidate the flag needs flush immediately
     */
    public void write(@Nullable String level, @Nullable String logTag, @Nullable String logMsg, @Nullable Throwable tr, boolean isImmedidate) {
        synchronized (this) {
            try {
                // Without a directory and a current file name there is nowhere to write, so the
                // entry is dropped.
                if (TextUtils.isEmpty(logDirPath) || TextUtils.isEmpty(currentFileName)) {
                    return;
                }
                File file = new File(logDirPath, currentFileName);
                // Rotation is decided before writing, from the size already on disk, so a file can
                // grow past the limit by the last line plus any unflushed buffer. Example: with
                // the 1536000-byte limit, a file of 1536001 bytes triggers a new file, but one of
                // exactly 1536000 does not.
                if (file.length() > maxFileSize) {
                    String fileName = newLogFileName();
                    createNewLogFile(logDirPath, fileName);
                } else if (writer == null) {
                    // The current file name survives close, so the next entry resumes the same
                    // file.
                    openLogFile(logDirPath, currentFileName);
                }

                // Produces "time  pid : level/tag: message" and then a newline, followed by the
                // throwable's message when one is given; a null message becomes empty.
                String msgFormated = String.format(Locale.ROOT, LOG_FORMAT,
                        formatLogTime(), level, logTag,
                        BrowserTextUtils.nullToEmpty(logMsg) + '\n'
                                + (tr == null ? "" : tr.getMessage()));

                if (writer != null) {
                    writer.append(msgFormated);
                    // Immediate writes flush now; all others wait for the next timer tick, about a
                    // second at most.
                    if (isImmedidate) {
                        flush();
                    } else {
                        scheduleFlush();
                    }
                } else {
                    Log.e(TAG, "wtf, writer == null");
                }
            } catch (IOException e) {
                Log.e(TAG, "wtf ioException : " + e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, "wtf exception : " + e.getMessage());
            }
        }
    }

    /**
     * Orders files oldest first by last-modified time.
     */
    private static class LastModifiedComparator implements Comparator<File>, Serializable {
        private static final long serialVersionUID = 1L;

        @Override
        public int compare(File o1, File o2) {
            return Long.compare(o1.lastModified(), o2.lastModified());
        }
    }
}
