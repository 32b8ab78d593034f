/*
 * Decides which page and channel the browser home page opens with, and holds the checks that gate
 * the configurable default page. resolveHomePage builds a page spec, stores its page name as
 * pending under LOCK, and turns it into a URL with HomePageUtils. The spec comes from the default
 * page cached in DefaultPageManager only when the start type is unknown and the feature is
 * supported; otherwise it uses the personal-center start page with no channel. takePendingPageName
 * hands the stored name out once and resets it to "".
 */
package com.huawei.browser.defaultpage;

import android.content.Context;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.childmode.ChildModeFacade;
import com.huawei.browser.PersonalCenterFastAppManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.tabpage.HomeTabPageConstants;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.hicloud.framework.utils.CastScreenUtil;

/*
 * 默认页配置辅助类
 * */
public class DefaultPageConfigHelper {
    private static final String TAG = "DefaultPageConfigHelper";

    /**
     * Guards pendingPageName, so a read-and-reset in takePendingPageName cannot interleave with a
     * write in resolveHomePage.
     */
    private static final Object LOCK = new Object();

    /* LOCK synchronized同锁 */
    @GuardedBy("LOCK")
    @Nullable
    private static volatile String pendingPageName = "";

    @Nullable
    public static String takePendingPageName() {
        synchronized (LOCK) {
            // String.valueOf turns a stored null into the text "null", so this method never
            // returns null.
            String reportPageName = String.valueOf(pendingPageName);
            pendingPageName = "";
            return reportPageName;
        }
    }

    @NonNull
    private static DefaultPageSpec buildDefaultPageSpec() {
        // Any start type that StartTypeUtils reports as known skips the configured default page.
        if (!StartTypeUtils.isUnknownStartType(StartTypeUtils.getStartType())) {
            Logger.infoLog(TAG, "is not desktop startType, use old pageName logic");
            return new DefaultPageSpec(PersonalCenterFastAppManager.getInstance().getStartPage(), "");
        }
        if (!isDefaultPageSupported()) {
            Logger.infoLog(TAG, "is not support default page config, use old pageName logic");
            return new DefaultPageSpec(PersonalCenterFastAppManager.getInstance().getStartPage(), "");
        }
        DefaultPage defaultPage = DefaultPageManager.getInstance().getCacheDefaultPage();
        if (defaultPage != null) {
            Logger.infoLog(TAG,
                    "getDefaultPage success pageName: " + defaultPage.getPageName() + " channelId: "
                            + defaultPage.getChannelId());
            String pageName = defaultPage.getPageName();
            // Only "newsfeedPage" keeps its channel id; for other pages the channel is "" so the
            // URL carries no channel.
            if ("newsfeedPage".equals(pageName)) {
                return new DefaultPageSpec(pageName, defaultPage.getChannelId());
            } else {
                return new DefaultPageSpec(pageName, "");
            }
        }
        // Supported but nothing cached in memory yet, so the personal-center start page is used.
        Logger.infoLog(TAG, "startPage is null, use old pageName logic");
        return new DefaultPageSpec(PersonalCenterFastAppManager.getInstance().getStartPage(), "");
    }

    @Nullable
    public static String resolveHomePage(@Nullable Context context) {
        DefaultPageSpec defaultPageSpec = buildDefaultPageSpec();
        // The spec is built outside the lock; only the assignment is guarded.
        synchronized (LOCK) {
            pendingPageName = defaultPageSpec.getPageName();
        }
        return HomePageUtils.getHomePageUrlForPage(context,
                HomeTabPageConstants.Status.BROWSER_HOMEPAGE.getStatus(), defaultPageSpec.getPageName(),
                defaultPageSpec.getChannelId());
    }

    /* 是否支持新官网默认页能力。实验室中心或者服务器吐出shortcutPage标签时不支持新默认页能力 */
    public static boolean isDefaultPageSupported() {
        // Supported requires the config to be allowed, no "shortcutPage" home tab, and a start
        // page other than "shortcutPage".
        if (!isDefaultPageConfigAllowed()) {
            return false;
        }
        if (HomePageTabInfoManager.getInstance().hasTab("shortcutPage")) {
            Logger.infoLog(TAG, "shortcut page exist, means has lab category, not support default page config");
            return false;
        }
        if ("shortcutPage".equals(PersonalCenterFastAppManager.getInstance().getStartPage())) {
            Logger.infoLog(TAG, "is set shortcut in laboratory center, not support default page config");
            return false;
        }
        Logger.infoLog(TAG, "support default page config");
        return true;
    }

    // 是否允许进行和官网默认页配置相关的操作
    public static boolean isDefaultPageConfigAllowed() {
        // Checked in order and each failure returns false: screen casting, home page disabled, a
        // custom home page mode other than 0, then child or trial mode.
        if (CastScreenUtil.isCastScreen()) {
            Logger.infoLog(TAG, "isCastScreen, not support default page config");
            return false;
        }
        if (!HomePageUtils.isHomePageEnabled()) {
            Logger.infoLog(TAG, "is navigation style, not support default page config");
            return false;
        }
        int homePageMode = BrowserPreferenceManager.getInstance().getCustomHomePageMode();
        Logger.infoLog(TAG, "HomePageMode is " + homePageMode);
        // 0 为默认自定义主页模式
        if (homePageMode != 0) {
            Logger.infoLog(TAG, "not default custom homepage mode, not support default page config");
            return false;
        }
        if (ChildModeFacade.isChildModeActive() || ServiceModeManager.getInstance().isTrialMode()) {
            Logger.infoLog(TAG, "is child or trial mode, not support default page config");
            return false;
        }
        return true;
    }

    /**
     * Immutable page name and channel id pair; a channel id of "" means the URL gets no channel.
     */
    private static class DefaultPageSpec {
        @Nullable
        private final String pageName;
        @Nullable
        private final String channelId;

        public DefaultPageSpec(@Nullable String pageName, @Nullable String channelId) {
            this.pageName = pageName;
            this.channelId = channelId;
        }

        @Nullable
        public String getChannelId() {
            return channelId;
        }

        @Nullable
        public String getPageName() {
            return pageName;
        }
    }
}
