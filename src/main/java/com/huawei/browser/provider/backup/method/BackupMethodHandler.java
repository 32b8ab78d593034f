package com.huawei.browser.provider.backup.method;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.provider.backup.BackupContext;
import com.huawei.secure.android.common.intent.SafeBundle;

/**
 * Backup and restore handler.
 */
public interface BackupMethodHandler {
    /**
     * Handle backup.
     *
     * @param context Provider context
     * @param arg Optional arg
     * @param extras Bundle extras
     * @return result
     */
    @Nullable
    Bundle handle(@NonNull BackupContext context, @Nullable String arg, @NonNull SafeBundle extras);
}
