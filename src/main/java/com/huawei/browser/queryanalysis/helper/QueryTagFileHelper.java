/*
 * Persists one query-tag string in a file under the app's files directory and keeps the last value
 * read or written in a static in-memory cache. A read returns the cache when it is set and
 * otherwise loads the file. A write longer than MAX_QTAG_LENGTH characters is dropped. File access
 * and state changes run under the class lock, and an IDLE/READING/WRITING state decides whether a
 * write runs now or is parked in pendingWriteQTag. A parked value is written either at the end of
 * the write in progress or, after a read, by a task submitted to the disk I/O executor.
 */
package com.huawei.browser.queryanalysis.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Query tag file helper
 *
 */
public class QueryTagFileHelper {
    public static final String TAG = "QueryTagFileHelper";

    private static final String QTAG_DIR = "qtag";

    private static final String QTAG_FILE_NAME = "cloud_qtag_cached_file.qtag";

    /**
     * Maximum qtag length
     */
    public static final int MAX_QTAG_LENGTH = 100 * 1024;

    /**
     * Values of state: READING or WRITING makes writeQtag park its value instead of writing it.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_READING = 1;
    public static final int STATE_WRITING = 2;

    /**
     * Set only inside the synchronized enter* methods; writeQtag reads it under the same lock to
     * decide whether to defer.
     */
    private static volatile int state;

    /**
     * Null until a file read or a file write succeeds; once it is set, readQtag returns it without
     * opening the file.
     */
    @Nullable
    private static volatile String cachedQueryTag;

    /**
     * Holds the newest write that arrived while a read or write was in progress; each deferred
     * write overwrites it, and taking the value sets it back to null.
     */
    @Nullable
    private static volatile String pendingWriteQTag;

    /**
     * Clear qtag
     */
    @WorkerThread
    public static void clear() {
        Logger.infoLog(TAG, "clearAsync");
        // The empty string has length 0, so it passes the size check and replaces both the file
        // content and the cache with "".
        writeQtag("");
    }

    private static synchronized void enterIdle() {
        Logger.debugLog(TAG, "enterIdle " + state + "=>" + STATE_IDLE);
        state = STATE_IDLE;
    }

    private static synchronized void enterReading() {
        Logger.debugLog(TAG, "enterReading " + state + "=>" + STATE_READING);
        state = STATE_READING;
    }

    private static synchronized void enterWriting() {
        Logger.debugLog(TAG, "enterWriting " + state + "=>" + STATE_WRITING);
        state = STATE_WRITING;
    }

    private static File getQtagFile(@NonNull final Context context) {
        File qtagFileDir = new File(context.getFilesDir(), QTAG_DIR);
        return new File(qtagFileDir, QTAG_FILE_NAME);
    }

    private static void writeUpdatedQtag(final String paramUpdatedQtag) {
        String updatedQtag = paramUpdatedQtag;
        // A value deferred after readQtag captured its own is newer, so it replaces the captured
        // value, which is then discarded.
        if (pendingWriteQTag != null) {
            updatedQtag = pendingWriteQTag;
            pendingWriteQTag = null;
        }
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "readQueryTag realUpdateQTag=" + updatedQtag + ", state=" + state);
        }
        writeQtag(updatedQtag);
    }

    private static synchronized String readQtagFromFile() {
        Logger.infoLog(TAG, "readQTagInner");
        String content = "";

        // A missing file or an I/O error lands in the catch and yields ""; the cache is left as it
        // was, so a later read tries the file again.
        try (InputStream inputStream = new FileInputStream(getQtagFile(AppContextHolder.getAppContext()))) {
            content = FileUtils.readFromStream(inputStream);
            if (content == null) {
                Logger.infoLog(TAG, "Read qtag from file failed");
                content = "";
            } else {
                Logger.infoLog(TAG, "Read qtag from file successfully");
                cachedQueryTag = content;
            }
        } catch (final Throwable ex) {
            Logger.infoLog(TAG, "readQTag exception, msg: " + ex.getMessage());
        }

        return content;
    }

    private static synchronized String readQtagSync() {
        try {
            enterReading();
            // Checked again under the lock because readQtag tests the cache without it, and
            // another thread may have filled the cache while this one waited.
            if (cachedQueryTag != null) {
                return cachedQueryTag;
            }
            return readQtagFromFile();
        } finally {
            // Resets to IDLE even when the read returns early from the cache or throws.
            enterIdle();
        }
    }

    /**
     * Read qtag: returns the cached value if present, else reads it from file.
     * A write left pending meanwhile is submitted afterwards.
     *
     * @return qtag value
     */
    @WorkerThread
    public static String readQtag() {
        Logger.infoLog(TAG, "readQueryTag");
        try {
            if (cachedQueryTag == null) {
                return readQtagSync();
            }
            return cachedQueryTag;
        } finally {
            // Runs after every read, cache hits included, so a write deferred during a read is
            // still carried out. It goes to the disk I/O executor, so the caller gets its value
            // without waiting for that write.
            final String updateQTag;
            synchronized (QueryTagFileHelper.class) {
                updateQTag = pendingWriteQTag;
                pendingWriteQTag = null;
            }
            if (updateQTag != null) {
                if (Logger.isDebugEnabled()) {
                    Logger.debugLog(TAG, "readQueryTag updateQTag=" + updateQTag + ", state=" + state);
                }

                AppExecutors.getInstance().getDiskIo().submit(() -> QueryTagFileHelper.writeUpdatedQtag(updateQTag));
            }
        }
    }

    /**
     * Write qtag, or keep it pending while a read or write is in progress
     *
     * @param qtag qtag value
     */
    @WorkerThread
    public static void writeQtag(@NonNull final String qtag) {
        Logger.infoLog(TAG, "writeQueryTag");

        int qtagLen = StringUtils.isEmpty(qtag) ? 0 : qtag.length();
        // Example: a 102401-character tag is rejected with only a log line, while 102400 (100 *
        // 1024) characters are accepted.
        if (qtagLen > MAX_QTAG_LENGTH) {
            Logger.infoLog(TAG, "writeAsync queryTagLen succeed max len " + MAX_QTAG_LENGTH);
            return;
        }
        synchronized (QueryTagFileHelper.class) {
            int currentState = state;
            // The state check and writeQtagSync run under the class lock that every synchronized
            // helper here uses, so no read or write can start between them.
            if (currentState != STATE_READING && currentState != STATE_WRITING) {
                writeQtagSync(qtag);
            } else {
                Logger.debugLog(TAG, "writeAsync pending qtag=" + qtag + ", state=" + state);
                pendingWriteQTag = qtag;
            }
        }
    }

    private static synchronized void writeQtagToFile(final String qtag) {
        Logger.infoLog(TAG, "writeQueryTagInner");
        if (FileUtils.writeToFile(getQtagFile(AppContextHolder.getAppContext()), qtag)) {
            Logger.infoLog(TAG, "Write qtag to file successfully");
            cachedQueryTag = qtag;
        } else {
            Logger.infoLog(TAG, "Write qtag to file failed");
            // After a failed write, the file is read again so the cache matches what is now on
            // disk. If that read also fails, the cache keeps its earlier value.
            readQtagFromFile();
        }
    }

    private static synchronized void writeQtagSync(final String qtag) {
        Logger.infoLog(TAG, "writeQueryTagSync");

        enterWriting();
        writeQtagToFile(qtag);

        // Drains at most one deferred value before going back to IDLE; because pendingWriteQTag
        // keeps only the newest request, that value is the latest.
        if (pendingWriteQTag != null) {
            Logger.debugLog(TAG, "writeQTagSync has pendingWriteQTag=" + pendingWriteQTag + ", state=" + state);
            String toBeWrittenQTag = pendingWriteQTag;
            pendingWriteQTag = null;
            writeQtagToFile(toBeWrittenQTag);
        }
        enterIdle();
    }
}
