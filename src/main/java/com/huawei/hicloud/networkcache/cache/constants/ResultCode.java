/*
 * Groups integer result codes into nested interfaces by range: 1xxx for download errors, 2xxx for
 * cache errors, and 3xxx for match outcomes. ProxyCache reports IO_EXCEPTION (2001) through
 * CacheCallback.onFailed when reading or storing a download fails.
 */
package com.huawei.hicloud.networkcache.cache.constants;

/**
 * 缓存错误码
 */
public interface ResultCode {

    /**
     * 3xxx 匹配结果
     */
    interface Match {
        int STREAM_HIT = 3000;

        int BUFFER_HIT = 3001;

        int NOT_READY_WITH_UNKNOWN_FILE_SIZE = 3002;

        int OUT_OF_RANGE_WITH_SLICE = 3003;

        int FILE_CACHE_NO_WAIT_WITH_SLICE = 3004;

        int OUT_OF_RANGE_WITH_HEAD_COMPLETE = 3005;

        /**
         * Catch-all at the top of the 3xxx range.
         */
        int OTHER = 3999;
    }

    /**
     * 下载错误码
     */
    interface Download {
        /**
         * 短时间内重复提交请求
         */
        int TASK_EXISTS = 1000;

        /**
         * 下载异常
         */
        int DOWNLOAD_FAILED = 1001;
    }

    /**
     * 缓存错误码
     */
    interface Cache {
        /**
         * 缓存失败
         */
        int NO_CACHE_AVAILABLE = 2000;

        /**
         * IO错误
         */
        int IO_EXCEPTION = 2001;

        /**
         * 下载中断
         */
        int INTERRUPTED = 2002;

        /**
         * 文件大小超过缓存的最大阈值
         */
        int FILE_TOO_LARGE = 2003;
    }
}
