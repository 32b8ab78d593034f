/*
 * Compresses the text file from WriteToFileStep into a bookmark_<milliseconds>.gzip file in the
 * backup directory. Only when that archive exists and is under 10 MiB does it save the backup
 * state and write an audit entry. The saved state is the current time plus the luid and modify
 * time that PreBackupStep put in the shared BackupRecord, and PreBackupStep reads them on its next
 * run. The input text file is deleted after the try block on every path.
 */
package zennonor;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bookmark.backup.BackupRecord;

import com.huawei.browser.bookmarks.backup.ZennoNorUtils;
import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GzipUtils;

import java.io.File;
import java.util.Locale;
import java.util.function.Function;

/**
 * 保存成压缩包
 */
public class ZipFileStep implements Function<File, File> {
    private static final String TAG = "ZennoNor-ZipFileStep";
    /**
     * The limit is 10,485,760 bytes, and an archive of exactly this size is already rejected.
     */
    private static final long maxZipSize = 10L * 1024 * 1024;

    @NonNull
    private final BackupRecord context;

    public ZipFileStep(@NonNull BackupRecord context) {
        this.context = context;
    }

    @Nullable
    @Override
    public File apply(File newFile) {
        if (newFile == null) {
            FileUtils.deleteFile(newFile);
            return null;
        }

        try {
            Logger.infoLog(TAG, "step begin.");
            // 1. 输入文件存在，并且是文件
            if (!newFile.exists() || !newFile.isFile()) {
                Logger.errorLog(TAG, "Input file is invalid!");
                return null;
            }

            // 2. 获取创建压缩文件位置
            File destFile = createZipFile();
            if (destFile == null) {
                Logger.errorLog(TAG, "Get zip target file failed!");
                return null;
            }

            // 3. 文件进行压缩
            if (!GzipUtils.gzipFile(newFile.getAbsolutePath(), destFile.getAbsolutePath())) {
                Logger.errorLog(TAG, "Zip file failed!");
                return null;
            }

            // 4. 压缩文件合法性校验
            if (!destFile.exists()) {
                Logger.errorLog(TAG, "Zip dest file not exist!");
                return null;
            }

            // An oversized archive is deleted, so it is not later counted among the kept backups
            // in the same directory.
            if (destFile.length() >= maxZipSize) {
                Logger.errorLog(TAG, "Zip dest file is too large!");
                FileUtils.deleteFile(destFile);
                return null;
            }

            // 5. 保存备份结果
            saveBackupState();

            // 6. 记录操作结果到诊断结果中
            recordAuditSuccess();

            // The end marker is logged only on success, because the early returns skip it.
            Logger.infoLog(TAG, "step end.");
            return destFile;
        } finally {
            // Runs after every return inside the try, so the text file is removed whether
            // compression succeeds or fails.
            FileUtils.deleteFile(newFile);
        }
    }

    private void recordAuditSuccess() {
        AuditLogger.log(
                "bookmark",
                "backup",
                "backup",
                "success",
                String.format(Locale.ENGLISH, "%s bookmarks backup successfully.", context.getBackupCount())
        );
    }

    private void saveBackupState() {
        // All three keys go in one edit; apply() updates the in-memory preferences at once and
        // writes them to disk in the background.
        SharedPreferences.Editor editor =
                BrowserPreferenceManager.getInstance()
                        .getSharedPreferences()
                        .edit();
        editor.putLong("last_backup_timestamp", System.currentTimeMillis());
        editor.putString("last_newest_bookmark_luid", context.getLuid());
        editor.putLong("last_newest_bookmark_last_modify", context.getLastModify());
        editor.apply();
    }

    @Nullable
    private File createZipFile() {
        File backupPath = ZennoNorUtils.getBackupDir();
        if (backupPath == null || !backupPath.exists()) {
            Logger.errorLog(TAG, "Backup dest file path is not exist!");
            return null;
        }
        // The name carries the current time in milliseconds, and PostBackupStep's name sort orders
        // backups by that part of the name.
        return new File(
                backupPath,
                String.format(Locale.ENGLISH,"bookmark_%s.gzip", System.currentTimeMillis())
        );
    }
}
