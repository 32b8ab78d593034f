package com.huawei.feedskit.ad.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.data.AgReserveAppData;

/**
 * Reserve operations like those in ReserveStatusService, but register takes no package name.
 * handleReserveAppCallback takes the request and result codes of an activity result.
 */
public interface AgReserveService {
    /**
     * 初始化
     */
    void init();

    /**
     * 开始进行预约
     *
     * @param reserveAgApp 广告信息
     */
    void reserveApp(@Nullable AgReserveAppData reserveAgApp, @Nullable ReserveStatusCallback callback);

    /**
     * Handle reserve app callback
     *
     * @param requestCode Request code
     * @param resultCode  Result code
     */
    void handleReserveAppCallback(int requestCode, int resultCode);

    /**
     * 停止服务会调用该方法
     */
    void stopService();

    /**
     * Register listener
     *
     * @param listener 监听器
     */
    void register(@NonNull ReserveStatusListener listener);

    /**
     * unregister listener
     *
     * @param listener 监听器
     */
    void unRegister(@NonNull ReserveStatusListener listener);


    /**
     * Context and uri must both be non-null.
     */
    void openReserveLandingPage(@NonNull Context context, @NonNull String uri);
}
