/*
 * Implements IHiAd with methods that do nothing. Setters, initializers and lifecycle hooks discard
 * their arguments, and most getters return fixed defaults (null, false or 0) whatever was set
 * before. A few getters return real objects instead: the current activity comes from
 * ActivityManager, and the extension listener, request options and download manager are built new
 * on each call. Nothing configured through this object is remembered.
 */
package com.huawei.feedskit.ad.pps;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.download.app.AppStatus;
import com.huawei.openalliance.ad.download.app.interfaces.AutoOpenListener;
import com.huawei.openalliance.ad.dynamictemplate.IImageLoader;
import com.huawei.openalliance.ad.inter.AppStatusQuery;
import com.huawei.openalliance.ad.inter.IAppDownloadManager;
import com.huawei.openalliance.ad.inter.IHiAd;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.IPlacementAd;
import com.huawei.openalliance.ad.inter.listeners.AppDownloadListener;
import com.huawei.openalliance.ad.inter.listeners.AppDownloadListenerV1;
import com.huawei.openalliance.ad.inter.listeners.ExtensionActionListener;
import com.huawei.openalliance.ad.inter.listeners.IAskForUnlockScreen;
import com.huawei.openalliance.ad.inter.listeners.IExSplashCallback;
import com.huawei.openalliance.ad.inter.listeners.IPPSWebEventCallback;
import com.huawei.openalliance.ad.inter.listeners.LandingPageAction;
import com.huawei.openalliance.ad.inter.listeners.LinkedAdListener;
import com.huawei.openalliance.ad.magazine.inter.listener.IAdInvalidHandler;
import com.huawei.openalliance.ad.magazine.inter.listener.IPPSDownloadService;
import com.huawei.openalliance.ad.media.IMultiMediaPlayingManager;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.huawei.openalliance.ad.views.PPSPlacementView;

import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class EmptyHiAd implements IHiAd {

    @Override
    public void setAskForUnlockScreen(IAskForUnlockScreen iAskForUnlockScreen) {

    }

    @Nullable
    @Override
    public IAskForUnlockScreen getAskForUnlockScreen() {
        // Always null, whatever setAskForUnlockScreen received.
        return null;
    }

    @Override
    public void setAutoOpenListener(AutoOpenListener autoOpenListener) {

    }

    @Override
    public void setBrand(int i) {

    }

    /**
     * The activity passed in is ignored, and getCurActivity reads ActivityManager instead, so
     * setting an activity here does not change what is returned.
     */
    @Override
    public void setCurActivity(Activity activity) {

    }

    @Nullable
    @Override
    public Activity getCurActivity() {
        // Unlike most getters here, this returns whatever ActivityManager currently reports.
        return ActivityManager.getInstance().getCurrentActivity();
    }

    @Override
    public void setMultiMediaPlayingManager(IMultiMediaPlayingManager iMultiMediaPlayingManager) {

    }

    @Override
    public void setExtensionActionListener(ExtensionActionListener extensionActionListener) {

    }

    @Nullable
    @Override
    public ExtensionActionListener getExtensionActionListener() {
        // Despite the @Nullable annotation, this never returns null. Each call builds a new
        // EmptyExtensionActionListener, so two calls return distinct objects, and the listener
        // passed to setExtensionActionListener is never returned.
        return new EmptyExtensionActionListener();
    }

    @Override
    public void setExSplashCallback(IExSplashCallback iExSplashCallback, int i, int i1) {

    }

    @Override
    public void setPPSDownloadService(IPPSDownloadService ippsDownloadService) {

    }

    @Nullable
    @Override
    public IPPSDownloadService getPPSDownloadService() {
        return null;
    }

    @Override
    public void setAdInvalidHandler(IAdInvalidHandler iAdInvalidHandler) {

    }

    @Nullable
    @Override
    public IAdInvalidHandler getAdInvalidHandler() {
        return null;
    }

    @Override
    public void setExLinkedAdListener(LinkedAdListener linkedAdListener) {

    }

    @Override
    public void setIsPreloadWebView(boolean b) {

    }

    @Override
    public void enableVideoCacheWhenPlay(int i, boolean b) {

    }

    @Override
    public boolean isVideoCacheWhenPlay(int i) {
        // Reports false for every id, including ids passed to enableVideoCacheWhenPlay with true.
        return false;
    }

    @Override
    public void setVideoAutoPlayNet(int i) {
    }

    @Override
    public void setRequestConfiguration(RequestOptions requestOptions) {
    }

    @Override
    public RequestOptions getRequestConfiguration() {
        // Returns a new RequestOptions on each call. Changes made to the returned object are not
        // kept, and the value passed to setRequestConfiguration is never returned.
        return new RequestOptions();
    }

    @Override
    public void enableSharePd(boolean b) {

    }

    @Override
    public void setImageLoader(IImageLoader iImageLoader) {

    }

    @Override
    public void setAppAutoOpenForbidden(boolean b) {

    }

    @Override
    public boolean isAppAutoOpenForbidden() {
        // Always false, even after setAppAutoOpenForbidden(true). isAppInstalledNotify and
        // isEnableUserInfo behave the same way for their setters.
        return false;
    }

    @Override
    public void setAppInstalledNotify(boolean b) {

    }

    @Override
    public boolean isAppInstalledNotify() {
        return false;
    }

    @Override
    public void setAppStatusQuery(AppStatusQuery appStatusQuery) {

    }

    @Override
    public void syncMediaGrs(String s, String s1) {
    }

    /**
     * Foreground and background transitions are ignored and change no state.
     */
    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void setCustomSSLSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager x509TrustManager) {

    }

    @Override
    public void setAppActivateStyle(int i) {

    }

    @Override
    public int getAppActivateStyle() {
        // Always 0, whatever setAppActivateStyle received.
        return 0;
    }

    @Override
    public void setPPSWebListener(IPPSWebEventCallback ippsWebEventCallback) {

    }

    @Override
    public void placementAdPreCfgReq() {

    }

    /**
     * The context is ignored, so calling this has no effect and sets no required order for other
     * calls on this object.
     */
    @Override
    public void initOptions(Context context) {

    }

    @Override
    public void setOpenLinkStatus(boolean b) {

    }

    @Override
    public void enableUserInfo(boolean b) {

    }

    @Override
    public boolean isEnableUserInfo() {
        return false;
    }

    @Nullable
    @Override
    public String getEngineVer() {
        // No engine version is reported; callers get null.
        return null;
    }

    @Override
    public void informReady() {

    }

    @Override
    public void setBrowserAppDownloadListener(AppDownloadListenerV1 appDownloadListenerV1) {

    }

    @Override
    public void setAppDownloadListener(AppDownloadListener appDownloadListener) {

    }

    @Override
    public void setLandingPageAction(LandingPageAction landingPageAction) {

    }

    @Override
    public void setOpenWebPageByBrowser(boolean openByBrowser) {

    }

    @Nullable
    @Override
    public Map<String, List<String>> getTemplates(List<String> list) {
        // Returns null rather than an empty map, so reading the result without a null check
        // throws.
        return null;
    }

    @Override
    public void requestConfig(String s) {

    }

    /**
     * Both initLog overloads, like initGrs, setConsent and setCountryCode, do nothing, so none of
     * these settings takes effect through this object.
     */
    @Override
    public void initLog(boolean verbose, int level) {

    }

    @Override
    public void initLog(boolean verbose, int level, String logPath) {

    }

    @Override
    public void setConsent(String consent) {
    }

    @Override
    public void setCountryCode(String countryCode) {

    }

    @Override
    public void initGrs(String grsBaseUrl) {

    }

    @Override
    public void initGrs(String grsBaseUrl, String grsSplashCountryCode) {

    }

    @Override
    public void notifyUiModeChange(int mode) {

    }

    @Override
    public IAppDownloadManager getAppDownloadManager() {
        // Builds a new anonymous download manager on each call. Every startDownload and
        // resumeDownload returns 0, getDownloadProgress returns 0, getAppStatus returns null and
        // openApp returns false. Pause, cancel and listener calls do nothing, so no download is
        // ever started through it.
        return new IAppDownloadManager() {
            @Override
            public void setAgdDownloadSource(int i) {

            }

            @Override
            public int startDownload(Context context, INativeAd iNativeAd) {
                return 0;
            }

            @Override
            public int startDownload(Context context, IPlacementAd iPlacementAd) {
                return 0;
            }

            @Override
            public int startDownload(Context context, PPSNativeView ppsNativeView, INativeAd iNativeAd) {
                return 0;
            }

            @Override
            public int startDownload(Context context, PPSPlacementView ppsPlacementView, IPlacementAd iPlacementAd) {
                return 0;
            }

            @Override
            public void pauseDownload(Context context, INativeAd iNativeAd) {
            }

            @Override
            public void pauseDownload(Context context, IPlacementAd iPlacementAd) {
            }

            @Override
            public int resumeDownload(Context context, INativeAd iNativeAd) {
                return 0;
            }

            @Override
            public int resumeDownload(Context context, IPlacementAd iPlacementAd) {
                return 0;
            }

            @Override
            @Nullable
            public AppStatus getAppStatus(Context context, INativeAd iNativeAd) {
                // No status exists for any ad, so callers reading the result get null.
                return null;
            }

            @Override
            @Nullable
            public AppStatus getAppStatus(Context context, IPlacementAd iPlacementAd) {
                return null;
            }

            @Override
            public int getDownloadProgress(Context context, INativeAd iNativeAd) {
                return 0;
            }

            @Override
            public int getDownloadProgress(Context context, IPlacementAd iPlacementAd) {
                return 0;
            }

            @Override
            public boolean openApp(Context context, INativeAd iNativeAd) {
                return false;
            }

            @Override
            public boolean openApp(Context context, IPlacementAd iPlacementAd) {
                return false;
            }

            @Override
            public void cancelDownload(Context context, INativeAd iNativeAd) {
            }

            @Override
            public void cancelDownload(Context context, IPlacementAd iPlacementAd) {
            }

            @Override
            public void addOnResolutionRequiredListener(AppDownloadButton.OnResolutionRequiredListener onResolutionRequiredListener) {
            }

            @Override
            public void removeOnResolutionRequiredListener() {
            }

            @Override
            public void removeAllOnResolutionRequiredListener() {
            }
        };
    }
}
