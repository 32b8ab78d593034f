/*
 * Loads the site item's plain URL as a web page, in a new tab or in the current one, and passes
 * the item on only when that URL is empty. It reports onBeforeLoadSiteUrl at once, then posts the
 * load to the UI thread, 30 ms later when the context asks for a delay. Once the load is issued,
 * it reports onLoadSiteUrl.
 */
package com.huawei.browser.shortcut.urlhandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.tab.TabBuilder;
import com.huawei.browser.viewmodel.listener.HomePageListener;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

/**
 * url handler
 */
public class SitesUrlHandler extends BaseUrlHandler {

    private static final String LOG_TAG = "SitesUrlHandler";

    @NonNull
    private final UrlHandlerContext urlHandlerContext;

    public SitesUrlHandler(@NonNull UrlHandlerContext urlHandlerContext, @NonNull SiteItem sitesItem, @Nullable UrlHandlerListener listener) {
        super(sitesItem, listener);
        this.urlHandlerContext = urlHandlerContext;
    }

    private void loadSiteUrl(String siteUrl, HomePageListener homePageListener) {
        // isUseNewTab is read when the posted task runs, not when handle was called.
        if (sitesItem.isUseNewTab()) {
            TabBuilder builder =
                new TabBuilder().setUrl(siteUrl).setLaunchType(2).setNeedBackToParentTab(true);
            homePageListener.createNewTab(builder);
        } else {
            homePageListener.onLoadUrl(siteUrl);
        }
        if (listener != null) {
            listener.onLoadSiteUrl(sitesItem);
        }
    }

    @Override
    public void handle() {
        String siteUrl = sitesItem.getUrl();
        if (StringUtils.isEmpty(siteUrl)) {
            Logger.warnLog(LOG_TAG, "siteUrl is null");
            super.handle();
            return;
        }
        final HomePageListener homePageListener = urlHandlerContext.getHomePageListener();
        // A missing home page listener ends the chain silently, and the item is not forwarded.
        if (homePageListener == null) {
            Logger.infoLog(LOG_TAG, "homePageListener is null");
            return;
        }
        Logger.infoLog(LOG_TAG, "onLoadSitesUrl");
        if (listener != null) {
            listener.onBeforeLoadSiteUrl(sitesItem);
        }
       ThreadUtils.postOnUiThreadDelayed(() -> loadSiteUrl(siteUrl, homePageListener),
                urlHandlerContext.isDelay() ? LOAD_URL_DELAY_MILLIS : 0L);

    }

}
