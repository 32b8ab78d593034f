/*
 * Tries to open the installed app whose package name the site item carries, and on failure hands
 * the item to the next handler in the chain. On success it notifies the listener only when that
 * listener also implements AppPackageHandlerListener, so a plain UrlHandlerListener hears nothing
 * from this step.
 */
package com.huawei.browser.shortcut.urlhandler;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.utils.OpenAppUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.utils.AppContextHolder;

/**
 * url handler
 */
public class AppPackageNameUrlHandler extends BaseUrlHandler {

    private static final String LOG_TAG = "AppPackageNameHandler";

    public AppPackageNameUrlHandler(@NonNull SiteItem sitesItem, @Nullable UrlHandlerListener listener) {
        super(sitesItem, listener);
    }

    /**
     * 根据包名拉起app
     *
     * @param sitesItem 首页item
     * @return 是否打开app
     */
    private boolean openByPackageName(SiteItem sitesItem) {
        Logger.infoLog(LOG_TAG, "tryToHandle");
        String packageName = sitesItem.getPackageName();
        return OpenAppUtil.launchAppWithFlags(
                AppContextHolder.getAppContext(),
                packageName,
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void handle() {
        if (openByPackageName(sitesItem)) {
            // The instanceof check makes the success callback opt-in, and a null listener simply
            // fails it, so no separate null test is needed.
            if (listener instanceof AppPackageHandlerListener) {
                AppPackageHandlerListener appPackageHandlerListener = (AppPackageHandlerListener) listener;
                appPackageHandlerListener.onOpenAppByPackageName(sitesItem);
            }
        } else {
            super.handle();
        }
    }

}
