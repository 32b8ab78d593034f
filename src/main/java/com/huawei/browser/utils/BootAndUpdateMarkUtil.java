/*
 * Captures two device markers and caches them in static volatile fields: the kernel boot id read
 * from the proc file system, and the access time of the /data/data directory as seconds and
 * nanoseconds. scheduleMarkRefresh runs both reads on the disk I/O executor. The getters return
 * whatever the last successful read stored, or null before one has finished. Each read method can
 * also be called directly, and a failed read logs and leaves its field unchanged.
 */
package com.huawei.browser.utils;

import android.os.Build;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;
import android.system.StructTimespec;

import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * System boot and update marks.
 */
public class BootAndUpdateMarkUtil {
    private static final String TAG = "SystemBootAndUpdateMarkUtil";
    /**
     * Upper bound on bytes accepted from the boot id file, 50 * 1024 = 51200; the check runs after
     * each chunk has been buffered.
     */
    private static final long maxBootMarkBytes = 50 * 1024;
    /**
     * bootMark is the kernel boot id of the current system boot.
     */
    @Nullable
    private static volatile String bootMark;

    /**
     * updateMark is derived from the access time of /data/data.
     */
    @Nullable
    private static volatile String updateMark;

    /**
     * Reads both marks on a background executor.
     */
    public static void scheduleMarkRefresh() {
        // The reads do file I/O, so they run off the calling thread; callers see new values only
        // after the task finishes, through the volatile fields.
        AppExecutors.getInstance().getDiskIo().submit(() -> {
            refreshMarks();
        });
    }

    /**
     * get boot mark.
     *
     * @return mark
     */
    @Nullable
    public static String getBootMark() {
        return bootMark;
    }

    /**
     * get update mark.
     *
     * @return mark
     */
    @Nullable
    public static String getUpdateMark() {
        return updateMark;
    }

    /**
     * The two reads are independent: an early return in readUpdateMark does not stop readBootMark
     * from running.
     */
    private static void refreshMarks() {
        readUpdateMark();
        readBootMark();
    }

    /**
     * read boot mark.
     */
    public static void readBootMark() {
        // Chunk size for each read; every pass copies up to 1024 bytes into the output stream.
        int limit = 1024;
        byte[] bytes = new byte[limit];
        FileDescriptor fileDescriptor = null;
        try {
            fileDescriptor =
                    Os.open("/proc/sys/kernel/random/boot_id", OsConstants.O_RDONLY, OsConstants.S_IRUSR);
        } catch (ErrnoException e1) {
            Logger.error(TAG,  "get fileDescriptor error" + e1.getMessage());
        }
        if (fileDescriptor == null) {
            Logger.info(TAG, "get fileDescriptor error");
            return;
        }
        // The FileInputStream does not own the descriptor, so the finally block closes the
        // descriptor that Os.open returned.
        try (InputStream fis = new FileInputStream(fileDescriptor);
             ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            int read;
            int totalSize = 0;
            while ((read = fis.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
                totalSize += read;
                // If the total passes 51200, the method returns before assigning, so bootMark
                // keeps its previous value; the finally block still closes the descriptor.
                if (totalSize > maxBootMarkBytes) {
                    Logger.info(TAG, "read stream but too big");
                    return;
                }
            }
            // Newline characters are removed, so the mark holds only the id text.
            bootMark = new String(outputStream.toByteArray(), StandardCharsets.UTF_8)
                    .replace("\n", "");
            Logger.info(TAG, "boot mark is " + bootMark);
        } catch (IOException e) {
            Logger.error(TAG, "IOException to read bootMark error");
            Logger.debug(TAG, "read bootMark error" + e.getMessage());
        } finally {
            try {
                Os.close(fileDescriptor);
            } catch (ErrnoException e2) {
                Logger.error(TAG, "close fileDescriptor error" + e2.getMessage());
            }
        }
    }

    /**
     * update mark to os file data last access time stamp.
     */
    public static void readUpdateMark() {
        StructStat st = null;
        try {
            st = Os.stat("/data/data");
        } catch (ErrnoException e) {
            Logger.error(TAG, "get StructStat error" + e.getMessage());
        }
        if (st == null) {
            Logger.info(TAG, "get StructStat error");
            return;
        }
        // Below API 27 the method returns after the stat call without assigning, so updateMark
        // stays null on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            Logger.info(TAG, "readUpdateMark no support Build.VERSION.SDK_INT below 27");
            return;
        }
        StructTimespec accessTime = st.st_atim;
        // The nanosecond part is appended without zero padding, so tv_sec 12 and tv_nsec 5000 give
        // "12.5000"; the string works as an identifier, not as a decimal number.
        updateMark = accessTime.tv_sec + "." + accessTime.tv_nsec;
        Logger.info(TAG, "update mark is " + updateMark);
    }
}
