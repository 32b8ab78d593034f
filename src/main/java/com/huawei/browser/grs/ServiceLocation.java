/*
 * Declares the contract for the service-location component: setup from a Context and a
 * ServiceLocationConfig, queries for the current service area and location, synchronous getters
 * for each server URL paired with getDefault counterparts, flags for account location changes and
 * data-clean tasks, and a nested listener for reset, failure, time and location-change events. It
 * holds only declarations and two string constants.
 */
package com.huawei.browser.grs;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.grs.config.ServiceLocationConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public interface ServiceLocation {
    /**
     * ClientServiceLocationManager compares the device locale with this value and returns it for
     * preset packages, so changing it changes which devices skip the sim, network and setting
     * vote.
     */
    String SERVICE_LOCATION_CHINA = "CN";

    String SERVICE_LOCATION_INVALID = "INVALID";

    /**
     * Listens for service location changes.
     */
    interface ServiceLocationListener {
        void onServerLocationReset();

        void onServerLocationFailed();

        void onClientLocationReset();

        void onClientLocationFailed();

        void onGrsAdjustmentServerTimeUpdate(String newServerTime);

        /**
         * Receives the previous and the new location, in that order.
         */
        void onServiceLocationChanged(String oldLocation, String newLocation);

        void onSlaUpdated(List<String> list);
    }

    void init(Context context, ServiceLocationConfig serviceLocationConfig);

    boolean initGrsSdkIfNeeded();

    void checkServiceLocationState();

    AtomicBoolean getHasAccountInit();

    void setIsAccountRegLocChanged(boolean isAccountRegLocChanged);

    boolean isAccountRegLocChanged();

    boolean isAccountServLocChanged();

    void setIsAccountServLocChanged(boolean isAccountServLocChanged);

    boolean isServiceLocationSwitched();

    void resetGrsByServiceLocation(String serviceLocation);

    String getBiUrlSync();

    @Nullable
    String getBrowserBaseUrlSync();

    String getBrowserWebServer();

    String getCaptivePortalUrl();

    String getConnectivityCheckBackupUrl();

    String getConnectivityCheckUrl();

    @Nullable
    String getConsumerDomainSync();

    String getCurrentServiceArea();

    /**
     * Each getDefault method pairs with a current-URL getter, such as getDefaultBiServer with
     * getBiUrlSync, mirroring the URL fields of GrsServiceAndUrls.
     */
    String getDefaultBiServer();

    String getDefaultBrowserServer();

    String getDefaultBrowserWebServer();

    String getDefaultCaptivePortalUrlServer();

    String getDefaultConnCheckBackupUrlServer();

    String getDefaultConnCheckUrlServer();

    String getDefaultConsumerDomainServer();

    String getDefaultFeedsWebServer();

    String getDefaultGOpenUser();

    String getDefaultHiVisionServer();

    String getDefaultMcpServer();

    String getDefaultPersonalizedServer();

    String getDefaultPrivacyServer();

    String getDefaultTmsServer();

    String getFeedsWebServer();

    String getGOpenUserUrl();

    String getPrivacyServerSync();

    /**
     * Four clean-task flags, general, HiAnalytics, push and report, each come as an is and set
     * pair.
     */
    boolean isCleanTaskFinish();

    void setIsCleanTaskFinish(boolean isCleanTaskFinish);

    void setIsAgreementSignAgreed(boolean isAgreementSignAgreed);

    String getMcpServer();

    String getPersonalizedServerSync();

    boolean isHiAnalyticsCleanTaskFinish();

    void setIsHiAnalyticsCleanTaskFinish(boolean isCleanTaskFinish);

    String getHiVisionServerSync();

    boolean isPushCleanTaskFinish();

    void setIsPushCleanTaskFinish(boolean puCleanTaskFinish);

    String getApplicationName();

    @Nullable
    String getTmsUrlSync();

    String getCurrentServiceLocation();

    boolean isReportCleanTaskFinish();

    void setIsReportCleanTaskFinish(boolean isCleanTaskFinish);

    boolean isServerAreaA2();

    boolean shouldCleanUserData();

    boolean waitServiceAreaInitFinished();

    /**
     * Declared with a raw, nullable Map, so callers must cast its contents and handle null.
     */
    @Nullable
    Map getUrlMapSync(boolean needInitSa);

    @Nullable
    String getLatestServerTime();

    void putRequestHeaderAttrs(Map<String, String> map);

    boolean isInChina();
}
