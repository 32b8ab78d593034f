// Stand-in for the unserved ads (PPS) SDK: plain stand-in for HiAd.
package com.huawei.openalliance.ad.inter;

/**
 * Every setter here ignores its argument and every getter gives null, false or 0, so a value
 * stored with a set method is not returned by the matching get method, as it would be in the SDK.
 */
public class HiAd implements com.huawei.openalliance.ad.inter.IHiAd {
    public static com.huawei.openalliance.ad.inter.HiAd getInstance(android.content.Context p0) {
        return new com.huawei.openalliance.ad.inter.HiAd();
    }

    public void setExtensionActionListener(java.lang.Object p0) {
        
    }

    @Override
    public void initLog(boolean p0, int p1) {
        
    }

    @Override
    public void enableUserInfo(boolean p0) {
        
    }

    @Override
    public void setAppAutoOpenForbidden(boolean p0) {
        
    }

    @Override
    public void syncMediaGrs(java.lang.String p0, java.lang.String p1) {
        
    }

    @Override
    public void setAskForUnlockScreen(com.huawei.openalliance.ad.inter.listeners.IAskForUnlockScreen iAskForUnlockScreen) {
        
    }

    @Override
    public com.huawei.openalliance.ad.inter.listeners.IAskForUnlockScreen getAskForUnlockScreen() {
        return null;
    }

    @Override
    public void setAutoOpenListener(com.huawei.openalliance.ad.download.app.interfaces.AutoOpenListener autoOpenListener) {
        
    }

    @Override
    public void setBrand(int i) {
        
    }

    @Override
    public void setCurActivity(android.app.Activity activity) {
        
    }

    /**
     * Gives null even after setCurActivity, unlike the SDK, which returns the activity that was
     * set.
     */
    @Override
    public android.app.Activity getCurActivity() {
        return null;
    }

    @Override
    public void setMultiMediaPlayingManager(com.huawei.openalliance.ad.media.IMultiMediaPlayingManager iMultiMediaPlayingManager) {
        
    }

    @Override
    public void setExtensionActionListener(com.huawei.openalliance.ad.inter.listeners.ExtensionActionListener extensionActionListener) {
        
    }

    @Override
    public com.huawei.openalliance.ad.inter.listeners.ExtensionActionListener getExtensionActionListener() {
        return null;
    }

    @Override
    public void setExSplashCallback(com.huawei.openalliance.ad.inter.listeners.IExSplashCallback iExSplashCallback, int i, int i1) {
        
    }

    @Override
    public void setPPSDownloadService(com.huawei.openalliance.ad.magazine.inter.listener.IPPSDownloadService ippsDownloadService) {
        
    }

    @Override
    public com.huawei.openalliance.ad.magazine.inter.listener.IPPSDownloadService getPPSDownloadService() {
        return null;
    }

    @Override
    public void setAdInvalidHandler(com.huawei.openalliance.ad.magazine.inter.listener.IAdInvalidHandler iAdInvalidHandler) {
        
    }

    @Override
    public com.huawei.openalliance.ad.magazine.inter.listener.IAdInvalidHandler getAdInvalidHandler() {
        return null;
    }

    @Override
    public void setExLinkedAdListener(com.huawei.openalliance.ad.inter.listeners.LinkedAdListener linkedAdListener) {
        
    }

    @Override
    public void setIsPreloadWebView(boolean b) {
        
    }

    @Override
    public void enableVideoCacheWhenPlay(int i, boolean b) {
        
    }

    @Override
    public boolean isVideoCacheWhenPlay(int i) {
        return false;
    }

    @Override
    public void setVideoAutoPlayNet(int i) {
        
    }

    @Override
    public void setRequestConfiguration(com.huawei.openalliance.ad.beans.parameter.RequestOptions requestOptions) {
        
    }

    /**
     * Gives null even after setRequestConfiguration, unlike the SDK, which returns the options
     * that were set.
     */
    @Override
    public com.huawei.openalliance.ad.beans.parameter.RequestOptions getRequestConfiguration() {
        return null;
    }

    @Override
    public void enableSharePd(boolean b) {
        
    }

    @Override
    public void setImageLoader(com.huawei.openalliance.ad.dynamictemplate.IImageLoader iImageLoader) {
        
    }

    @Override
    public boolean isAppAutoOpenForbidden() {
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
    public void setAppStatusQuery(com.huawei.openalliance.ad.inter.AppStatusQuery appStatusQuery) {
        
    }

    @Override
    public void onForeground() {
        
    }

    @Override
    public void onBackground() {
        
    }

    @Override
    public void setCustomSSLSocketFactory(javax.net.ssl.SSLSocketFactory sslSocketFactory, javax.net.ssl.X509TrustManager x509TrustManager) {
        
    }

    @Override
    public void setAppActivateStyle(int i) {
        
    }

    @Override
    public int getAppActivateStyle() {
        return 0;
    }

    @Override
    public void setPPSWebListener(com.huawei.openalliance.ad.inter.listeners.IPPSWebEventCallback ippsWebEventCallback) {
        
    }

    @Override
    public void placementAdPreCfgReq() {
        
    }

    @Override
    public void initOptions(android.content.Context context) {
        
    }

    @Override
    public void setOpenLinkStatus(boolean b) {
        
    }

    @Override
    public boolean isEnableUserInfo() {
        return false;
    }

    @Override
    public java.lang.String getEngineVer() {
        return null;
    }

    @Override
    public void informReady() {
        
    }

    @Override
    public void setBrowserAppDownloadListener(com.huawei.openalliance.ad.inter.listeners.AppDownloadListenerV1 appDownloadListenerV1) {
        
    }

    @Override
    public void setAppDownloadListener(com.huawei.openalliance.ad.inter.listeners.AppDownloadListener appDownloadListener) {
        
    }

    @Override
    public void setLandingPageAction(com.huawei.openalliance.ad.inter.listeners.LandingPageAction landingPageAction) {
        
    }

    @Override
    public void setOpenWebPageByBrowser(boolean openByBrowser) {
        
    }

    @Override
    public java.util.Map<java.lang.String, java.util.List<java.lang.String>> getTemplates(java.util.List<java.lang.String> list) {
        return null;
    }

    @Override
    public void requestConfig(java.lang.String s) {
        
    }

    @Override
    public void initLog(boolean verbose, int level, java.lang.String logPath) {
        
    }

    @Override
    public void setConsent(java.lang.String consent) {
        
    }

    @Override
    public void setCountryCode(java.lang.String countryCode) {
        
    }

    @Override
    public void initGrs(java.lang.String grsBaseUrl) {
        
    }

    @Override
    public void initGrs(java.lang.String grsBaseUrl, java.lang.String grsSplashCountryCode) {
        
    }

    @Override
    public void notifyUiModeChange(int mode) {
        
    }

    @Override
    public com.huawei.openalliance.ad.inter.IAppDownloadManager getAppDownloadManager() {
        return null;
    }
}
