/*
 * Hands out Glide request listeners, keeping the package-private LogReportListener behind a static
 * factory.
 */
package com.huawei.feedskit.feedlist.imageloader.listeners;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestListener;

/**
 * 请求监听工厂
 *
 */
public final class RequestListenerFacade {

    public static <T> RequestListener<T> logReport(@Nullable ReportParams params) {
        return new LogReportListener<>(params);
    }

}
