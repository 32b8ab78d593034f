package com.huawei.browser.preference.backup;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.ClassCastUtils;

/**
 * Unlike StringSettingStrategy, this skips the existing-preference check, so a restored value
 * overwrites the current setting.
 */
public class PlainStringSettingStrategy extends StringSettingStrategy {
    /**
     * The Plain String Setting.
     *
     * @param settingName The setting name.
     * @param needKillProcess Whether the application process needs to be killed after processing.
     * @param handler The handler.
     */
    public PlainStringSettingStrategy(
            @NonNull String settingName, boolean needKillProcess, @NonNull StrategyHandler handler) {
        super(settingName, needKillProcess, handler);
    }

    @Override
    public boolean handle(@NonNull final Object value) {
        // Non-String values are rejected. Reading still uses the inherited "value" lookup.
        String restoreValue = ClassCastUtils.cast(value, String.class);
        if (restoreValue == null) {
            return false;
        }
        return handler.handle(restoreValue);
    }
}
