/*
 * Loads the link's URL unchanged in the context's tab on the UI thread and reports type code "1".
 * It falls back to the next handler when the URL is empty.
 */
package com.huawei.browser.pagelink;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

/**
 * NewsFeedWebPageLinkHandler
 * 页面链接跳转 - Web页面能力
 *
 */
public class NewsFeedWebPageLinkHandler extends NewsFeedBasePageLinkHandler {
    private static final String logTag = "NewsFeedWebPageLinkHandler";

    public NewsFeedWebPageLinkHandler(@NonNull NewsFeedPageLinkContext context,
                                      @NonNull NewsFeedPageLinkParams params) {
        super(context, params);
    }

    /**
     * Called only through runOnUiThread from handle, so the tab is always loaded on the UI thread.
     */
    private void openWebUrl(String url) {
        context.getTab().loadUrl(url);
        context.notifySuccess("1");
    }

    @Override
    public void handle() {
        String openUrl = params.getPageLink().getUrl();
        if (StringUtils.isEmpty(openUrl)) {
            Logger.i(logTag, "url is empty");
            super.handle();
            return;
        }
        ThreadUtils.runOnUiThread(() -> openWebUrl(openUrl));
    }
}
