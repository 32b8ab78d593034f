package com.huawei.feedskit.hotlist.api.data;

import androidx.annotation.Nullable;

/**
 * 热榜信息数据提供方接口，例如云、端缓存、预置数据
 *
 */
public interface IHotListData {
    /**
     * 查询热榜方法
     *
     * @param initVal 是否初始化首页，true时会返回本地缓存数据和最新的服务器数据，false时只会返回最新的服务器数据
     * @param preLoad 是否预加载，true时表示预加载，false时表示非预加载为普通出榜
     * @param listener 回调监听，不能为null
     */
    void query(int initVal, boolean preLoad, @Nullable HotListDataListener listener);

    /**
     * 强制查询热榜方法，只会返回服务器的最新数据，不会返回本地缓存数据
     *
     * @param initVal 是否初始化首页，true时会返回本地缓存数据和最新的服务器数据，false时只会返回最新的服务器数据
     * @param preLoad 是否预加载，true时表示预加载，false时表示非预加载为普通出榜
     * @param listener 回调监听，不能为null
     */
    void forceQuery(int initVal, boolean preLoad, @Nullable HotListDataListener listener);


    /**
     * 添加数据改变监听器
     *
     * @param listener 数据改变监听器
     */
    void addDataChangeListener(HotListDataListener listener);

    /**
     * 移除数据改变监听器
     *
     * @param listener 数据改变监听器
     */
    void removeDataChangeListener(HotListDataListener listener);
}
