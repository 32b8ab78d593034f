/*
 * Contract for reading restriction status and mode and obtaining restricted site sets, plus
 * registering and unregistering observers for status and site-data changes.
 * ContentRestrictionsClientImpl implements it.
 */
package com.huawei.browser.content;

import java.util.Set;

/**
 * 内容限制相关接口
 *
 */
public interface ContentRestrictionsClient {
    /**
     * Status values stored under the preferences status key; only OPEN counts as restrictions
     * enabled.
     */
    interface ContentRestrictionsModeStatus {

        /**
         * 开启内容限制
         */
        int OPEN = 1;

        /**
         * 关闭内容限制
         */
        int CLOSE = 0;
    }

    /**
     * 初始化内容限制个性网站数据
     */
    void initContentRestrictionsClient();

    /**
     * 注销监听内容限制开关事件
     */
    void unRegisterContentRestrictStatusObserver();

    /**
     * 注销监听内容限制个性网站数据改变事件
     */
    void unRegisterContentRestrictDataObserver();

    /**
     * 查询目前限制类型（白名单或黑名单）
     *
     * @return 目前限制类型（白名单或黑名单）
     */
    int queryContentRestrictionsType();

    /**
     * 根据类型获取不同的网站数据
     *
     * @param restrictType 类型
     * @return 返回网站数据
     */
    Set<String> getWebSiteListByType(int restrictType);

    /**
     * 判断内容限制的开关
     *
     * @return 是否开启内容限制
     */
    boolean isContentRestrictionsMode();

    /**
     * 注册内容限制开关监听事件
     */
    void registerContentRestrictStatusObserver();

    /**
     * 注册内容限制个性网站数据改变事件
     */
    void registerContentRestrictDataObserver();
}
