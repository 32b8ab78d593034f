package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;

/**
 * User center fast app entity class
 *
 */
@Entity(indices = {@Index(value = "fast_app_uri", unique = true)}, tableName = "user_center_fast_apps")
public class UserCenterFastApp extends FastAppRecord {

    /**
     * UserCenterFastApp constructor
     *
     * @param fastAppName    fast app name
     * @param fastAppUri     fast app uri
     * @param iconUrl        fast app icon url
     * @param lastUsedTime   last used time
     * @param packageName    fast app package name
     * @param rpkQueryTime   RPK file query time
     */
    public UserCenterFastApp(@NonNull String fastAppName, @NonNull String fastAppUri, @NonNull String iconUrl,
        long lastUsedTime, @Nullable String packageName, long rpkQueryTime) {
        // The table has a unique index on fast_app_uri, so a second row with the same URI
        // conflicts on insert.
        super(fastAppName, fastAppUri, iconUrl, lastUsedTime, packageName, rpkQueryTime);
    }

    /**
     * UserCenterFastApp constructor from the base class
     *
     * @param baseFastAppRecord the base fast app record
     */
    @Ignore
    public UserCenterFastApp(@NonNull FastAppRecord baseFastAppRecord) {
        // Marked Ignore so Room builds rows only through the six-argument constructor.
        super(baseFastAppRecord);
    }
}
