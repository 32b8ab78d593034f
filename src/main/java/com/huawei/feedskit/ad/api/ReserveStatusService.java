package com.huawei.feedskit.ad.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.data.AgReserveAppData;
import com.huawei.feedskit.ad.data.ReserveStatus;
import com.huawei.feedskit.ad.impl.ReserveStatusServiceImpl;

import java.util.List;

/**
 * ReserveAppEmptyProxyActivity calls handleReserveAppCallback from onActivityResult. It passes the
 * Status code, which it used as the request code, and then the result code. queryReserveStatus
 * never returns null.
 */
public interface ReserveStatusService {

    /**
     * Holder idiom: the ReserveStatusServiceImpl is created on the first instance() call, and only
     * once across threads.
     */
    class InstanceHolder {
        private static final ReserveStatusService INSTANCE = new ReserveStatusServiceImpl();
    }

    /**
     * 获取实例
     */
    static ReserveStatusService instance() {
        return ReserveStatusService.InstanceHolder.INSTANCE;
    }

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
     * 根据包名查询包名预约状态
     *
     * @param pkgName 包名
     * @return 预约状态
     */
    @NonNull
    ReserveStatus queryReserveStatus(@NonNull String pkgName);

    /**
     * 查询预约状态列表
     *
     * @param pkgNames 包名列表
     * @return 预约状态列表
     */
    @NonNull
    List<ReserveStatus> queryReserveStatus(@NonNull List<String> pkgNames);

    /**
     * 清除预约状态
     *
     */
    void clearStatus();

    /**
     * Register listener
     *
     * @param listener 监听器
     * @param pkgName  包名
     */
    void register(@NonNull ReserveStatusListener listener, @Nullable String pkgName);

    /**
     * unregister listener
     *
     * @param listener 监听器
     */
    void unRegister(@NonNull ReserveStatusListener listener);

    /**
     * Handle reserve app callback
     *
     * @param requestCode Request code
     * @param resultCode  Result code
     */
    void handleReserveAppCallback(int requestCode, int resultCode);


    /**
     * Context and uri must both be non-null.
     */
    void openReserveLandingPage(@NonNull Context context, @NonNull String uri);
}
