/*
 * Names the two ad request kinds; each constant overrides getRefreshType to return its own fixed
 * refresh type code.
 */
package com.huawei.feedskit.ad.asyncad.schema;

public enum AdRequestType {
    /**
     * 新闻流请求广告类型
     */
    NEWS_LIST_REQUEST {
        @Override
        public int getRefreshType() {
            return 23;
        }
    },
    /**
     * 广告替换请求广告类型
     */
    REPLACE_REQUEST {
        @Override
        public int getRefreshType() {
            return 14;
        }
    };

    public abstract int getRefreshType();
}
