package com.huawei.browser.preference.backup;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Represents a strategy to handle a backup setting.
 *
 */
public abstract class BackupSettingStrategy {
    /**
     * Name of the preference this strategy restores. Subclasses test it against existing
     * preferences before they pass a value to the handler.
     */
    @NonNull
    protected final String settingName;
    /**
     * Only reported through isNeedKillProcess. The strategy itself never kills anything, so the
     * caller must act on it after handling.
     */
    protected final boolean needKillProcess;
    /**
     * Performs the actual write. Subclasses call it only after the value has been cast to their
     * own type.
     */
    @NonNull
    protected final StrategyHandler handler;

    /**
     * The constructor.
     *
     * @param settingName     The setting name to handle.
     * @param needKillProcess whether the application process needs to be killed after processing the
     *                        backup item.
     * @param handler         The handling action.
     */
    public BackupSettingStrategy(
            @NonNull String settingName, boolean needKillProcess, @NonNull StrategyHandler handler) {
        this.settingName = settingName;
        this.needKillProcess = needKillProcess;
        this.handler = handler;
    }

    /**
     * Gets the setting name to handle.
     *
     * @return The setting's name.
     */
    @NonNull
    public String getSettingName() {
        return settingName;
    }

    /**
     * Gets whether the application process needs to be killed after handling.
     *
     * @return {@code true} if needed, otherwise not.
     */
    public boolean isNeedKillProcess() {
        return needKillProcess;
    }

    /**
     * Fetches and gets the original value of the restore data.
     *
     * @param restoreDataItem The restore data item.
     * @return Returns the original value. If not, it returns null.
     */
    @Nullable
    public abstract Object getOriginalValue(@NonNull ContentValues restoreDataItem);

    /**
     * Handle the {@code value}.
     *
     * @param value the parsed content value.
     * @return {@code true} if the handler handles this backup item, otherwise {@code false}.
     */
    public abstract boolean handle(@NonNull Object value);
}
