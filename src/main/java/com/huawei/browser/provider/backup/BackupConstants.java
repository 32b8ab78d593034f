package com.huawei.browser.provider.backup;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Constancy util.
 *
 */
public final class BackupConstants {
    /**
     * bookmark URI.
     */
    public static final String BOOKMARK_URI =
            "content://com.huawei.browser.provider.BackupProvider/Bookmark";
    /**
     * newsfeed favorite URI.
     */
    public static final String NEWSFEED_FAVORITE_URI =
            "content://com.huawei.browser.provider.BackupProvider/NewsfeedFavorite";
    /**
     * browser settings URI.
     */
    public static final String SETTINGS_URI =
        "content://com.huawei.browser.provider.BackupProvider/Settings";
    /**
     * Website settings URI.
     */
    public static final String WEBSITES_URI =
        "content://com.huawei.browser.provider.BackupProvider/Websites";

    /**
     * 数据备份开始.
     */
    public static final String ACTION_BACKUP_START = "backup_start";

    /**
     * 多版本查询.
     */
    public static final String ACTION_BACKUP_QUERY = "backup_query";

    /**
     * 数据备份完成.
     */
    public static final String ACTION_BACKUP_COMPLETE = "backup_complete";

    /**
     * 恢复开始.
     */
    public static final String ACTION_BACKUP_RECOVER_START = "backup_recover_start";

    /**
     * 恢复完成.
     */
    public static final String ACTION_BACKUP_RECOVER_COMPLETE = "backup_recover_complete";

    /**
     * version in bundle.
     */
    public static final String KEY_VERSION = "version";

    /**
     * back up object key in bundle.
     */
    public static final String KEY_BACKUP = "backup";

    /**
     * restore object key in bundle.
     */
    public static final String KEY_RESTORE = "restore";

    /**
     * ability info key in bundle.
     */
    public static final String KEY_ABILITY_INFO = "ability_info";

    /**
     * new phone ability info key in bundle.
     */
    public static final String KEY_NEW_PHONE_ABILITY_INFO = "new_phone_ability_info";

    /**
     * uri list key in bundle.
     */
    public static final String KEY_URI_LIST = "uri_list";

    /**
     * uri list need count key in bundle.
     */
    public static final String KEY_URI_LIST_NEED_COUNT = "uri_list_need_count";

    /**
     * permit key in bundle.
     */
    public static final String KEY_PERMIT = "permit";

    /**
     * legacy uri list.
     */
    public static final List<String> LEGACY_URIS = Collections.unmodifiableList(Arrays.asList(
        BOOKMARK_URI,
        NEWSFEED_FAVORITE_URI));

    /**
     * current uri list.
     */
    public static final List<String> CURRENT_URIS = Collections.unmodifiableList(Arrays.asList(
        BOOKMARK_URI,
        NEWSFEED_FAVORITE_URI,
        SETTINGS_URI,
        WEBSITES_URI));
}
