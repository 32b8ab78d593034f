package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GzipUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.cache.SpCache;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.ThreadExecutor;

import java.io.File;

/**
 * the base class of config server cache
 */
public abstract class ConfigServerCache<T>
        extends SpCache<T> {
    private static final String TAG = "ConfigServerCache";

    /**
     * new line char
     */
    protected static final String NEW_LINE = "\n";

    /**
     * configCache construction method
     *
     * @param context preference context
     * @param executor thread executor
     * @param name preference file name
     * @param validInterval cache valid time interval
     * @param refreshInterval preference refresh time interval
     */
    public ConfigServerCache(@NonNull Context context, @NonNull ThreadExecutor executor, String name,
        long validInterval, long refreshInterval) {
        super(context, executor, name, validInterval, refreshInterval);
    }

    /**
     * get client head from cache
     *
     * @return ClientHead
     */
    @Nullable
    public abstract ClientHead getClientHead();

    /**
     * get the response to report on, falling back to the cache when none is given
     *
     * @param sb file analysis report
     * @param response the response of cache
     * @return the response to report on, or null if there is none
     */
    @Nullable
    protected T appendFromType(StringBuilder sb, @Nullable T response) {
        // Without a fresh response the report falls back to the stored cache. If both are null,
        // "Cache is null" is appended and null is returned so the caller stops the report there.
        if (response == null) {
            Logger.infoLog(TAG, "getCurrentVersionInfo: from cache");
            response = getCacheDirectly();
        } else {
            Logger.infoLog(TAG, "getCurrentVersionInfo: from update");
        }
        if (response == null) {
            sb.append("  Cache is null");
            sb.append(NEW_LINE);
            return null;
        }
        return response;
    }

    /**
     * append report title
     *
     * @param title title of the module operating the cache
     * @return report title
     */
    protected StringBuilder appendTitle(String title) {
        // Every report starts with its own builder and a title line, e.g. "*** searchCfgCache
        // ***\n".
        StringBuilder sb = new StringBuilder();
        return sb.append("*** ").append(title).append(" ***").append(NEW_LINE);
    }

    /**
     * add CurrentClientRes CurrentVer MaxVer to report
     *
     * @param sb file analysis report
     * @param head head info from response
     */
    protected void appendHeadInfo(@NonNull StringBuilder sb, @Nullable ClientHead head) {
        if (head != null) {
            sb.append("  CurrentClientRes: ");
            sb.append(head.getCurrentClientRes());
            sb.append(NEW_LINE);
            sb.append("  CurrentVer      : ");
            sb.append(head.getCurrentVer());
            sb.append(NEW_LINE);
            sb.append("  MaxVer          : ");
            sb.append(head.getMaxVer());
            sb.append(NEW_LINE);
        } else {
            sb.append("  Head is null");
            sb.append(NEW_LINE);
        }
    }

    /**
     * add file size date info
     *
     * @param fileName file target path
     * @param sb file analysis report
     * @return report string
     */
    protected String appendFileInfo(String fileName, StringBuilder sb) {
        return appendFileInfo(fileName, sb, null);
    }

    /**
     * add file size date info
     *
     * @param fileName file target path
     * @param sb file analysis report
     * @param missFile action taken when a file is missing
     * @return report string
     */
    protected String appendFileInfo(String fileName, StringBuilder sb, @Nullable Action0 missFile) {
        // missFile runs only for a missing file, and only after "File not found" has been
        // appended.
        File file = new File(fileName);
        if (file.exists()) {
            sb.append("  File Size : ");
            sb.append(file.length());
            sb.append(NEW_LINE);
            sb.append("  File Stamp: ");
            sb.append(file.lastModified());
            sb.append(NEW_LINE);
            sb.append("  File Date : ");
            sb.append(
                    DateUtils.formatDateTime(file.lastModified(), "yyyy-MM-dd HH:mm:ss"));
            sb.append(NEW_LINE);
        } else {
            sb.append("  File not found");
            sb.append(NEW_LINE);
            if (missFile != null) {
                missFile.call();
            }
        }
        // Returns the whole report built so far, including lines appended before this call.
        return sb.toString();
    }

    /**
     * get temp file name
     *
     * @return String file name
     */
    protected String getTempFileName() {
        // A random UUID name keeps temp files from different downloads in the same folder apart.
        // The ".gz" extension lets downloadServerFile derive a distinct unzip target from it.
        return StringUtils.generateUUID() + ".gz";
    }

    /**
     * Download server file
     *
     * @param context request context
     * @param downloadUrl url
     * @param hashCode sha256
     * @param tempFilePath temp file path
     * @param destPath file path
     * @param destBakPath backup file path
     * @param isGzip true is need to be gunzipped
     * @return false is failed
     */
    public static boolean downloadServerFile(Context context, @Nullable String downloadUrl,
        @Nullable String hashCode, String tempFilePath, String destPath, String destBakPath,
        boolean isGzip) {
        Logger.infoLog(TAG,
                "downloadServerFile begin: " + destPath + " | " + isGzip);
        if (!ConfigServerClient.getInstance().downloadFile(
                context, downloadUrl, hashCode, tempFilePath)) {
            Logger.errorLog(TAG, "downloadFile failed: " + tempFilePath);
            return false;
        }
        // Gunzipped content goes to a separate path derived from tempFilePath, so the downloaded
        // archive and its output never share a file.
        String destTempPath = StringUtils.changeFileExt(tempFilePath, "json");
        if (isGzip) {
            if (!GzipUtils.gunzipFile(tempFilePath, destTempPath)) {
                Logger.errorLog(TAG, "gunzip file failed: " + tempFilePath + " | " + destTempPath);
                return false;
            }
        } else {
            // When the file is not gzipped, the downloaded file itself is the copy source. Both
            // cleanup steps below then target the same file, and the exists() check skips the
            // second delete.
            destTempPath = tempFilePath;
        }
        File destBakFile = new File(destBakPath);
        // Returns false without touching destPath if the stale backup cannot be removed, so the
        // current file is never renamed onto an existing backup.
        if (destBakFile.exists() && !destBakFile.delete()) {
            Logger.errorLog(TAG, "Backup file delete failed: " + destBakPath);
            return false;
        }
        File destFile = new File(destPath);
        // Order matters here: the old backup is removed, the current file is moved to the backup
        // path, and only then is the new content copied in. If the copy fails, destPath is left
        // missing and the previous content survives only at destBakPath.
        if (!destFile.exists()) {
            Logger.infoLog(TAG, "no need to backup file");
        } else {
            Logger.infoLog(TAG, "backup file : " + destPath + " | " + destBakPath);
            if (!destFile.renameTo(destBakFile)) {
                Logger.errorLog(TAG, "Rename file failed: " + destPath);
                return false;
            }
        }
        if (!FileUtils.copy(destPath, destTempPath, true)) {
            Logger.errorLog(TAG, "Copy file failed, to: " + destPath + " | from: " + destTempPath);
            return false;
        }
        // Cleanup failures only log a warning. The result stays true because destPath already
        // holds the new content.
        if (!new File(tempFilePath).delete()) {
            Logger.warnLog(TAG, "Delete local temp file failed: " + tempFilePath);
        }
        File file = new File(destTempPath);
        if (file.exists() && !file.delete()) {
            Logger.warnLog(TAG, "Delete local temp file failed: " + destTempPath);
        }
        return true;
    }
}
