package com.huawei.browser.cache;

/**
 * Browser Self Cfg Params
 *
 */
public interface BrowserSelfCfgParams {

    /**
     * Support directly search by mobile type
     */
    String SEARCH_DIRECT_FOR_MOBILE_TYPE = "SupportSearchDirect4MobileType";
    /**
     * Values the SupportSearchDirect4MobileType setting can take, from 1 for no support to 4 for
     * all.
     */
    int SEARCH_DIRECT_NOT_SUPPORT = 1;
    int SEARCH_DIRECT_SUPPORT_AG = 2;
    int SEARCH_DIRECT_SUPPORT_NON_AG = 3;
    int SEARCH_DIRECT_SUPPORT_ALL = 4;

    String SEARCH_DIRECT_RESTRAIN_TIME = "SearchDirectRestrainTime";
    int SEARCH_DIRECT_RESTRAIN_TIME_DEFAULT = 0;

    /**
     * Children legal age
     */
    String CHILDREN_LEGAL_AGE = "ChildrenLegalAge";
}
