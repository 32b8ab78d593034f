package com.huawei.hicloud.networkcache.cache.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

/**
 * 缓存接口
 */
public interface Cache<K, V> {
    /**
     * 判断缓存中是否包含键为id的数据
     *
     * @param key key
     * @return 判断结果
     */
    boolean contains(K key);

    /**
     * 写数据进cache
     *
     * @param url          生成key的字符串
     * @param is           存放数据的输入流
     * @param contentLen   流长度
     * @param cacheCallback 缓存下载监听器
     * @param contentType  内容类型
     */
    void doCache(K url, @NonNull InputStream is, long contentLen, @NonNull CacheCallback cacheCallback, @Nullable String contentType)
        throws IOException;

    /**
     * 根据键id查找缓存
     * 不存在时，返回null
     *
     * @param key key
     * @return 缓存数据
     */
    @Nullable
    V get(K key);

    /**
     * 根据键id缓存Data
     *
     * @param key key
     * @param data 缓存数据
     */
    void put(K key, V data);

    /**
     * 清理某个链接的缓存
     *
     * @param key 某个链接的缓存的key
     */
    boolean remove(K key);

    /**
     * 修改缓存上限
     *
     * @param maxSize 修改后大小
     */
    void updateMaxSize(long maxSize);

    /**
     * 剩余空间
     *
     * @return 剩余空间
     */
    default long leftSize() {
        // If an implementation keeps these defaults, it reports no room, so ProxyCache's size
        // checks never place data in it.
        return 0L;
    }

    default long maxSize() {
        return 0L;
    }

    /**
     * ProxyCache passes the memory tier's value to BufferData.placeHolder.
     */
    default int getHeadSize() {
        return 0;
    }
}
