/*
 * Int codes for the scenes that send search words to cloud query analysis; the manager maps them
 * to database record types.
 */
package com.huawei.browser.search;

public interface SearchWordQueryAnalysisSceneType {
    /** 添加搜索记录 */
    int ADD_SEARCH_HISTORY = 1;
    /** 搜索热词 */
    int HOT_WORD = 2;
    /** 热搜榜 */
    int HOT_LIST = 3;
    /** 新闻推荐流 */
    int NEWS_FEED_SEARCH_AFTER_CLICK = 4;
    /** 用户输入查询关键词 */
    int USER_INPUT_KEYWORD = 5;
    /** 搜索建议 */
    int SUG_WORD = 6;
    /** 查询搜索记录 */
    int CHECK_SEARCH_HISTORY = 7;
}
