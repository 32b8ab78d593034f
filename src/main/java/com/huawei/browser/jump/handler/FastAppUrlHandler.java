/*
 * Launches a fast app from FastAppUrlInfo. For a non-empty URL that FastViewUtil.isFastViewUrl
 * accepts, it builds a FastAppInfo from the URL after FastViewUrlUtils.appendBrowserMode, the raw
 * URL and the scene type. It then copies the name, icon and report URL and starts the app through
 * FastViewUtil.startFastViewWithCheck. The result arrives in a listener, so the choice to pass the
 * jump on is made in the callback, not in handle. A start failure with a launch error code
 * forwards to the next handler, while any other failure and every success report tag "4" with the
 * raw URL.
 */
package com.huawei.browser.jump.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jump.data.FastAppUrlInfo;
import com.huawei.browser.jump.data.JumpHandlerContext;
import com.huawei.browser.jump.data.JumpParam;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.utils.FastViewUrlUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.common.listeners.FastViewListener;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 快应用链接跳转处理类
 *
 */
public class FastAppUrlHandler extends BaseUrlHandler {
    private static final String FAST_APP_URL_TAG = "FastAppUrlHandler";

    @Override
    public void handle(
            @NonNull JumpHandlerContext jumpHandlerContext, @NonNull JumpParam jumpParam) {
        Logger.infoLog(FAST_APP_URL_TAG, "FastAppUrlHandler");
        Context context = AppContextHolder.getAppContext();
        // Without an application context, handle returns without forwarding, so the chain ends
        // here.
        if (context == null) {
            Logger.infoLog(FAST_APP_URL_TAG, "context is null");
            return;
        }
        FastAppUrlInfo fastAppUrlInfo = jumpParam.getFastAppUrlInfo();
        if (fastAppUrlInfo == null) {
            Logger.infoLog(FAST_APP_URL_TAG, "FastAppUrlInfo is null");
            super.handle(jumpHandlerContext, jumpParam);
            return;
        }
        String url = fastAppUrlInfo.getUrl();
        // A URL that fails any of these checks skips the launch and is forwarded at the end of the
        // method.
        if (url != null && !StringUtils.isEmpty(url) && FastViewUtil.isFastViewUrl(url)) {
            FastAppInfo fastAppInfo =
                    new FastAppInfo(
                            FastViewUrlUtils.appendBrowserMode(url),
                            url,
                            fastAppUrlInfo.getSceneType());
            fastAppInfo.setName(fastAppUrlInfo.getName());
            fastAppInfo.setIconUrl(fastAppUrlInfo.getIconUrl());
            fastAppInfo.setReportUrl(fastAppUrlInfo.getReportUrl());

            FastViewUtil.startFastViewWithCheck(
                    context,
                    fastAppInfo,
                    new FastViewListener() {
                        @Override
                        public void onFastViewStartSuccess(
                                int status, int errorCode, @Nullable FastAppInfo info) {
                            onLoadSuccess(
                                    jumpHandlerContext.getReportListener(),
                                    url,
                                    "4");
                        }

                        @Override
                        public void onFastViewStartFailed(
                                int status, int errorCode, @Nullable FastAppInfo info) {
                            // Only launch error codes count as a failed jump; any other failure is
                            // still reported as a success.
                            if (FastViewUtil.isLaunchErrorCode(errorCode)) {
                                Logger.errorLog(FAST_APP_URL_TAG, "errorCode: " + errorCode);
                                // The qualified super call reaches BaseUrlHandler.handle from
                                // inside the anonymous listener; a plain super here would refer to
                                // the listener's own superclass.
                                FastAppUrlHandler.super.handle(jumpHandlerContext, jumpParam);
                            } else {
                                Logger.errorLog(FAST_APP_URL_TAG, "not LaunchErrorCode!");
                                onLoadSuccess(
                                        jumpHandlerContext.getReportListener(),
                                        url,
                                        "4");
                            }
                        }
                    });
            // Returns at once; the listener may run later, and nothing else in this method waits
            // for it.
            return;
        }
        Logger.infoLog(FAST_APP_URL_TAG, "fastAppUrl is invalid");
        super.handle(jumpHandlerContext, jumpParam);
    }
}
