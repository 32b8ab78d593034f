/*
 * Names the keys of the report settings. Most keys come with a default and a minimum/maximum
 * range, grouped by prefix. The file-level settings are: total file size, number of backup files
 * kept, and upload interval. The event-cache settings are: stored count, delete ratio, cache
 * count, report-trigger count, and report interval. Also defined are the report version, the
 * account-type codes and the invalid-timestamp marker.
 */
package com.huawei.hicloud.report.utils;

public class EventConst {
    /**
     * The range is 2048 to 20480 with default 10240. No unit is given here.
     */
    public static final String LOG_FILE_MAX_DISK_SIZE = "AEventFileTotalSize";
    public static final int MIN_LOG_FILE_MAX_DISK_SIZE = 2048;
    // 文件上报总大小
    public static final int MAX_LOG_FILE_MAX_DISK_SIZE = 20480;
    public static final int DEFAULT_LOG_FILE_MAX_DISK_SIZE = 10240;

    public static final String LOG_FILE_MAX_NUM = "AEventFileCloseSize";
    //固定大小的备份日志保留最大个数,即超过该数量时，会删除最老的
    public static final int DEFAULT_LOG_FILE_MAX_NUM = 1000;
    public static final int MAX_LOG_FILE_MAX_NUM = 5000;
    public static final int MIN_LOG_FILE_MAX_NUM = 100;

    /**
     * Range is 3600 s (1 hour) to 86,400 s (1 day), default 21,600 s (6 hours).
     */
    public static final String LOG_FILE_MAX_UPLOAD_TIME = "AEventFileUploadInterval";
    // 文件上传时间间隔（单位：s）
    public static final int MAX_LOG_FILE_MAX_UPLOAD_TIME = 60 * 60 * 24;
    public static final int MIN_LOG_FILE_MAX_UPLOAD_TIME = 60 * 60;
    public static final int DEFAULT_LOG_FILE_MAX_UPLOAD_TIME = 60 * 60 * 6;

    public static final String EVT_LOG_MAX_LOG_NUM = "BEventCacheTotalSize";
    // 最大存储条数
    public static final int DEFAULT_EVT_LOG_MAX_LOG_NUM = 2000;
    public static final int MIN_EVT_LOG_MAX_LOG_NUM = 100;
    public static final int MAX_EVT_LOG_MAX_LOG_NUM = 5000;

    /**
     * Read as a percentage. Example: with the default limit of 2000 and ratio 10, about 200
     * records go at once.
     */
    public static final String EVT_LOG_DEL_RATIO = "BEventCacheRemoveRate";
    // 缓存条数达到最大存储条数时，一次性删除的比重10%
    public static final int DEFAULT_EVT_LOG_DEL_RATIO = 10;
    public static final int MIN_EVT_LOG_DEL_RATIO = 1;
    public static final int MAX_EVT_LOG_DEL_RATIO = 20;

    /**
     * The default equals the maximum, so this count can only be lowered from its default.
     */
    public static final String EVT_LOG_MAX_CACHE_NUM = "BEventMaxCacheNum";
    // 最大缓存条数
    public static final int DEFAULT_EVT_LOG_MAX_CACHE_NUM = 1000;
    public static final int MIN_EVT_LOG_MAX_CACHE_NUM = 200;
    public static final int MAX_EVT_LOG_MAX_CACHE_NUM = 1000;

    public static final String EVT_LOG_MAX_REPORT_CACHE_NUM = "BEventReportSize";
    //触发上报的缓存条数 (单位:条)
    public static final int DEFAULT_EVT_LOG_MAX_REPORT_CACHE_NUM = 50;
    public static final int MIN_EVT_LOG_MAX_REPORT_CACHE_NUM = 10;
    public static final int MAX_EVT_LOG_MAX_REPORT_CACHE_NUM = 100;

    /**
     * Range is 10 to 600 seconds, default 60.
     */
    public static final String EVT_LOG_MAX_REPORT_TIME = "BEventReportInterval";
    //触发上报时间间隔 (单位：秒)
    public static final int DEFAULT_EVT_LOG_MAX_REPORT_TIME = 60;
    public static final int MIN_EVT_LOG_MAX_REPORT_TIME = 10;
    public static final int MAX_EVT_LOG_MAX_REPORT_TIME = 600;

    public static final int REPORT_VERSION = 1;

    // 匿名用户
    public static final int ACCOUNT_TYPE_GUEST = 1;
    // 登录账户
    public static final int ACCOUNT_TYPE_HW = 2;

    // 非法时间
    public static final int INVALID_TIMESTAMP = -1;
}
