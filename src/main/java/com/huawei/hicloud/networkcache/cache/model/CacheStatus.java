/*
 * Integer status values stored in BufferData; isDownloading treats INIT and DOWNLOADING as in
 * progress.
 */
package com.huawei.hicloud.networkcache.cache.model;

public interface CacheStatus {
    int INIT = 1;
    int DOWNLOADING = 2;
    int HEADER_COMPLETED = 3;
    int COMPLETED = 4;
    int STOPPED = 5;
}
