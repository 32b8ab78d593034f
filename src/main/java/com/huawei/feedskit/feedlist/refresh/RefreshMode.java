package com.huawei.feedskit.feedlist.refresh;

import com.huawei.hicloud.base.utils.StringUtils;

/**
 * refresh Mode.
 *
 */
public interface RefreshMode {
    /**
     * loadmore auto
     */
    String LOAD_MORE = "001";
    String REFRESH_NOT_UP = "003";
    /**
     * home page refresh
     */
    String HOME_PAGE_REFRESH = "007";
    /**
     * main activity button click
     */
    String HOME_PAGE_BUTTON_REFRESH = "008";

    /**
     * Only the exact code "001" counts as load more.
     */
    static boolean isLoadMore(String refreshMode) {
        return StringUtils.equals(refreshMode, LOAD_MORE);
    }
}
