/*
 * Opens the site item's fast app URL through FastViewUtil and falls back to the next handler when
 * that URL is empty or is not a fast-view URL. Once a start is requested, the chain continues only
 * from the failure callback, and only for launch error codes. Other failures are reported to the
 * listener as a loaded fast app, just like a success. The scene type and the toast switch come
 * from the constructor.
 */
package com.huawei.browser.shortcut.urlhandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.entity.FastAppInfo.SceneType;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.common.listeners.FastViewListener;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

/**
 * url handler
 */
public class FastAppUrlHandler extends BaseUrlHandler {

    private static final String LOG_TAG = "FastAppUrlHandler";

    private final SceneType sceneType;

    /**
     * When true, a launch error shows the shortcut_search_unable_open toast before the item moves
     * on to the next handler.
     */
    private final boolean shouldShowToast;

    public FastAppUrlHandler(
            @NonNull SiteItem sitesItem,
            @Nullable UrlHandlerListener listener,
            boolean shouldShowToast,
            SceneType sceneType) {
        super(sitesItem, listener);
        this.shouldShowToast = shouldShowToast;
        this.sceneType = sceneType;
    }

    @Override
    public void handle() {
        String fastAppUrl = sitesItem.getFastAppUrl();
        if (StringUtils.isEmpty(fastAppUrl)) {
            Logger.warnLog(LOG_TAG, "fastAppUrl is null");
            super.handle();
            return;
        }
        if (!FastViewUtil.isFastViewUrl(fastAppUrl)) {
            Logger.warnLog(LOG_TAG, "is not fast view url");
            super.handle();
            return;
        }
        FastAppInfo fastAppInfo =
                new FastAppInfo(
                        sitesItem.getName(),
                        sitesItem.getIcon(),
                        sitesItem.getFastAppUrl(),
                        sitesItem.getFastAppUrl(),
                        sceneType);
        // Results arrive only through the callbacks below, so whether the chain continues is
        // decided there, not in handle.
        FastViewUtil.startFastViewWithCheck(
                AppContextHolder.getAppContext(),
                fastAppInfo,
                new FastViewListener() {
                    @Override
                    public void onFastViewStartFailed(
                            int retCode, int errorCode, @Nullable FastAppInfo fastAppInfo) {
                        Logger.infoLog(LOG_TAG, "onLoadFastAppUrl failed code: " + errorCode);
                        // Example: a launch error code with shouldShowToast false skips the toast
                        // but still hands the item on, while a non-launch code reports
                        // onLoadFastAppUrl and ends the chain.
                        if (FastViewUtil.isLaunchErrorCode(errorCode)) {
                            if (shouldShowToast) {
                                ToastUtils.toastShortMsg(
                                        AppContextHolder.getAppContext(),
                                        R.string.shortcut_search_unable_open);
                            }
                            // The qualified form is needed to reach BaseUrlHandler.handle from
                            // inside the anonymous listener.
                            FastAppUrlHandler.super.handle();
                        } else {
                            // Non-launch failures end the chain here, and the listener gets the
                            // same callback it would get on success.
                            if (listener != null) {
                                listener.onLoadFastAppUrl(sitesItem);
                            }
                        }
                    }

                    @Override
                    public void onFastViewStartSuccess(
                            int retCode, int errorCode, @Nullable FastAppInfo fastAppInfo) {
                        Logger.infoLog(LOG_TAG, "onLoadFastAppUrl success");
                        if (listener != null) {
                            listener.onLoadFastAppUrl(sitesItem);
                        }
                    }
                });
    }
}
