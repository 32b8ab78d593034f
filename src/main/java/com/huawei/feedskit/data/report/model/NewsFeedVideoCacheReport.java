package com.huawei.feedskit.data.report.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.BaseDomainReport;

/**
 * Information flow video cache data reporting.
 */
public class NewsFeedVideoCacheReport extends BaseDomainReport {
    /**
     * The cache file is too large.
     */
    public static final int CACHE_FILE_TOO_LARGE = 101;

    public static final int CACHE_IO_EXCEPTION = 102;

    /**
     * The cache is successful.
     */
    public static final int CACHE_SUCCESS = 100;

    /**
     * The download and cache IO is abnormal.
     */
    public static final int DOWNLOAD_IO_EXCEPTION = 103;

    /**
     * The download task already exists.
     */
    public static final int DOWNLOAD_TASK_EXISTS = 104;

    /**
     * Auto play is closed in the configuration.
     */
    public static final int INVALID_CONFIG_AUTO_PLAY_CLOSE = 106;

    /**
     * The domain name is invalid.
     */
    public static final int INVALID_DOMAIN = 105;

    /**
     * Match not ready with unknown file size.
     */
    public static final int MATCH_NOT_READY_WITH_UNKNOWN_FILE_SIZE = 2;

    /**
     * Match out of range with the cache slice.
     */
    public static final int MATCH_OUT_OF_RANGE_WITH_SLICE = 1;

    /**
     * Match successful.
     */
    public static final int MATCH_SUCCESS = 0;

    /**
     * Scene of caching a video.
     */
    public static final int SCENE_CACHE = 0;

    /**
     * Scene of matching a cached video.
     */
    public static final int SCENE_MATCH = 1;

    private static final String EVENT_NAME = "action_newsfeed_video_cache";

    /**
     * The status code of the event.
     */
    @SerializedName("code")
    @Nullable
    private String code;

    @SerializedName("message")
    @Nullable
    private String message;

    /**
     * The video URL.
     */
    @SerializedName("url")
    @Nullable
    private String url;

    /**
     * Scene: SCENE_CACHE or SCENE_MATCH.
     */
    @SerializedName("scene")
    @Nullable
    private String scene;

    public NewsFeedVideoCacheReport(@NonNull String url, int scene, int code,
            @Nullable String message) {
        super(EVENT_NAME, "BOCE",
                "", 2, 1, true, false);

        // Code and scene are stored as text; for example, scene SCENE_MATCH is reported as "1".
        this.code = String.valueOf(code);
        this.message = message;
        this.url = url;
        this.scene = String.valueOf(scene);
    }

    /**
     * 转译缓存状态码为上报状态TAG.
     *
     * @param statusCode 缓存状态码
     * @return 上报使用的状态TAG
     */
    public static int transReportCode(int statusCode) {
        int reportCode;
        // Maps raw cache status codes to report codes: 3002 becomes 2 and 3003 becomes 1, while
        // 1000, 1001, 2001 and 2003 land in 101–104. Any other value passes through unchanged, so
        // 5000 stays 5000. A raw 100 would also pass through and read the same as CACHE_SUCCESS.
        switch (statusCode) {
            case 1000:
                reportCode = DOWNLOAD_TASK_EXISTS;
                break;

            case 1001:
                reportCode = DOWNLOAD_IO_EXCEPTION;
                break;

            case 2001:
                reportCode = CACHE_IO_EXCEPTION;
                break;

            case 2003:
                reportCode = CACHE_FILE_TOO_LARGE;
                break;

            case 3002:
                reportCode = MATCH_NOT_READY_WITH_UNKNOWN_FILE_SIZE;
                break;

            case 3003:
                reportCode = MATCH_OUT_OF_RANGE_WITH_SLICE;
                break;

            default:
                reportCode = statusCode;
                break;
        }

        return reportCode;
    }
}
