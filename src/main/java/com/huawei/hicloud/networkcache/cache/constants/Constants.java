/*
 * Holds the shared read buffer size of 16 KiB (16384 bytes).
 */
package com.huawei.hicloud.networkcache.cache.constants;

public interface Constants {
    int READ_BUFFER_SIZE = 16 * 1024;
}
