package com.huawei.browser.provider.backup;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory image of the setting values restored from a backup, kept as they are inserted.
 */
public final class BackupSettingCache {
    private static final BackupSettingCache INSTANCE = new BackupSettingCache();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private BackupSettingCache() {
    }

    @NonNull
    public static BackupSettingCache getInstance() {
        return INSTANCE;
    }

    /**
     * Records the restored value of a setting.
     */
    public void put(@NonNull String key, @NonNull Object value) {
        values.put(key, value);
    }
}
