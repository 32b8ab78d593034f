/*
 * Loads a plain web URL. When the web URL info, a non-empty URL and a search listener are all
 * present, it reports success with code "2". It then asks the listener to load the URL with the
 * context's search-history action and no return path. If any of the three is missing, it logs and
 * defers to the base handler.
 */
package com.huawei.browser.jump.handler;

import androidx.annotation.NonNull;

import com.huawei.browser.jump.data.JumpHandlerContext;
import com.huawei.browser.jump.data.JumpParam;
import com.huawei.browser.jump.data.WebUrlInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.hicloud.base.utils.StringUtils;

public class WebPageUrlHandler extends BaseUrlHandler {
    private static final String TAG = "WebPageUrlHandler";

    @Override
    public void handle(@NonNull JumpHandlerContext jumpHandlerContext, @NonNull JumpParam jumpParam) {
        Logger.i(TAG, TAG);
        WebUrlInfo urlInfo = jumpParam.getWebUrlInfo();

        if (urlInfo == null) {
            Logger.i(TAG, "urlInfo is null");
            super.handle(jumpHandlerContext, jumpParam);
            return;
        }
        String targetUrl = urlInfo.getUrl();
        if (targetUrl == null || StringUtils.isEmpty(targetUrl)) {
            Logger.i(TAG, "targetUrl is null");
            super.handle(jumpHandlerContext, jumpParam);
            return;
        }

        SearchListener searchListener = jumpHandlerContext.getSearchListener();
        if (searchListener == null) {
            Logger.i(TAG, "searchListener is null");
            super.handle(jumpHandlerContext, jumpParam);
            return;
        }
        // Success is reported before onLoadUrl is called, so the report does not wait on the load.
        // "2" is the same code H5UrlHandler uses outside feed-list mode.
        onLoadSuccess(
                jumpHandlerContext.getReportListener(),
                targetUrl,
                "2");
        searchListener.onLoadUrl(targetUrl,
                null, jumpHandlerContext.getSearchHistoryAction(), null);
    }
}
