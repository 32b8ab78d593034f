/*
 * Writes the encoded lines into the fixed-name file bookmark_backup.txt in the backup directory
 * and returns it. It returns null when the input is empty or too long, when the directory is
 * missing, or when the write fails.
 */
package zennonor;

import androidx.annotation.Nullable;

import com.huawei.browser.bookmarks.backup.ZennoNorUtils;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.ListUtil;

import java.io.File;
import java.util.List;
import java.util.function.Function;

/**
 * 将数据写入到本地文件中
 */
public class WriteToFileStep implements Function<List<String>, File> {
    private static final String TAG = "ZennoNor-WriteToFileStep";
    private static final long maxContentBytes = 100L * 1024 * 1024;

    @Nullable
    @Override
    public File apply(List<String> contentList) {
        if (ListUtil.isEmpty(contentList)) {
            return null;
        }

        Logger.infoLog(TAG, "step begin.");
        try {
            // 1. 检查输入数据大小
            long totalLength = 0;
            for (String line : contentList) {
                // The total is the sum of String.length() per line, without line separators, and
                // it is checked after each line, so the loop stops at the first line that pushes
                // it past 104,857,600.
                totalLength += line.length();
                if (totalLength > maxContentBytes) {
                    Logger.errorLog(TAG, "Input length over size limit!");
                    return null;
                }
            }

            // 2. 获取备份路径
            File backupPath = ZennoNorUtils.getBackupDir();
            if (backupPath == null || !backupPath.exists()) {
                Logger.errorLog(TAG, "Get backup path is null!");
                return null;
            }

            // 3. 写入数据
            File tempFile = new File(backupPath, "bookmark_backup.txt");
            // Deleting an earlier copy first keeps leftover content from a previous run out of the
            // new file, and a failed write deletes the partial file as well.
            FileUtils.deleteFile(tempFile);
            if (!FileUtils.batchWriteLinesIntoFile(tempFile, contentList)) {
                Logger.errorLog(TAG, "Write content to temp file failed!");
                FileUtils.deleteFile(tempFile);
                return null;
            }

            return tempFile;
        } finally {
            Logger.infoLog(TAG, "step end.");
        }
    }
}
