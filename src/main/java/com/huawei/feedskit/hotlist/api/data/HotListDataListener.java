package com.huawei.feedskit.hotlist.api.data;

import androidx.annotation.Nullable;

import com.huawei.feedskit.hotlist.repository.ZalneLix;

import java.util.List;

/**
 * 热榜数据变更监听器
 *
 */
public interface HotListDataListener {
    /**
     * 更新热榜改变数据
     *
     * 对于热搜浮层，数据全变，需要全面刷新热榜，对应参数resultType = 0,isFull = true,data有为服务器返回的数据。
     * 对于首页新入口：
     * （1）对于首次请求，直接全面刷新热榜，对应参数resultType = 0,isFull = true,data有为服务器返回的数据。
     * （2）对于非首次请求：
     *     （2.1）如果需要全面刷新热榜，对应参数resultType = 0,isFull = true,data有为服务器返回的数据。
     *     （2.2）如果需要局部刷新热榜（只需增刷），对应参数resultType = 1,isFull = false,data为新增数据的List
     *
     * @param resultType 是否需要全面刷新热榜，上层需要通过对应内容的error code判断
     *                   取值：0表示需要全面刷新热榜; 1表示需要局部刷新热榜（只增刷，即resultType = 1,isFull = false）
     *                   对于热搜浮层，此参数无效
     * @param isFull 是否需要全面刷新热榜，true表示需要更新热榜，false表示不需要更新热榜(304不需要更新),
     *               对于热搜浮层，false参数无效，热搜浮层需要全面刷新热榜(即isFull = true)
     * @param modifyTime 热榜更新时间
     * @param data 热搜浮层时表示服务器返回热榜数据，首页入口表示新增热榜数据，即比老数据多出来的数据
     */
    void onReceivedHostEvents(int resultType, int isFull, long modifyTime, @Nullable List<ZalneLix> data);
}
