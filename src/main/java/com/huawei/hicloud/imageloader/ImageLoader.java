/*
 * Entry point for schema-driven image loading, exposing one shared implementation.
 */
package com.huawei.hicloud.imageloader;

import androidx.annotation.NonNull;

import com.huawei.hicloud.imageloader.impl.ImageLoaderImpl;
import com.huawei.hicloud.imageloader.schema.ImageLoadRequest;

/**
 * ImageLoader 加载器规范.
 */
public interface ImageLoader {
    class Holder {
        /**
         * Built when Holder is first initialized by instance(), and the JVM runs that once, so
         * every caller gets the same object.
         */
        private static final ImageLoader INST = new ImageLoaderImpl();
    }

    static ImageLoader instance() {
        return Holder.INST;
    }

    /**
     * 按schema数据进行图片加载，
     * 资源和配置数据基于配置，
     * 动态数据基于请求实际传的参数去完成图片加载.
     *
     * @param request 图片加载请求
     * @param <T>     view
     */
    <T> void load(@NonNull ImageLoadRequest<T> request);
}
