/*
 * Opens a page link by starting an activity for its scheme URL. It falls back to the next handler
 * in the chain when the URL is empty or no activity could be started, and reports success with
 * type code "3".
 */
package com.huawei.browser.pagelink;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;

/**
 * NewsFeedAppPageLinkHandler
 * 页面链接跳转 - 应用类型
 *
 */
public class NewsFeedAppPageLinkHandler extends NewsFeedBasePageLinkHandler {
    private static final String logTag = "NewsFeedAppPageLinkHandler";

    public NewsFeedAppPageLinkHandler(@NonNull NewsFeedPageLinkContext context,
                                      @NonNull NewsFeedPageLinkParams params) {
        super(context, params);
    }

    /**
     * Runs on the UI thread, so a fallback through super.handle() also starts from that thread.
     */
    private void launchAppUrl(String url) {
        if (!tryStartAppUrl(url)) {
            Logger.i(logTag, "start app url failed");
            super.handle();
            return;
        }
        // "3" is the same type under which NewsFeedPageLinkUtils builds this handler.
        context.notifySuccess("3");
    }

    /**
     * NEW_TASK is required to start an activity from the application context.
     */
    private boolean tryStartAppUrl(String url) {
        Context appContext = AppContextHolder.getAppContext();
        // SINGLE_TOP reuses the target activity if it is already on top instead of stacking a new
        // copy.
        return PackageUtils.tryStartActivityBySchemaUrl(appContext, url, Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    public void handle() {
        String openUrl = params.getPageLink().getUrl();
        if (StringUtils.isEmpty(openUrl)) {
            Logger.i(logTag, "url is empty");
            super.handle();
            return;
        }
        ThreadUtils.runOnUiThread(() -> launchAppUrl(openUrl));
    }
}
