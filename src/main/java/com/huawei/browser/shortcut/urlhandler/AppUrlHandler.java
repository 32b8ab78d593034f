/*
 * Opens the site item's app URL as an Android intent and passes the item down the chain when that
 * fails. openAppUrl turns the URL into an intent and gives up if no activity resolves it. When one
 * of the resolved activities is a specialized handler in this app's own package, it pins the
 * intent to that package, then picks launch flags and starts the intent from the application
 * context. handle reports success through onLoadAppUrl.
 */
package com.huawei.browser.shortcut.urlhandler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.externalnav.ExternalNavigationHandler;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.List;

/**
 * url handler
 */
public class AppUrlHandler extends BaseUrlHandler {

    private static final String LOG_TAG = "AppUrlHandler";

    public AppUrlHandler(@NonNull SiteItem sitesItem, @Nullable UrlHandlerListener listener) {
        super(sitesItem, listener);
    }

    /**
     * 打开应用url
     *
     * @param sitesItem 首页item
     * @return 是否拉起应用
     */
    private boolean openAppUrl(SiteItem sitesItem) {
        String appUrl = sitesItem.getAppUrl();
        Context context = AppContextHolder.getAppContext();
        Intent startIntent = PackageUtils.getValidIntentBySchemaUrl(context, appUrl);
        if (startIntent == null) {
            Logger.infoLog(LOG_TAG, "start intent is null");
            return false;
        }
        List<ResolveInfo> resolvingInfos =
                PackageUtils.queryIntentActivities(
                        context, startIntent, PackageManager.GET_RESOLVED_FILTER);
        // An intent that nothing can resolve counts as failure, so the next handler gets the item
        // instead.
        if (ListUtil.isEmpty(resolvingInfos)) {
            Logger.infoLog(LOG_TAG, "resolvingInfos is null");
            return false;
        }

        final String appPackageName = context.getPackageName();
        if (resolvingInfos.stream()
                .anyMatch(ri -> matchesPackage(appPackageName, ri))) {
            startIntent.setPackage(appPackageName);
        }

        Logger.infoLog(LOG_TAG, "app url handle");
        int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Clear-task is added whenever the intent is not pinned to this app, including when it has
        // no package at all: getPackage() then returns null, and equals(null) is false.
        if (!appPackageName.equals(startIntent.getPackage())) {
            flags |= Intent.FLAG_ACTIVITY_CLEAR_TASK;
        }
        startIntent.setFlags(flags);
        IntentUtils.safeStartActivity(context, startIntent);
        // True means the start was requested; the outcome of safeStartActivity is not checked.
        return true;
    }

    private static boolean matchesPackage(String target, ResolveInfo resolveInfo) {
        return ExternalNavigationHandler.isPackageSpecializedHandler(resolveInfo, target);
    }

    @Override
    public void handle() {
        if (openAppUrl(sitesItem)) {
            if (listener != null) {
                listener.onLoadAppUrl(sitesItem);
            }
        } else {
            super.handle();
        }
    }

}
