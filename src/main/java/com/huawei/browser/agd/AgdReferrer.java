package com.huawei.browser.agd;

/**
 * Agd Referrer value.
 */
public interface AgdReferrer {
    /**
     * 直接搜索 .
     */
    String DIRECT_SEARCH = "100001";

    /**
     * 外部应用跳转 .
     */
    String DIVERSION = "100002";

    /**
     * 推荐-导航广告 .
     */
    String NAVIGATION_AD = "100006";

    /**
     * 推荐-推荐应用 .
     */
    String RECOMMEND_APP = "100005";
}
