package com.huawei.browser.preference.backup;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;

public class FloatSettingStrategy extends BackupSettingStrategy {

    /**
     * The constructor.
     *
     * @param settingName     The setting name.
     * @param needKillProcess Whether the application process needs to be killed after processing.
     * @param handler The handler.
     */
    public FloatSettingStrategy(
            @NonNull String settingName, boolean needKillProcess, @NonNull StrategyHandler handler) {
        super(settingName, needKillProcess, handler);
    }

    @Nullable
    @Override
    public Object getOriginalValue(@NonNull ContentValues restoreDataItem) {
        // ContentValues converts the "value" entry to Float, parsing text if needed. It returns
        // null when the entry is absent or unparseable.
        return restoreDataItem.getAsFloat("value");
    }

    @Override
    public boolean handle(@NonNull final Object value) {
        // An existing setting is not overwritten by the backup.
        if (BrowserPreferenceManager.getInstance().contains(settingName)) {
            return false;
        }
        Float restoreValue = ClassCastUtils.cast(value, Float.class);
        // A non-Float value is rejected here, so the handler is only ever called with a Float.
        if (restoreValue == null) {
            return false;
        }
        return handler.handle(restoreValue);
    }
}
