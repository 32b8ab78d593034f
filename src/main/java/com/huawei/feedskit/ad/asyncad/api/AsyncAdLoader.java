package com.huawei.feedskit.ad.asyncad.api;

import androidx.annotation.NonNull;

import com.huawei.feedskit.ad.asyncad.schema.AdContainerType;
import com.huawei.feedskit.ad.asyncad.schema.CardInfo;
import com.huawei.feedskit.data.log.Logger;

import java.util.List;

/**
 * Provide public access to external system
 * Control ad load by using external entity data
 */
public interface AsyncAdLoader {
    /**
     * Default instance to use for empty cases: ad feature is not opened temporarily.
     */
    AsyncAdLoader DEFAULT = new AsyncAdLoader() {
        private static final String TAG = "AsyncAdLoader-empty";

        // With the ad feature off, the card keeps the position it was given, so the layout is
        // unchanged.
        @Override
        public int calculateRefreshPos(@NonNull String id, int originPos, @NonNull String ud,
                AdContainerType adContainerType) {
            Logger.i(TAG, "call removeRenderDelegate on empty instance!");
            return originPos;
        }

        // Only logs. The render callback is never called, so no stub ad is requested or shown.
        @Override
        public void itemShow(@NonNull String id, @NonNull String ud, @NonNull String tag,
                @NonNull AdContainerType adContainerType, @NonNull AdRenderCallBack adRenderCallBack) {
            Logger.i(TAG, "call itemShow on empty instance!");
        }

        // The scroll state is dropped, and nothing here waits for the list to become idle.
        @Override
        public void notifyScrollChange(@NonNull String id, int scrollState) {
            Logger.i(TAG, "notify scroll change on empty instance!");
        }

        // The list is not stored, so later position lookups on this instance have no card data.
        @Override
        public void updateCardInfoList(@NonNull String id, @NonNull List<CardInfo> cardInfoList,
                AdContainerType adContainerType) {
            Logger.i(TAG, "call updateCardInfoList on empty instance!");
        }
    };

    /**
     * 计算广告的异步刷新位置
     *
     * @param id 当前容器
     * @param originPos 卡片的原始位置
     * @param ud 当前卡片的uuid.
     * @param adContainerType 广告容器的类型.
     * @return 卡片的最终刷新位置
     */
    int calculateRefreshPos(@NonNull String id, int originPos, @NonNull String ud,
            AdContainerType adContainerType);

    /**
     * 卡片刷新显示时回调该方法, 用于控制广告的加载流程
     *
     * @param id 当前容器
     * @param ud 当前卡片的uuid
     * @param tag 标识广告卡片和原始卡片的实体
     * @param adContainerType 广告容器的类型
     * @param adRenderCallBack 广告渲染的CallBack
     */
    void itemShow(@NonNull String id, @NonNull String ud, @NonNull String tag,
            @NonNull AdContainerType adContainerType, @NonNull AdRenderCallBack adRenderCallBack);

    /**
     * 滚动事件状态.
     *
     * @param id 当前容器
     * @param scrollState 滚动状态
     */
    void notifyScrollChange(@NonNull String id, int scrollState);

    /**
     * 更新实时最新的实体列表
     *
     * @param id 当前容器
     * @param cardInfoList 实时的实体列表
     * @param adContainerType 广告容器的类型.
     */
    void updateCardInfoList(@NonNull String id, @NonNull List<CardInfo> cardInfoList,
            AdContainerType adContainerType);
}
