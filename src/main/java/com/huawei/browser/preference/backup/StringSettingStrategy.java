package com.huawei.browser.preference.backup;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;

public class StringSettingStrategy extends BackupSettingStrategy {

    /**
     * The String Setting.
     *
     * @param settingName The setting name.
     * @param needKillProcess Whether the application process needs to be killed after processing.
     * @param handler The handler.
     */
    public StringSettingStrategy(
            @NonNull String settingName, boolean needKillProcess, @NonNull StrategyHandler handler) {
        super(settingName, needKillProcess, handler);
    }

    @Nullable
    @Override
    public Object getOriginalValue(@NonNull ContentValues restoreDataItem) {
        // A non-string entry comes back in its toString() form, so numbers and booleans are
        // accepted as text. A missing entry gives null.
        return restoreDataItem.getAsString("value");
    }

    @Override
    public boolean handle(@NonNull final Object value) {
        // An existing setting is not overwritten by the backup.
        if (BrowserPreferenceManager.getInstance().contains(settingName)) {
            return false;
        }
        String restoreValue = ClassCastUtils.cast(value, String.class);
        // A non-String value is rejected here, so the handler is only ever called with a String.
        if (restoreValue == null) {
            return false;
        }
        return handler.handle(restoreValue);
    }
}
