/*
 * Decides whether the minors' account mode is offered, which depends only on
 * ServiceLocationManagerApi.isInChina.
 */
package com.huawei.feedskit.utils;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.hicloud.log.Logger;

/** 未成年人帐号相关的工具类 */
@Keep
public class YouthAccountUtils {

    private static final String TAG = "YouthAccountUtils";

    private YouthAccountUtils() {
    }

    /**
     * 判断当前国家或地区是否支持未成年人模式
     *
     * @param application 应用上下文
     * @return true 表示支持未成年人模式，false表示当前国家或地区不支持未成年人模式
     */
    public static boolean isSupportYouthMode(@Nullable Context application) {
        // The context is only null-checked and not otherwise used; null yields false without
        // consulting the location service.
        if (application == null) {
            Logger.w(TAG, "context is null");
            return false;
        }
        return ServiceLocationManagerApi.getInstance().isInChina();
    }
}
