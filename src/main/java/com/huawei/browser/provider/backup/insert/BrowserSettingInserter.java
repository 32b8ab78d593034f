/*
 * Restores one browser setting row as a key and a typed value, recording it both in the shared
 * BackupContext.items map and in the BackupSettingCache mirror. Rows are ignored entirely unless
 * backup v2 is supported.
 */
package com.huawei.browser.provider.backup.insert;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.PreferenceTransformHelper;
import com.huawei.browser.provider.backup.BackupContext;
import com.huawei.browser.provider.backup.BackupCursorHelper;
import com.huawei.browser.provider.backup.BackupSettingCache;
import com.huawei.browser.provider.backup.BackupUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 设置插入器.
 *
 */
public class BrowserSettingInserter implements BackupInserter {
    private static final String TAG = "BrowserSettingInserter";

    @Override
    public void handle(@NonNull BackupContext backupContext, @NonNull ContentValues contentValues) {
        if (!BackupUtils.isBackupV2Supported()) {
            Logger.i(TAG, "not support backup v2");
            return;
        }
        String columnKey = BackupCursorHelper.getKey(contentValues);
        // A null or empty key is dropped here, before it can reach either map.
        if (columnKey == null || StringUtils.isEmpty(columnKey)) {
            // 如果Key是为空，是非法数据.
            Logger.w(TAG, "columnKey is invalid");
            return;
        }

        // getOriginalValue rebuilds the typed value for this key from the row. A null result is
        // skipped, which matters because ConcurrentHashMap rejects null values. A later row with
        // the same key overwrites the earlier value in both maps.
        Object columnValue = PreferenceTransformHelper.getOriginalValue(columnKey, contentValues);
        if (columnValue == null) {
            // 如果value为空，不做处理.
            Logger.i(TAG, "columnValue is null");
            return;
        }

        // 将需要插入的内容使用map保存
        backupContext.items.put(columnKey, columnValue);
        // 内存镜像更新
        BackupSettingCache.getInstance().put(columnKey, columnValue);
    }
}
