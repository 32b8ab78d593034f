/*
 * Guards each ServiceLocationImpl lookup with a readiness check and returns a neutral value when
 * that check fails: an empty string, false, or null for the URL map. Live GRS lookups first pass
 * through initGrsSdkIfNeeded, which requires a signed agreement, or through initGrsSdk(false),
 * which skips that requirement. Default, area and location lookups only wait for service-area
 * init. Nothing is cached here, so every call repeats its check.
 */
package com.huawei.browser.grs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Map;

class ServiceLocationImplWrapper {
    private static final String TAG = "ServiceLocationImplWrapper";

    private final ServiceLocationImpl serviceLocation;

    ServiceLocationImplWrapper(@NonNull ServiceLocationImpl serviceLocation) {
        this.serviceLocation = serviceLocation;
    }

    /**
     * Logs an error only on the UI thread when more than 20 ms have passed since start; off the UI
     * thread it returns at once. Example: start 1000 and now 1025 logs 25.
     */
    private void logIfSlow(long start) {
        if (!ThreadUtils.runningOnUiThread()) {
            return;
        }
        long end = System.currentTimeMillis();
        if (end - start > 20) {
            Logger.e(TAG, "grs thread took time too long " + (end - start));
        }
    }

    public String getFeedsWebServer() {
        if (!serviceLocation.initGrsSdkIfNeeded()) {
            return "";
        }
        return serviceLocation.getFeedsWebServer();
    }

    String getGOpenUserUrl() {
        if (!serviceLocation.initGrsSdkIfNeeded()) {
            return "";
        }
        return serviceLocation.getGOpenUserUrl();
    }

    /**
     * HiVision, personalized, privacy and consumer-domain lookups use initGrsSdk(false), so they
     * proceed without a signed agreement. The other GRS lookups here need one.
     */
    String getHiVisionServerUrl() {
        if (!serviceLocation.initGrsSdk(false)) {
            return "";
        }
        return serviceLocation.getHiVisionServerSync();
    }

    public String getMcpServerUrl() {
        if (!serviceLocation.initGrsSdkIfNeeded()) {
            return "";
        }
        return serviceLocation.getMcpServer();
    }

    String getPersonalizedServerUrl() {
        if (!serviceLocation.initGrsSdk(false)) {
            return "";
        }
        return serviceLocation.getPersonalizedServerSync();
    }

    String getPrivacyServerUrl() {
        if (!serviceLocation.initGrsSdk(false)) {
            return "";
        }
        return serviceLocation.getPrivacyServerSync();
    }

    String getTmsUrl() {
        if (!serviceLocation.initGrsSdkIfNeeded()) {
            return "";
        }
        return serviceLocation.getTmsUrlSync();
    }

    /**
     * Returns null rather than an empty map when GRS init fails. refreshToken only shapes the map
     * request itself, because the init check here always passes true.
     */
    @Nullable
    Map<String, String> getUrlMap(boolean refreshToken) {
        if (!serviceLocation.initGrsSdkIfNeeded()) {
            return null;
        }
        return serviceLocation.getUrlMapSync(refreshToken);
    }

    boolean isInChina() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return false;
        }
        return serviceLocation.isInChina();
    }

    /**
     * The only timed method here. start is taken before the wait, so logIfSlow counts the
     * service-area wait but not the area computation that follows.
     */
    boolean isServerAreaA2() {
        long start = System.currentTimeMillis();
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return false;
        }
        logIfSlow(start);
        return serviceLocation.isServerAreaA2();
    }

    /**
     * Returns false when GRS init fails; otherwise it returns the impl's isGrsClientReady result.
     */
    public boolean isGrsReady() {
        if (!serviceLocation.initGrsSdkIfNeeded()) {
            return false;
        }
        return serviceLocation.isGrsClientReady();
    }

    public String getApplicationName() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getApplicationName();
    }

    String getBiUrl() {
        if (!serviceLocation.initGrsSdkIfNeeded()) {
            return "";
        }
        return serviceLocation.getBiUrlSync();
    }

    /**
     * Gives an empty string, not null, when init fails; a null value can still come from the impl.
     */
    @Nullable
    String getBrowserBaseUrl() {
        if (!serviceLocation.initGrsSdkIfNeeded()) {
            return "";
        }
        return serviceLocation.getBrowserBaseUrlSync();
    }

    public String getBrowserWebServerUrl() {
        if (!serviceLocation.initGrsSdkIfNeeded()) {
            return "";
        }
        return serviceLocation.getBrowserWebServer();
    }

    String getCaptivePortalUrl() {
        if (!serviceLocation.initGrsSdkIfNeeded()) {
            return "";
        }
        return serviceLocation.getCaptivePortalUrl();
    }

    String getConnectivityCheckBackupUrl() {
        if (!serviceLocation.initGrsSdkIfNeeded()) {
            return "";
        }
        return serviceLocation.getConnectivityCheckBackupUrl();
    }

    String getConnectivityCheckUrl() {
        if (!serviceLocation.initGrsSdkIfNeeded()) {
            return "";
        }
        return serviceLocation.getConnectivityCheckUrl();
    }

    @Nullable
    String getConsumerDomain() {
        if (!serviceLocation.initGrsSdk(false)) {
            return "";
        }
        return serviceLocation.getConsumerDomainSync();
    }

    /**
     * Area and location lookups need only service-area init, not the GRS SDK, so they answer even
     * before the agreement is signed.
     */
    String getCurrentServiceArea() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getCurrentServiceArea();
    }

    String getCurrentServiceLocation() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getCurrentServiceLocation();
    }

    /**
     * Default lookups wait only for service-area init. The impl then answers from the local
     * default info and returns an empty string when that info is missing.
     */
    String getDefaultBiServer() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getDefaultBiServer();
    }

    String getDefaultBrowserServer() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getDefaultBrowserServer();
    }

    String getDefaultBrowserWebServer() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getDefaultBrowserWebServer();
    }

    String getDefaultCaptivePortalUrlServer() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getDefaultCaptivePortalUrlServer();
    }

    String getDefaultConnCheckBackupUrlServer() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getDefaultConnCheckBackupUrlServer();
    }

    String getDefaultConnCheckUrlServer() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getDefaultConnCheckUrlServer();
    }

    String getDefaultConsumerDomainServer() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getDefaultConsumerDomainServer();
    }

    String getDefaultFeedsWebServer() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getDefaultFeedsWebServer();
    }

    String getDefaultGOpenUser() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getDefaultGOpenUser();
    }

    String getDefaultHiVisionServer() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getDefaultHiVisionServer();
    }

    String getDefaultMcpServer() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getDefaultMcpServer();
    }

    @Nullable
    String getDefaultPersonalizedServer() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getDefaultPersonalizedServer();
    }

    String getDefaultPrivacyServer() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getDefaultPrivacyServer();
    }

    String getDefaultTmsServer() {
        if (!serviceLocation.waitServiceAreaInitFinished()) {
            return "";
        }
        return serviceLocation.getDefaultTmsServer();
    }
}
