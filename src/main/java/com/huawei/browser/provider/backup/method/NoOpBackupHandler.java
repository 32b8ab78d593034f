/*
 * Ignores the context, argument and extras of every backup call and returns null without any side
 * effect.
 */
package com.huawei.browser.provider.backup.method;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.provider.backup.BackupContext;
import com.huawei.secure.android.common.intent.SafeBundle;

/**
 * Backup handler that does nothing.
 */
public class NoOpBackupHandler implements BackupMethodHandler {
    @Override
    @Nullable
    public Bundle handle(@NonNull BackupContext context, @Nullable String arg, @NonNull SafeBundle extras) {
        return null;
    }
}
