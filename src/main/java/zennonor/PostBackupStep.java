/*
 * Prunes old backups: it lists the backup directory, leaves out the plain-text working file, sorts
 * the remaining names and deletes the first ones so that at most ten remain. The incoming file is
 * only tested for null and is not otherwise used.
 */
package zennonor;

import androidx.annotation.Nullable;

import com.huawei.browser.bookmarks.backup.ZennoNorUtils;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.FileUtils;

import java.io.File;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 备份完成之后做的特殊处理
 */
public class PostBackupStep implements Function<File, Void> {
    private static final String TAG = "PostBackupStep";

    private static final int maxBackupCount = 10;

    @Override
    public Void apply(File newBackupFile) {
        if (newBackupFile == null) {
            return null;
        }

        Logger.infoLog(TAG, "step begin.");
        try {
            List<File> backupFiles = listBackupFiles();
            if (backupFiles == null || backupFiles.isEmpty()) {
                Logger.infoLog(TAG, "No backup files!");
                return null;
            }

            if (backupFiles.size() <= maxBackupCount) {
                Logger.infoLog(TAG, "Backup file is not over limit.");
                return null;
            }

            // With 13 listed files the loop runs for i = 0 to 2, deleting the first three names in
            // sorted order and keeping the last ten.
            for (int i = 0; i < backupFiles.size() - maxBackupCount; i++) {
                FileUtils.deleteFile(backupFiles.get(i));
            }
        } finally {
            Logger.infoLog(TAG, "step end.");
        }
        return null;
    }

    @Nullable
    private List<File> listBackupFiles() {
        File backupPath = ZennoNorUtils.getBackupDir();
        if (backupPath == null || !backupPath.exists()) {
            Logger.errorLog(TAG, "Backup path not exist!");
            return null;
        }

        List<String> nameList = FileUtils.readFileNameList(backupPath);
        // Sorting is plain string comparison of names, which puts the oldest first for names built
        // as bookmark_ plus a millisecond count of equal length.
        return nameList.stream()
                .filter(PostBackupStep::isNotBookmarkFile)
                .sorted()
                .map(name -> resolveFile(backupPath, name))
                .collect(Collectors.toList());
    }

    private static File resolveFile(File parent, String fileName) {
        return new File(parent, fileName);
    }

    private static boolean isNotBookmarkFile(String fileName) {
        // Leaves out the fixed-name text file that WriteToFileStep writes into the same directory,
        // so that file is neither counted nor deleted here.
        return !fileName.contains("bookmark_backup.txt");
    }
}
