/*
 * Opens a deeplink from AppUrlInfo as an activity intent and reports success with the URL and tag
 * "3". When there is no AppUrlInfo, no URL, or startDeeplink returns false, the jump goes to the
 * next handler. startDeeplink builds the intent from the URL and starts it in a new task from the
 * current activity. It pins the intent to this browser's own package when forcing is on or when
 * UrlUtils.isHwBrowserScheme or isHwBrowserAppId matches. A subclass can override
 * shouldForceBrowser to require that the browser itself can resolve the intent.
 */
package com.huawei.browser.jump.handler;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.IntentHandler;
import com.huawei.browser.common.services.core.CoreService;
import com.huawei.browser.jump.data.AppUrlInfo;
import com.huawei.browser.jump.data.JumpHandlerContext;
import com.huawei.browser.jump.data.JumpParam;
import com.huawei.browser.log.Logger;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;

/**
 * App链接处理类
 *
 */
public class AppUrlHandler extends BaseUrlHandler {
    private static final String APP_URL_TAG = "AppUrlHandler";

    /**
     * Returns false, so the caller falls back, when no valid intent exists, when forcing is on but
     * this browser cannot resolve the intent, or when there is no current activity.
     */
    private boolean startDeeplink(@NonNull String deeplinkUrl) {
        Intent intent = PackageUtils.getValidIntentBySchemaUrl(
                AppContextHolder.getAppContext(), deeplinkUrl);
        if (intent == null) {
            Logger.errorLog(APP_URL_TAG, "startActivityByUrl intent is null");
            return false;
        }
        // The intent is started with FLAG_ACTIVITY_NEW_TASK, so it runs in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean shouldForceBrowser = shouldForceBrowser();
        if (shouldForceBrowser
                && !IntentHandler.canResolveToSelf(AppContextHolder.getAppContext(), intent)) {
            Logger.infoLog(APP_URL_TAG, "can not resolve BrowserHandleIntent");
            return false;
        }

        // Setting the package limits delivery of the intent to the app whose package name comes
        // from CoreService's application context.
        if (shouldForceBrowser || UrlUtils.isHwBrowserScheme(deeplinkUrl)
                || UrlUtils.isHwBrowserAppId(deeplinkUrl)) {
            intent.setPackage(ServiceManager.getInstance()
                    .get(CoreService.class)
                    .getApplicationContext()
                    .getPackageName());
        }
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    @Override
    public void handle(
            @NonNull JumpHandlerContext jumpHandlerContext, @NonNull JumpParam jumpParam) {
        Logger.infoLog(APP_URL_TAG, "AppUrlHandler");
        AppUrlInfo appUrlInfo = jumpParam.getAppUrlInfo();
        if (appUrlInfo == null) {
            Logger.infoLog(APP_URL_TAG, "appUrlInfo is null");
            super.handle(jumpHandlerContext, jumpParam);
            return;
        }
        String deeplinkUrl = appUrlInfo.getDeeplinkUrl();
        // Success is reported only after startActivity has been called; a null URL skips the
        // attempt and falls through to super.handle.
        if (deeplinkUrl != null && startDeeplink(deeplinkUrl)) {
            onLoadSuccess(
                    jumpHandlerContext.getReportListener(), deeplinkUrl, "3");
            return;
        }

        super.handle(jumpHandlerContext, jumpParam);
    }

    /**
     * Whether the deeplink must be opened by this browser itself.
     *
     * @return true to restrict the intent to this browser
     */
    protected boolean shouldForceBrowser() {
        return false;
    }
}
