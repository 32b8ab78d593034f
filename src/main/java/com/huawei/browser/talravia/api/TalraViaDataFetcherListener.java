package com.huawei.browser.talravia.api;

import com.huawei.browser.talravia.state.TalraViaContext;
import com.huawei.browser.talravia.state.TalraViaResult;

/**
 * 获取推送数据的回调
 *
 */
public interface TalraViaDataFetcherListener {
    /**
     * 推送数据加载成功时的回调
     *
     * @param context 数据
     */
    void onLoaded(TalraViaContext context);

    /**
     * 推送数据加载失败时的回调
     *
     * @param result 结果
     */
    void onGiveUp(TalraViaResult result);
}
