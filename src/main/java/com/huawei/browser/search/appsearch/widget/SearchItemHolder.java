/*
 * Carries one search result item's card data, its position in the shown list and the trigger that
 * receives its exposure and click reports.
 */
package com.huawei.browser.search.appsearch.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;

/**
 * 用于处理exposed和onClick事件的holder
 */
public class SearchItemHolder {
    @Nullable public SearchCenterCardInfo cardInfo;
    /** 在当前列表中的展示序号 */
    public int index;
    /** 处理exposed和onClick事件 */
    @NonNull protected DirectSearchListItemReportTrigger reportTrigger;

    /**
     * Leaves cardInfo null and index 0; subclasses such as PpsAdSearchItem set them afterwards.
     */
    public SearchItemHolder(@NonNull DirectSearchListItemReportTrigger reportTrigger) {
        this.reportTrigger = reportTrigger;
    }

    @NonNull
    public DirectSearchListItemReportTrigger getReportTrigger() {
        return reportTrigger;
    }

    /**
     * 构造方法
     *
     * @param cardInfo 卡片数据
     * @param index 在当前列表中的展示序号
     * @param reportTrigger 处理exposed和onClick事件
     */
    public SearchItemHolder(@Nullable SearchCenterCardInfo cardInfo,
                            int index,
                            @NonNull DirectSearchListItemReportTrigger reportTrigger) {
        this.cardInfo = cardInfo;
        this.index = index;
        this.reportTrigger = reportTrigger;
    }
}
