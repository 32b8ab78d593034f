/*
 * Contract HbIdManager uses to fetch cloud hbid mappings: it starts requests, reads the returned
 * list, toggles whether ids still await cloud data, and destroys the delegate once the id is
 * formal.
 */
package com.huawei.browser.hbid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.hbid.HbIdMapping;

import java.util.List;

/**
 * 获取hbid请求委托
 */
public interface HbIdRequestDelegate {
    /**
     * 请求 hbId 数据
     */
    void requestHbId();

    /**
     * 获取 hbId map
     *
     * @return HbIdMapping 列表
     */
    @NonNull
    List<HbIdMapping> getIdMapList();

    boolean shouldRequestHbIdData();

    void setShouldRequestHbIdData(boolean status);

    void setDataChangeListener(@Nullable HbIdDataChangeListener listener);

    void removeDataChangeListener();

    void clearCache();

    void destroy();
}
