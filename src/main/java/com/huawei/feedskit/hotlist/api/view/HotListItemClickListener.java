package com.huawei.feedskit.hotlist.api.view;

import androidx.annotation.NonNull;

import com.huawei.feedskit.hotlist.repository.ZalneLixLinkInfo;

/**
 * 热榜条目点击回调
 *
 */
public interface HotListItemClickListener {
    /**
     * item open type delegate
     */
    interface ItemOpenTypeDelegate {
        /**
         * setItemOpenType
         *
         * @param openType openType
         */
        void setItemOpenType(int openType);
    }

    /**
     * 条目点击方法
     *
     * @param linkInfo 热榜点击信息
     * @param itemOpenTypeDelegate ItemOpenTypeDelegate
     */
    void onItemClick(ZalneLixLinkInfo linkInfo, @NonNull ItemOpenTypeDelegate itemOpenTypeDelegate);
}
