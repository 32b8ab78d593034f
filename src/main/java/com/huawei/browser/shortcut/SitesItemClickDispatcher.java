/*
 * Handles a tap on a home-page site item by linking a chain of URL handlers and starting it at the
 * first one. The handlers are linked in a fixed order: PPS site, app, app package name, fast app,
 * then plain site URL. A shared UrlHandlerContext carries the home page listener, the load delay
 * and the fast app scene type. PPS support is off by default and is enabled only through the
 * boolean constructor.
 */
package com.huawei.browser.shortcut;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.model.SiteItem;
import com.huawei.browser.shortcut.urlhandler.AppPackageNameUrlHandler;
import com.huawei.browser.shortcut.urlhandler.AppUrlHandler;
import com.huawei.browser.shortcut.urlhandler.FastAppUrlHandler;
import com.huawei.browser.shortcut.urlhandler.PpsSiteUrlHandler;
import com.huawei.browser.shortcut.urlhandler.SitesUrlHandler;
import com.huawei.browser.shortcut.urlhandler.UrlHandler;
import com.huawei.browser.shortcut.urlhandler.UrlHandlerContext;
import com.huawei.browser.shortcut.urlhandler.UrlHandlerListener;
import com.huawei.browser.viewmodel.listener.HomePageListener;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Arrays;

public class SitesItemClickDispatcher implements SitesItemClickHandler {
    private final boolean supportPpsSiteItem;

    /**
     * 构造方法，默认不支持PPS站点项
     *
     */
    public SitesItemClickDispatcher() {
        supportPpsSiteItem = false;
    }

    /**
     * 构造方法，可设置是否支持PPS站点项
     *
     * @param supportPpsSiteItem 是否支持PPS站点项
     */
    public SitesItemClickDispatcher(boolean supportPpsSiteItem) {
        this.supportPpsSiteItem = supportPpsSiteItem;
    }

    @Override
    public void onClick(@NonNull SiteItem sitesItem,
                        @Nullable HomePageListener homePageListener,
                        @Nullable UrlHandlerListener urlHandlerListener,
                        FastAppInfo.SceneType fastAppSceneType, boolean loadSiteUrlDelay) {
        // Without a home page listener nothing is built or handled, so the click is ignored.
        if (homePageListener == null) {
            return;
        }
        UrlHandlerContext urlHandlerContext = new UrlHandlerContext.Builder()
                .setHomePageListener(homePageListener)
                .setDelay(loadSiteUrlDelay)
                .setSceneType(fastAppSceneType)
                .build();
        // The argument order sets the chain order. FastAppUrlHandler is also told whether the
        // item's URL is empty.
        chainHandlers(
                new PpsSiteUrlHandler(urlHandlerContext, sitesItem, urlHandlerListener,
                        supportPpsSiteItem),
                new AppUrlHandler(sitesItem, urlHandlerListener),
                new AppPackageNameUrlHandler(sitesItem, urlHandlerListener),
                new FastAppUrlHandler(sitesItem, urlHandlerListener,
                        StringUtils.isEmpty(sitesItem.getUrl()), fastAppSceneType),
                new SitesUrlHandler(urlHandlerContext, sitesItem, urlHandlerListener));
    }

    /**
     * 将处理器串成链并从第一个开始处理
     *
     * @param urlHandlers 处理器数组
     */
    private void chainHandlers(@NonNull UrlHandler... urlHandlers) {
        // reduce calls setNext from left to right, each time on the result of the previous call,
        // and handling then starts at urlHandlers[0]. ifPresent skips handling only for an empty
        // array.
        Arrays.stream(urlHandlers).reduce(UrlHandler::setNext)
                .ifPresent(handler -> urlHandlers[0].handle());
    }
}
