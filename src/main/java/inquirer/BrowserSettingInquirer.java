/*
 * Builds an in-memory cursor of browser settings for backup, with one row per collected key-value
 * pair, but only when backup v2 is supported.
 */
package inquirer;

import android.database.Cursor;
import android.database.MatrixCursor;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.PreferenceTransformHelper;
import com.huawei.browser.provider.backup.BackupCursorHelper;
import com.huawei.browser.provider.backup.BackupUtils;
import com.huawei.browser.provider.backup.query.CursorProducer;
import com.huawei.hicloud.base.utils.StringUtils;

/** 内置浏览器配置数据查询过程记录. */
public class BrowserSettingInquirer implements CursorProducer {
    private static final String TAG = "BrowserSettingInquirer";

    /**
     * put setting to cursor.
     *
     * @param cursor result.
     * @param key setting key.
     * @param value setting value.
     */
    private static void putSetting(MatrixCursor cursor, String key, Object value) {
        // Entries with an empty key or a null value are logged and dropped rather than written as
        // rows.
        if (StringUtils.isEmpty(key)) {
            Logger.debugLog(TAG, "key is empty");
            return;
        }
        if (value == null) {
            Logger.debugLog(TAG, "value is null");
            return;
        }
        BackupCursorHelper.addRow(cursor, key, value);
    }

    @Nullable
    @Override
    public Cursor createCursor() {
        // Without backup v2 support no cursor is built and the caller gets null.
        if (!BackupUtils.isBackupV2Supported()) {
            Logger.infoLog(TAG, "not support backup v2");
            return null;
        }
        // The capacity of 1 is only an initial size; the cursor grows as rows are added.
        MatrixCursor matrixCursor =
                new MatrixCursor(BackupCursorHelper.getColumns(), 1);
        // Each pair from the collected settings map goes through putSetting, so invalid pairs are
        // filtered one by one.
        PreferenceTransformHelper.collectBrowserSettings().forEach((key, value) -> putSetting(matrixCursor, key, value));
        return matrixCursor;
    }
}
