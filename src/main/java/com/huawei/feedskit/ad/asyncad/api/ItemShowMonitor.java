package com.huawei.feedskit.ad.asyncad.api;

import androidx.annotation.NonNull;

import com.huawei.feedskit.ad.asyncad.schema.AdContainerType;
import com.huawei.feedskit.ad.asyncad.schema.CardInfo;

import java.util.List;

/**
 * item show monitor listener.
 */
public interface ItemShowMonitor {
    /**
     * 注册传入 listener , 在 {@link AdLoadListener#load()} 事件回调中完成
     * 广告的发起请求出发.
     *
     * @param id id for listening item show
     * @param adLoadListener listener do the really load logic
     */
    void addAdLoadListener(@NonNull String id, AdLoadListener adLoadListener);

    /**
     * 计算广告的异步刷新位置
     * @param id id for listening item show
     * @param originPos 广告位初始下标
     * @param ud 当前卡片的uuid.
     * @param adContainerType 广告容器的类型.
     * @return 广告刷新的位置
     */
    int calculatePosition(@NonNull String id, int originPos, @NonNull String ud, AdContainerType adContainerType);

    /**
     * 是否空闲, 便于控制广告的调用流程
     * @param id id for listening item show
     * @return boolean 是否空闲
     */
    boolean isIdle(@NonNull String id);

    /**
     * 判断当前卡片是否满足广告的拉取要求
     * @param id id for listening item show
     * @param currentUuid 当前卡片的uuid
     * @return 是否满足拉取要求, 作为补位广告, 不能作为广告位刷新不能在此判断.
     */
    boolean isStubAdMeetLoadCondition(@NonNull String id, @NonNull String currentUuid);

    /**
     * 滚动事件状态
     * @param id id for listening item show
     * @param state 滚动状态
     */
    void notifyScrollChanged(@NonNull String id, int state);

    /**
     * 卡片展示后的回调事件, 用以满足是否使用广告位的条件.
     *
     * @param id id for listening item show
     * @param ud 卡片的uuid
     * @param tag 标识广告卡片和原始卡片的实体
     * @param callback 监听回调事件接口
     */
    void showOn(@NonNull String id, @NonNull String ud, @NonNull String tag, @NonNull MonitorCallback callback);

    /**
     * 更新实时最新的实体列表
     *
     * @param id 当前容器
     * @param infoList 实时的实体列表
     * @param adContainerType 广告容器的类型
     */
    void updateCardInfoList(@NonNull String id, @NonNull List<CardInfo> infoList, AdContainerType adContainerType);

    /**
     * 广告加载的listener ,用于外部触发逻辑.
     */
    interface AdLoadListener {
        /**
         * 在此处发起请求, 注册的地方不要出发请求避免not idle.
         */
        void load();
    }
}
