package com.huawei.browser.provider.backup.insert;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.huawei.browser.provider.backup.BackupContext;

/**
 * 备份表-插入处理抽象接口.
 *
 */
public interface BackupInserter {
    /**
     * 备份表-插入处理.
     *
     * @param context 用来协调备份/恢复不同的表之间的数据关系
     * @param contentValues 表中某一行的数据
     */
    @WorkerThread
    void handle(@NonNull BackupContext context, @NonNull ContentValues contentValues);
}
