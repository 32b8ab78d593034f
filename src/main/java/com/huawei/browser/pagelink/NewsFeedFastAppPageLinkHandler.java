/*
 * Opens a page link as a quick app through FastViewUtil and acts as its own launch listener. An
 * invalid URL falls back at once. A launch failure with a launch error code falls back to the next
 * handler, or shows a toast when none remains. Success reports type code "2".
 */
package com.huawei.browser.pagelink;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.utils.FastViewUrlUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.common.listeners.FastViewListener;
import com.huawei.hicloud.framework.utils.ToastUtils;

/**
 * NewsFeedFastAppPageLinkHandler
 * 页面链接跳转 - 快应用类型
 *
 */
public class NewsFeedFastAppPageLinkHandler extends NewsFeedBasePageLinkHandler implements FastViewListener {
    private static final String logTag = "NewsFeedFastAppPageLinkHandler";

    public NewsFeedFastAppPageLinkHandler(@NonNull NewsFeedPageLinkContext context,
                                          @NonNull NewsFeedPageLinkParams params) {
        super(context, params);
    }

    /**
     * This toast is the only feedback the user gets when no later handler remains.
     */
    private void showLaunchFailToast() {
        Context appContext = AppContextHolder.getAppContext();
        if (appContext == null) {
            Logger.i(logTag, "context is null when show failed toast");
            return;
        }
        ToastUtils.toastShortMsg(appContext, R.string.unable_open_fast_app);
    }

    @Override
    public void handle() {
        String fastUrl = params.getPageLink().getUrl();
        // Only URLs that FastViewUtil recognizes as quick-app URLs are tried; anything else,
        // including null, goes to the next handler.
        if (fastUrl == null || !FastViewUtil.isFastViewUrl(fastUrl)) {
            Logger.i(logTag, "url is invalid fast app url");
            super.handle();
            return;
        }
        // 通过fastApp sdk打开对应的url
        String url = FastViewUrlUtils.appendBrowserMode(fastUrl);
        // The URL with browser mode appended is the one launched, while the unmodified URL is
        // passed as the second argument.
        FastAppInfo fastAppInfo = new FastAppInfo(url,
                fastUrl, FastAppInfo.SceneType.COLOMBO_DIRECT_SEARCH);
        FastViewUtil.startFastViewWithCheck(AppContextHolder.getAppContext(), fastAppInfo, this);
    }

    @Override
    public void onFastViewStartFailed(int result, int code, FastAppInfo fastAppInfo) {
        // Codes that FastViewUtil does not count as launch errors are only logged, so no fallback,
        // toast or success report follows.
        if (!FastViewUtil.isLaunchErrorCode(code)) {
            Logger.w(logTag, "not launch Error code");
            return;
        }
        if (!hasNext()) {
            showLaunchFailToast();
            return;
        }
        super.handle();
    }

    @Override
    public void onFastViewStartSuccess(int result, int code, FastAppInfo fastAppInfo) {
        Logger.i(logTag, "fast app launch success");
        // "2" is the type that NewsFeedPageLinkUtils maps to this handler.
        context.notifySuccess("2");
    }
}
