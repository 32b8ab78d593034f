/*
 * Loads the MDM home page URL from MDM preferences once per instance and sets the home page mode
 * to match. The URL is kept and mode 6 is set only when the support flag exists, is true and the
 * stored URL is a web page URL. Otherwise the URL is cleared, mode 6 falls back to 0 and the MDM
 * page is marked as not to be shown. If the flag was never written, a disk IO task queries the
 * device and saves both the flag and the URL.
 */
package com.huawei.browser.pageconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.MdmPreferenceManager;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MDM 首页地址提供与模式切换委托
 */
public class MdmHomePageDelegate {
    private static final String TAG = "MdmHomePageDelegate";
    /**
     * Lets only the first loadHomePageUrl call on this instance do any work, even across threads;
     * later calls return false.
     */
    private final @NonNull AtomicBoolean loadAttempted = new AtomicBoolean(false);
    /**
     * Written by loadHomePageUrl and possibly read from other threads; it is null whenever the
     * load failed.
     */
    private volatile @Nullable String homePageUrl = null;
    private boolean isMdmHomePageMode() {
        return BrowserPreferenceManager.getInstance().getCustomHomePageMode() == 6;
    }

    private static void refreshMdmHomePageSp() {
        String mdmHomePageUrl = MdmHomePageUtils.getMdmHomePage();
        MdmPreferenceManager.getInstance().setSupportMdmHomePage(
                StringUtils.isNotEmpty(mdmHomePageUrl));
        MdmPreferenceManager.getInstance().setMdmHomePageUrl(mdmHomePageUrl);
    }

    private void scheduleMdmRefresh() {
        AppExecutors.getInstance().getDiskIo().submit(
                MdmHomePageDelegate::refreshMdmHomePageSp);
    }

    /**
     * Only leaves mode 6; any other mode the user chose is kept.
     */
    private void fallBackToDefaultMode() {
        if (isMdmHomePageMode()) {
            HomePageUtils.setHomePageMode(0);
        }
    }

    @Nullable public String getHomePageUrl() {
        return homePageUrl;
    }

    public boolean isHomePageUrlEmpty() {
        return StringUtils.isEmpty(homePageUrl);
    }

    public boolean loadHomePageUrl() {
        Logger.p(TAG, "begin loading home page url from sp");
        if (!loadAttempted.compareAndSet(false, true)) {
            Logger.p(TAG, "has loaded once, just exit");
            return false;
        }
        if (!MdmPreferenceManager.getInstance().hasSupportMdmHomePageSetting()) {
            Logger.p(TAG, "not has supportMdmHomePage flag");
            homePageUrl = null;
            MdmPreferenceManager.getInstance().setNeedShowMdmHomePage(false);
            // The refreshed preferences are not read back here, because loadAttempted already
            // blocks a second load on this instance.
            scheduleMdmRefresh();
            return false;
        }
        if (!MdmPreferenceManager.getInstance().isSupportMdmHomePage()) {
            Logger.p(TAG, "not support mdm home page, just exit");
            homePageUrl = null;
            fallBackToDefaultMode();
            MdmPreferenceManager.getInstance().setNeedShowMdmHomePage(false);
            return false;
        }
        String mdmHomePageUrl = MdmPreferenceManager.getInstance().getMdmHomePageUrl();
        if (!MdmHomePageUtils.isValidUrl(mdmHomePageUrl)) {
            Logger.p(TAG, "home page url is invalid");
            homePageUrl = null;
            fallBackToDefaultMode();
            MdmPreferenceManager.getInstance().setNeedShowMdmHomePage(false);
            return false;
        }
        homePageUrl = mdmHomePageUrl;
        HomePageUtils.setHomePageMode(6);
        MdmPreferenceManager.getInstance().setNeedShowMdmHomePage(isMdmHomePageMode());
        return true;
    }
}
