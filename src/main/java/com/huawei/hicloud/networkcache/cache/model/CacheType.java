/*
 * Integer cache kinds: NONE is zero, and MEMORY (1) and DISK (0x10) occupy separate bits.
 */
package com.huawei.hicloud.networkcache.cache.model;

public interface CacheType {
    int NONE = 0; //不需要缓存
    int MEMORY = 1;
    int DISK = 0x10;
}
