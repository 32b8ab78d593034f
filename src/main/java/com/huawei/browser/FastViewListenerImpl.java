/*
 * Forwards the news-feed kit's fast-app start callbacks unchanged to the shared
 * FastViewInfoManager, which reports each result and updates the stored fast-app records.
 */
package com.huawei.browser;

import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.listeners.FastViewListener;

class FastViewListenerImpl implements FastViewListener {
    @Override
    public void onFastViewStartFailed(int resultCode, int detailCode, FastAppInfo fastAppInfo) {
        FastViewInfoManager.getInstance()
            .onFastViewStartFailed(resultCode, detailCode, fastAppInfo);
    }

    @Override
    public void onFastViewStartSuccess(int resultCode, int detailCode, FastAppInfo fastAppInfo) {
        FastViewInfoManager.getInstance()
            .onFastViewStartSuccess(resultCode, detailCode, fastAppInfo);
    }
}
