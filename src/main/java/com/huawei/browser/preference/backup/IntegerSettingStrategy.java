package com.huawei.browser.preference.backup;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;

public class IntegerSettingStrategy extends BackupSettingStrategy {

    /**
     * The Integer Setting.
     *
     * @param settingName The setting name.
     * @param needKillProcess Whether the application process needs to be killed after processing.
     * @param handler The handler.
     */
    public IntegerSettingStrategy(
            @NonNull String settingName, boolean needKillProcess, @NonNull StrategyHandler handler) {
        super(settingName, needKillProcess, handler);
    }

    @Nullable
    @Override
    public Object getOriginalValue(@NonNull ContentValues restoreDataItem) {
        // A Number entry is narrowed with intValue(), so a large Long wraps around. Text is
        // parsed, and unparseable or absent entries give null.
        return restoreDataItem.getAsInteger("value");
    }

    @Override
    public boolean handle(@NonNull final Object value) {
        // An existing setting is not overwritten by the backup.
        if (BrowserPreferenceManager.getInstance().contains(settingName)) {
            return false;
        }
        Integer restoreValue = ClassCastUtils.cast(value, Integer.class);
        // A non-Integer value is rejected here, so the handler is only ever called with an
        // Integer.
        if (restoreValue == null) {
            return false;
        }
        return handler.handle(restoreValue);
    }
}
