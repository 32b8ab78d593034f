/*
 * Shared constants for the download code: the external storage volume id and document provider
 * authority, HTTP method names, name prefixes, a fallback MIME type, a 50-character file name
 * limit, the new and old file manager package names with their entry activity suffix, directory
 * MIME type and intent key, and the apk suffix.
 */
package com.huawei.feedskit.download.constants;

/**
 * Download constants for FeedsKit.
 *
 */
public final class DownloadConstants {
    /**
     * External disk name.
     */
    public static final String PRIMARY_ID = "primary";

    /**
     * External disk authority.
     */
    public static final String EXTERNAL_STORAGE_PROVIDER_AUTHORITY =
            "com.android.externalstorage.documents";
    /**
     * GET请求方式.
     */
    public static final String HTTP_METHOD_GET = "GET";

    /**
     * POST请求方式.
     */
    public static final String HTTP_METHOD_POST = "POST";

    /**
     * feeds前缀.
     */
    public static final String PREFIX_FEEDSKIT = "feeds_";

    /**
     * Default MIME type.
     */
    public static final String DEFAULT_MIME_TYPE = "application/octet-stream";

    /**
     * 文件名最大长度.
     */
    public static final int FILE_NAME_MAX_LENGTH = 50;

    /**
     * 下载来源为列表.
     */
    public static final String DOWNLOAD_FROM_LIST = "1";

    /**
     * 文件管理器H版(新).
     */
    public static final String FILE_MANAGER_PKG_NAME_NEW = "com.huawei.filemanager";

    /**
     * 文件管理器G版(老).
     */
    public static final String FILE_MANAGER_PKG_NAME_OLD = "com.huawei.hidisk";

    /**
     * 文件管理器入口Activity类名后缀.
     */
    public static final String FILE_MANAGER_ENTRANCE_ACTIVITY_SUFFIX = ".filemanager.FileManager";

    /**
     * 文件管理目录MIME类型.
     */
    public static final String FILE_MANAGER_MIME_TYPE = "filemanager.dir/*";

    /**
     * 文件管理key名，标识.
     */
    public static final String FILE_MANAGER_DIR_KEY = "curr_dir";

    /**
     * h  filemanager.
     */
    public static final String H_FILE_MANAGER = "hfilemanager";

    /**
     * apk suffix.
     */
    public static final String APK_FILE_SUFFIX = ".apk";

    /**
     * The market prefix starts with PREFIX_FLOATING_BOX, so a startsWith check for the shorter
     * prefix also matches market names; the two long-press image prefixes likewise share
     * "lp_img_".
     */
    public static final String PREFIX_FLOATING_BOX = "floatingBox_";
    public static final String PREFIX_FLOATING_BOX_MARKET = "floatingBox_market_";
    public static final String PREFIX_LONG_PRESS_IMG_FROM_NET = "lp_img_net_";
    public static final String PREFIX_LONG_PRESS_IMG_FROM_CACHE = "lp_img_cache_";
}
