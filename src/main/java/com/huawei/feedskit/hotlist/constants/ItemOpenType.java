package com.huawei.feedskit.hotlist.constants;

/**
 * item open type
 *
 */
public interface ItemOpenType {
    /**
     * 打开失败
     */
    int THIRD_OPEN_TYPE_FAIL = -1;

    /**
     * HW_LINK_TYPE
     */
    int HW_LINK_TYPE = 0;

    /**
     * THIRD_OPEN_TYPE_WEB_PAGE
     */
    int THIRD_OPEN_TYPE_WEB_PAGE = 1;

    /**
     * 使用快应用打开
     */
    int THIRD_OPEN_TYPE_FAST_APP = 2;

    /**
     * 使用APP
     */
    int THIRD_OPEN_TYPE_APP = 3;

    /**
     * 使用搜索引擎打开热搜
     */
    int THIRD_OPEN_TYPE_SEARCH_ENGINE = 4;
}
