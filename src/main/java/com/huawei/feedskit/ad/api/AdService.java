package com.huawei.feedskit.ad.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.ad.data.PpsAdData;
import com.huawei.feedskit.ad.impl.AdServiceImpl;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Interface of ad related
 */
public interface AdService {

    /**
     * Holder idiom: the AdServiceImpl is created only when instance() is first called. Class
     * initialization makes that creation happen once, even when several threads call instance() at
     * the same time.
     */
    class InstanceHolder {
        private static final AdService INSTANCE = new AdServiceImpl();
    }

    /**
     * 获取实例
     *
     * @return 对象实例
     */
    static AdService instance() {
        // Always returns the same object, so the report, download, handler and database interfaces
        // are reached through this one instance.
        return InstanceHolder.INSTANCE;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param appId   appid
     * @param appKey  appkey
     */
    void init(Context context, String appId, String appKey);

    void setTrialMode(boolean isTrialMode);

    /**
     * 设置外部标识
     *
     * @param packageName 包名
     * @param ad 要设置的外部标识内容
     */
    void setExtInfo(@Nullable String packageName, @Nullable String ad);

    /**
     * Get extra info
     *
     * @param packageName packageName of apk
     * @return extra info
     */
    @Nullable
    String getExtInfo(String packageName);

    /**
     * 获取广告请求参数
     *
     * @param context        上下文
     * @param adType         广告类型
     * @param requestOptions 请求选项
     * @return 广告请求参数
     */
    @WorkerThread
    @Nullable
    String getAdRequestParameters(@Nullable Context context, int adType, RequestOptions requestOptions);


    /**
     * 获取广告请求参数
     *
     * @param context        上下文
     * @param adType         广告类型
     * @param requestOptions 请求选项
     * @param force          是否强制更新
     * @return 广告请求参数
     */
    @WorkerThread
    @Nullable
    String getAdRequestParameters(@Nullable Context context, int adType, RequestOptions requestOptions, boolean force);

    /**
     * 获取 nativeAd 的 id 集合
     *
     * @param ppsAdDataSettings 广告数据设置
     * @return nativeAd 的 id 集合
     */
    Map<String, String> fetchNativeAdIdMap(@NonNull PpsAdData.PpsAdDataSettings ppsAdDataSettings);

    /**
     * Get ad data
     *
     * @param contentId ContentId to get
     * @return result of ad data
     */
    @NonNull
    Optional<PpsAdData> getPpsAdData(@NonNull String contentId);

    /**
     * 删除广告
     *
     * @param contentIds 忽略的广告的 ContentId 列表
     */
    void clearAdData(@NonNull List<String> contentIds, boolean manual);

    /**
     * Recover delete ad
     * @param contentIds ContentId list
     */
    void recoverAdData(@NonNull List<String> contentIds);

    /**
     * Recover delete ad
     * @param contentId ContentId
     */
    void recoverAdData(@NonNull String contentId);

    /**
     * Get ad report interface
     *
     * @return Report object
     */
    @NonNull
    AdReport getAdReport();

    /**
     * Get ad download interface
     *
     * @return download object
     */
    @NonNull
    AdDownload getAdDownload();

    /**
     * Get ad handler interface
     *
     * @return handler object
     */
    @NonNull
    AdHandler getAdHandler();

    /**
     * Get ad download database interface
     *
     * @return database object
     */
    @NonNull
    AdDownloadDB getAdDownloadDB();
}
