package com.huawei.feedskit.hotlist.data;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.data.model.hotlist.HotListInfo;
import com.huawei.feedskit.hotlist.repository.ZalneLix;

import java.util.List;

/**
 * 热榜数据获取接口
 *
 */
public interface HotListData<T> {
    /**
     * 华为推荐来源
     */
    int SOURCE_FROM_HW = 0;

    /**
     * 热搜来源
     */
    int SOURCE_HOT_SEARCH = 80;

    /**
     * 未定义来源
     */
    int SOURCE_UNDEFINED = 99;

    /**
     * 服务器返回200表示正常请求返回，返回的是最新的数据
     */
    int RESULT_CODE_OK = 200;

    /**
     * 服务器返回304表示数据未更新
     */
    int RESULT_CODE_NOT_MODIFY = 304;

    /**
     * 服务器返回410表示未订阅热点
     */
    int RESULT_CODE_DISABLE = 410;

    /**
     * 服务器返回500表示服务内部错误
     */
    int RESULT_CODE_FAIL = 500;

    /**
     * 普通榜单
     */
    int EVENT_TYPE_NORMAL = 0;

    /**
     * 榜单类型，如可折叠榜单
     */
    int EVENT_TYPE_LIST = 1;

    /**
     * 已经展示过
     */
    int HAS_SHOWN = 1;

    /**
     * 清除数据
     *
     * @param source source
     */
    @WorkerThread
    void clearData(int source);

    /**
     * 获取热榜最后更新时间
     *
     * @param source source
     * @return 热榜最后更新时间
     */
    long getHotListModifyTime(int source);

    /**
     * 设置热榜最后更新时间
     *
     * @param modifyTime 更新时间
     * @param source source
     */
    void setHotListModifyTime(long modifyTime, int source);

    /**
     * 从数据库获取热榜数据
     *
     * @param limitNum 长度限制
     * @param source source
     * @return 热榜数据
     */
    @WorkerThread
    List<ZalneLix> getHotListWithSortAndLimit(int source, int limitNum);

    /**
     * 存储服务器返回的的热榜数据
     *
     * @param source source
     * @param results results
     */
    @WorkerThread
    void saveData(int source, List<T> results);

    /**
     * 从服务器获取的数据解析为可用数据
     *
     * @param hotListInfo 服务器结果
     * @param limitNum 长度限制
     * @param source source
     * @param widgetHotListCallback widgetHotListCallback
     * @return 热榜数据
     */
    @Nullable
    @WorkerThread
    List<ZalneLix> processResponse(HotListInfo hotListInfo, int limitNum, int source, @Nullable WidgetHotListCallback widgetHotListCallback);
}
