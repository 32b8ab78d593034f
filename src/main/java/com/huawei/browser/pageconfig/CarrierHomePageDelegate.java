/*
 * Decides the carrier home page URL and keeps the stored preference in step with the browser
 * config. getHomepageUrl refreshes the stored URL on first use, while it still holds the
 * INIT_OPERATOR_HOMEPAGE_URL marker, and then prefers a server URL from OperatorHomePageUrlCache
 * over the stored one. updateUrlSpCache compares the config URL with the stored one and records a
 * pendingSwitchMode. applySwitchMode turns that mode into a home page mode change, a preference
 * update and a metrics event. updateUrlFromSp runs the refresh at startup, either on the calling
 * thread or on the disk IO executor.
 */
package com.huawei.browser.pageconfig;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.OperatorHomePageUrlCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.HomePageSetting;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.hicloud.base.utils.StringUtils;

public class CarrierHomePageDelegate {
    private static final String TAG = "CarrierHomePageDelegate";
    /**
     * A server URL equal to this value makes getHomepageUrl return an empty string instead of any
     * carrier URL.
     */
    public static final String HW_HOMEPAGE_URL = "hwbrowser://homepage";
    // 记录本次更新后需要切换到的状态
    private int pendingSwitchMode = CarrierSwitchMode.NO_SWITCH;
    /**
     * Values held in pendingSwitchMode; applySwitchMode acts on them and isSwitchPending reports
     * them.
     */
    private interface CarrierSwitchMode {
        int NO_SWITCH = 0;
        int TO_NEW_URL = 1;
        int TO_DEFAULT = 2;
    }

    /**
     * Returns null when getHomepageUrl yields an empty string. When the switch check is requested,
     * it also returns null unless the show-operator-home-page setting is on. Both public callers
     * pass false, so they never consult that setting.
     */
    @Nullable
    private String getCarrierCustHomepageUrl(@Nullable Context context,
                                            boolean withShowOperatorHomePageSwitchCheck) {
        Logger.b(TAG, "enter getCarrierCustHomepageUrl");
        String carrierUrl = getHomepageUrl(context);
        if (TextUtils.isEmpty(carrierUrl)) {
            Logger.b(TAG, "carrierUrl is empty, this phone is not a carrier cust phone");
            return null;
        }
        if (!withShowOperatorHomePageSwitchCheck) {
            return carrierUrl;
        }
        boolean showOperatorHomePage = HomePageSetting.INSTANCE.getShowOperatorHomePage();
        if (showOperatorHomePage) {
            Logger.p(TAG,
                    "this phone is a carrier cust phone, and ShowOperatorHomePage setting is open");
            return carrierUrl;
        } else {
            Logger.p(TAG,
                    "this phone is a carrier cust phone, but ShowOperatorHomePage setting is "
                            + "closed");
            return null;
        }
    }

    /**
     * Thin wrapper, used as the background task body in updateUrlFromSp.
     */
    private void refreshUrlSpCache(Context context) {
        updateUrlSpCache(context);
    }

    /**
     * Acts on the mode recorded by the latest updateUrlSpCache run. It does not clear
     * pendingSwitchMode, so isSwitchPending still reports the mode afterwards.
     */
    private void applySwitchMode() {
        int effectiveMode = pendingSwitchMode;
        if (effectiveMode == CarrierSwitchMode.NO_SWITCH) {
            return;
        }
        if (effectiveMode == CarrierSwitchMode.TO_NEW_URL) {
            // TO_NEW_URL sets mode 3, the same mode value that updateUrlSpCache and
            // needsDefaultHomePage test for. It turns the operator page preference on unless the
            // service is in trial mode.
            HomePageUtils.setHomePageMode(3);
            BrowserPreferenceManager.getInstance()
                    .setKeyShowOperatorHomePage(!ServiceModeManager.getInstance().isTrialMode());
            EventReporter.getInstance().reportEvent(
                    447,
                    new MetricsDataModel.CustomHomePageData(4)
            );
        } else if (effectiveMode == CarrierSwitchMode.TO_DEFAULT) {
            // TO_DEFAULT goes back to mode 0 and turns the operator page preference off.
            HomePageUtils.setHomePageMode(0);
            BrowserPreferenceManager.getInstance().setKeyShowOperatorHomePage(false);
            EventReporter.getInstance().reportEvent(
                    447,
                    new MetricsDataModel.CustomHomePageData(5)
            );
        }
    }

    /**
     * 当OperatorHomePageUrl值与MOBILE_PARAM_OPERATOR_HOMEPAGE_URL 不相同，更新到最新URL
     *
     * @param context context
     */
    private void updateUrlSpCache(@Nullable Context context) {
        Logger.p(TAG, "enter updateUrlSpCache");
        String urlFromBrowserConfig = OperatorHomePageUrlCache.getInstance()
                .getUrlFromConfig(context);
        if (urlFromBrowserConfig != null) {
            urlFromBrowserConfig = urlFromBrowserConfig.trim();
        }
        // The mode is reset first, so an early return leaves NO_SWITCH unless a branch chose a
        // mode. The finally block then applies the chosen mode on every exit path.
        pendingSwitchMode = CarrierSwitchMode.NO_SWITCH;
        try {
            // A null, empty or blank config URL clears the stored URL; for example, "  " trims to
            // an empty string. Users on mode 3 are then moved back to the default mode.
            if (TextUtils.isEmpty(urlFromBrowserConfig)) {
                // 非运营商版本
                BrowserPreferenceManager.getInstance().setOperatorHomePageUrl("");
                Logger.p(TAG, "finish update: updateUrlSpCache, urlFromBrowserConfig is empty, "
                        + "this phone is not a carrier cust phone");
                if (BrowserPreferenceManager.getInstance().getCustomHomePageMode() == 3) {
                    pendingSwitchMode = CarrierSwitchMode.TO_DEFAULT;
                }
                return;
            }
            // The old value is read before it is overwritten so that a change can be detected.
            String oldUrl = BrowserPreferenceManager.getInstance().getSavedOperatorHomePageUrl();
            BrowserPreferenceManager.getInstance().setOperatorHomePageUrl(urlFromBrowserConfig);
            Logger.p(TAG, "finish update: urlFromBrowserConfig is not empty, this phone is a "
                    + "carrier cust phone and we will update urlFromBrowserConfig");
            // No switch happens on the first refresh, while the stored value is still the INIT
            // marker, or when the URL is unchanged. For example, a stored "a" and a config "a"
            // return here with NO_SWITCH.
            if (StringUtils.equal(oldUrl, "INIT_OPERATOR_HOMEPAGE_URL")
                || StringUtils.equal(oldUrl, urlFromBrowserConfig)) {
                return;
            }
            Logger.p(TAG, "Switch Homepage mode to OPERATOR_MODE");
            // When the server already supplies a URL, the home page mode is left alone even though
            // the config URL changed.
            if (!TextUtils.isEmpty(
                    OperatorHomePageUrlCache.getInstance().getOperatorHomePageUrl())) {
                return;
            }
            // Reached only when a real stored URL existed, differed from the config URL and no
            // server URL is cached.
            pendingSwitchMode = CarrierSwitchMode.TO_NEW_URL;
        } finally {
            applySwitchMode();
        }
    }

    /**
     * 获取运营商首页地址
     *
     * @param context context
     * @return 运营商首页地址
     */
    @Nullable
    public String getCarrierUrl(@Nullable Context context) {
        return getCarrierCustHomepageUrl(context, false);
    }

    /**
     * 获取首页地址，获取优先级：服务端地址 > sp中的运营商地址
     *
     * @return 首页地址
     */
    @NonNull
    public String getHomepageUrl(@Nullable Context context) {
        // Serialises the first-time refresh among callers of this method; the reads that follow
        // happen outside the lock.
        synchronized (this) {
            if ("INIT_OPERATOR_HOMEPAGE_URL".equals(
                    BrowserPreferenceManager.getInstance().getSavedOperatorHomePageUrl())) {
                updateUrlSpCache(context);
            }
        }
        String urlFromSp = BrowserPreferenceManager.getInstance().getSavedOperatorHomePageUrl();
        // An empty stored URL means there is no carrier config, and the server URL is then
        // ignored.
        if (TextUtils.isEmpty(urlFromSp)) {
            Logger.b(TAG, "urlFromBrowserConfig is empty, this phone is not a carrier cust phone");
            return "";
        }

        String urlFromServer = OperatorHomePageUrlCache.getInstance().getOperatorHomePageUrl();
        // Precedence example: with stored "s" and server "x" the result is "x"; with an empty or
        // null server URL it is "s"; with a server URL of HW_HOMEPAGE_URL it is "".
        if (HW_HOMEPAGE_URL.equals(urlFromServer)) {
            Logger.p(TAG, "this phone is a carrier cust phone,but url is hw_homepage");
            return "";
        }
        if (urlFromServer != null && !StringUtils.isEmpty(urlFromServer)) {
            Logger.p(TAG, "url from server is not empty, this phone is a carrier cust phone and "
                    + "we will use urlFromServer as homepage url");
            return urlFromServer;
        }
        return urlFromSp;
    }

    /**
     * Reflects the mode chosen by the most recent updateUrlSpCache run.
     */
    public boolean isSwitchPending() {
        return pendingSwitchMode != CarrierSwitchMode.NO_SWITCH;
    }

    /**
     * True when there is no carrier URL or the home page mode is not 3. The carrier lookup may
     * also trigger the first-time refresh through getHomepageUrl.
     */
    public boolean needsDefaultHomePage() {
        return TextUtils.isEmpty(getCarrierUrl(AppContextHolder.getAppContext()))
            || BrowserPreferenceManager.getInstance().getCustomHomePageMode() != 3;
    }

    /**
     * Same lookup as getCarrierUrl, skipping the operator home page setting check.
     */
    public boolean hasCarrierUrl(Context context) {
        return !TextUtils.isEmpty(getCarrierCustHomepageUrl(context, false));
    }

    /**
     * Does nothing while the stored value is still the INIT marker, which leaves the first refresh
     * to getHomepageUrl. An empty stored value refreshes on the disk IO executor. A non-empty one
     * refreshes on this thread, so a changed carrier URL is applied before the method returns.
     */
    @UiThread
    public void updateUrlFromSp(Context context) {
        String urlFromSp = BrowserPreferenceManager.getInstance().getSavedOperatorHomePageUrl();
        if ("INIT_OPERATOR_HOMEPAGE_URL".equals(urlFromSp)) {
            return;
        }
        Logger.p(TAG, "enter updateUrlFromSp");
        if (urlFromSp.isEmpty()) {
            Logger.p(TAG, "update carrier config asynchronously");
            AppExecutors.getInstance().getDiskIo().submit(() -> refreshUrlSpCache(context));
        } else {
            // 第一次启动，或曾经当做运营商，同步更新配置
            Logger.p(TAG, "First time launching, or is ever regarded as carrier phone, update "
                    + "carrier config synchronously");
            updateUrlSpCache(context);
            Logger.p(TAG, "finish initUrlFromSp");
        }
    }
}
