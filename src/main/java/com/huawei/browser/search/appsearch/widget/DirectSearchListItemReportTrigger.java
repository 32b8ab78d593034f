/*
 * Callbacks for exposure and click of normal and PPS list items. Every method has an empty default
 * body, so an implementer overrides only the events it needs. The PPS variants also carry a
 * non-null unique id.
 */
package com.huawei.browser.search.appsearch.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;

public interface DirectSearchListItemReportTrigger {
    /**
     * 正常Item曝光时回调
     *
     * @param index    当前Item展示的index
     */
    default void doNormalItemExpose(int index, @Nullable SearchCenterCardInfo cardInfo) {
    }

    /**
     * 正常Item点击时回调
     *
     * @param index    当前Item展示的index
     */
    default void doNormalItemClick(int index, @Nullable SearchCenterCardInfo cardInfo) {
    }

    /**
     * PPS Item曝光时回调
     *
     * @param index    当前Item展示的index
     */
    default void doPpsItemExpose(
            int index, @Nullable SearchCenterCardInfo cardInfo, @NonNull String ppsUniqueId) {
    }

    /**
     * PPS Item点击时回调
     *
     * @param index    当前Item展示的index
     */
    default void doPpsItemClick(
            int index, @Nullable SearchCenterCardInfo cardInfo, @NonNull String ppsUniqueId) {
    }
}
