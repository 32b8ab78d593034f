package com.huawei.browser.smarttips;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 智能提示管理类
 */
public interface SmartTipController {
    /**
     * 设置回调接口
     *
     * @param observer 回调接口
     */
    void setObserver(SmartTipModelObserver observer);

    /**
     * 添加智慧提示
     *
     * @param smartTipModel 提示数据对象
     */
    void addSmartTipData(SmartTipModel smartTipModel);

    /**
     * 通过传入的Page Url找到对应的智慧提示列表
     *
     * @param pageUrl Page Url
     * @return 对应的智慧提示列表
     */
    @Nullable
    List<SmartTipModel> getAllSmartTipsByUrl(@Nullable String pageUrl);

    /**
     * 删除PWA提示数据
     */
    void removePwaData();

    /**
     * 删除网站自适应提示数据
     */
    void removeAdaptiveRelayoutData();

    /**
     * 删除智慧提示
     *
     * @param smartTipModel 提示数据对象
     * @param isNewPage 是否是新开的页面
     */
    void removeSmartTipData(SmartTipModel smartTipModel, boolean isNewPage);
}
