/*
 * Does nothing with the row, so restoring through an unmatched or empty URI discards its data
 * without an error or a count change.
 */
package com.huawei.browser.provider.backup.insert;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.huawei.browser.provider.backup.BackupContext;

/**
 * 空插入器.
 *
 */
public class EmptyBackupInserter implements BackupInserter {
    @Override
    @WorkerThread
    public void handle(@NonNull BackupContext backupContext, @NonNull ContentValues contentValues) {
        // 空实现
    }
}
