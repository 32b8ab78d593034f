package com.huawei.browser.preference;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.log.Logger;
import com.huawei.browser.pageconfig.CarrierHomePageDelegate;
import com.huawei.browser.pageconfig.MdmHomePageDelegate;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * Resolves third-party and carrier home page urls.
 *
 */
public class ThirdPartyHomePageUrlManager {

    private static final String TAG = "ThirdPartyHomePageUrlMgr";

    /**
     * Created eagerly when the class loads. Public only so tests can reach it.
     */
    @VisibleForTesting
    public static final ThirdPartyHomePageUrlManager INSTANCE =
            new ThirdPartyHomePageUrlManager();

    @NonNull
    private final MdmHomePageDelegate homePageConfig;

    @NonNull
    private final CarrierHomePageDelegate carrierDelegate;

    /**
     * Instantiates a new Third party home page url manager.
     */
    private ThirdPartyHomePageUrlManager() {
        homePageConfig = new MdmHomePageDelegate();
        carrierDelegate = new CarrierHomePageDelegate();
    }

    /**
     * Get the single instance of ThirdPartyHomePageUrlManager
     *
     * @return the instance of ThirdPartyHomePageUrlManager
     */
    public static ThirdPartyHomePageUrlManager getInstance() {
        return INSTANCE;
    }

    /**
     * Gets carrier home page url.
     *
     * @param context the context
     * @return the carrier home page url.
     */
    @Nullable
    public String getCarrierHomePageUrl(@Nullable Context context) {
        return carrierDelegate.getCarrierUrl(context);
    }

    /**
     * Gets page type from url.
     *
     * @param context the context
     * @param url the url
     * @return the page type: 0 normal, 1 third party, 3 carrier
     */
    public int getHomePageType(@Nullable Context context, @Nullable String url) {
        if (context == null) {
            Logger.infoLog(TAG, "context is null when get home page");
            return 0;
        }

        if (StringUtils.isEmpty(url)) {
            Logger.infoLog(TAG, "url is empty when get home page");
            return 0;
        }

        // The MDM url is checked before the carrier url, so when both match, 1 is returned.
        if (BrowserTextUtils
                .equalsIgnoreCaseNullSafe(UrlUtils.toLowerCase(homePageConfig.getHomePageUrl()),
                        url)) {
            return 1;
        }

        if (BrowserTextUtils
                .equalsIgnoreCaseNullSafe(carrierDelegate.getCarrierUrl(context), url)) {
            return 3;
        }
        return 0;
    }

    /**
     * Get home page url.
     *
     * @param context the context
     * @return the home page url
     */
    @Nullable
    public String getHomePageUrl(@Nullable Context context) {
        String homePageUrl = homePageConfig.getHomePageUrl();
        if (!StringUtils.isEmpty(homePageUrl)) {
            return homePageUrl;
        }
        return carrierDelegate.getCarrierUrl(context);
    }

    @NonNull
    String getCarrierDefaultUrl(@Nullable Context context) {
        return carrierDelegate.getHomepageUrl(context);
    }

    /**
     * Is carrier home page switch pending boolean.
     *
     * @return the boolean
     */
    public boolean isCarrierHomePageEnabled() {
        return carrierDelegate.isSwitchPending();
    }

    /**
     * Is third party home page enabled.
     *
     * @return the boolean
     */
    public boolean isThirdPartyHomePageEnabled() {
        return homePageConfig.isHomePageUrlEmpty() && carrierDelegate.needsDefaultHomePage();
    }

    /**
     * Is carrier url ready
     *
     * @param context context
     * @return is url ready
     */
    public boolean isCarrierHomePageReady(Context context) {
        return carrierDelegate.hasCarrierUrl(context);
    }

    /**
     * @return true when the last carrier url update found a changed url and queued a home page
     *         switch
     */
    public boolean isCarrierUrlChanged() {
        return carrierDelegate.isSwitchPending();
    }

    /**
     * Is home page url exit
     *
     * @return whether home page url exit
     */
    public boolean isHomePageUrlConfigured() {
        return homePageConfig.isHomePageUrlEmpty();
    }

    /**
     * load home page url
     *
     * @param context context
     */
    @UiThread
    public void loadHomePageUrl(Context context) {
        if (homePageConfig.loadHomePageUrl()) {
            Logger.infoLog(TAG, "load home page url from sp");
            return;
        }
        carrierDelegate.updateUrlFromSp(context);
    }
}
