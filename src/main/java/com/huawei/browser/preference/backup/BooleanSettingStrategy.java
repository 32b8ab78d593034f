package com.huawei.browser.preference.backup;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;

public class BooleanSettingStrategy extends BackupSettingStrategy {

    /**
     * The Boolean Setting.
     *
     * @param settingName The setting name.
     * @param needKillProcess Whether the application process needs to be killed after processing.
     * @param handler The handler.
     */
    public BooleanSettingStrategy(
            @NonNull String settingName, boolean needKillProcess, @NonNull StrategyHandler handler) {
        super(settingName, needKillProcess, handler);
    }

    @Nullable
    @Override
    public Object getOriginalValue(@NonNull final ContentValues restoreDataItem) {
        // ContentValues converts the "value" entry to Boolean. It returns null when the entry is
        // absent or can't be converted.
        return restoreDataItem.getAsBoolean("value");
    }

    @Override
    public boolean handle(@NonNull final Object value) {
        // An existing setting is not overwritten by the backup.
        if (BrowserPreferenceManager.getInstance().contains(settingName)) {
            return false;
        }
        Boolean restoreValue = ClassCastUtils.cast(value, Boolean.class);
        // A value of another type is rejected rather than passed on, so the handler is only ever
        // called with a Boolean.
        if (restoreValue == null) {
            return false;
        }
        return handler.handle(restoreValue);
    }
}
