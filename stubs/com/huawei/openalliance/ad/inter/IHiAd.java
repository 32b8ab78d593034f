// Stand-in for the unserved ads (PPS) SDK: plain stand-in for IHiAd.
package com.huawei.openalliance.ad.inter;

public interface IHiAd {
    default void initLog(boolean p0, int p1) {
        
    }

    default void enableUserInfo(boolean p0) {
        
    }

    default void setAppAutoOpenForbidden(boolean p0) {
        
    }

    default void syncMediaGrs(java.lang.String p0, java.lang.String p1) {
        
    }

    void setAskForUnlockScreen(com.huawei.openalliance.ad.inter.listeners.IAskForUnlockScreen iAskForUnlockScreen);

    com.huawei.openalliance.ad.inter.listeners.IAskForUnlockScreen getAskForUnlockScreen();

    void setAutoOpenListener(com.huawei.openalliance.ad.download.app.interfaces.AutoOpenListener autoOpenListener);

    void setBrand(int i);

    void setCurActivity(android.app.Activity activity);

    android.app.Activity getCurActivity();

    void setMultiMediaPlayingManager(com.huawei.openalliance.ad.media.IMultiMediaPlayingManager iMultiMediaPlayingManager);

    void setExtensionActionListener(com.huawei.openalliance.ad.inter.listeners.ExtensionActionListener extensionActionListener);

    com.huawei.openalliance.ad.inter.listeners.ExtensionActionListener getExtensionActionListener();

    void setExSplashCallback(com.huawei.openalliance.ad.inter.listeners.IExSplashCallback iExSplashCallback, int i, int i1);

    void setPPSDownloadService(com.huawei.openalliance.ad.magazine.inter.listener.IPPSDownloadService ippsDownloadService);

    com.huawei.openalliance.ad.magazine.inter.listener.IPPSDownloadService getPPSDownloadService();

    void setAdInvalidHandler(com.huawei.openalliance.ad.magazine.inter.listener.IAdInvalidHandler iAdInvalidHandler);

    com.huawei.openalliance.ad.magazine.inter.listener.IAdInvalidHandler getAdInvalidHandler();

    void setExLinkedAdListener(com.huawei.openalliance.ad.inter.listeners.LinkedAdListener linkedAdListener);

    void setIsPreloadWebView(boolean b);

    void enableVideoCacheWhenPlay(int i, boolean b);

    boolean isVideoCacheWhenPlay(int i);

    void setVideoAutoPlayNet(int i);

    void setRequestConfiguration(com.huawei.openalliance.ad.beans.parameter.RequestOptions requestOptions);

    com.huawei.openalliance.ad.beans.parameter.RequestOptions getRequestConfiguration();

    void enableSharePd(boolean b);

    void setImageLoader(com.huawei.openalliance.ad.dynamictemplate.IImageLoader iImageLoader);

    boolean isAppAutoOpenForbidden();

    void setAppInstalledNotify(boolean b);

    boolean isAppInstalledNotify();

    void setAppStatusQuery(com.huawei.openalliance.ad.inter.AppStatusQuery appStatusQuery);

    void onForeground();

    void onBackground();

    void setCustomSSLSocketFactory(javax.net.ssl.SSLSocketFactory sslSocketFactory, javax.net.ssl.X509TrustManager x509TrustManager);

    void setAppActivateStyle(int i);

    int getAppActivateStyle();

    void setPPSWebListener(com.huawei.openalliance.ad.inter.listeners.IPPSWebEventCallback ippsWebEventCallback);

    void placementAdPreCfgReq();

    void initOptions(android.content.Context context);

    void setOpenLinkStatus(boolean b);

    boolean isEnableUserInfo();

    java.lang.String getEngineVer();

    void informReady();

    void setBrowserAppDownloadListener(com.huawei.openalliance.ad.inter.listeners.AppDownloadListenerV1 appDownloadListenerV1);

    void setAppDownloadListener(com.huawei.openalliance.ad.inter.listeners.AppDownloadListener appDownloadListener);

    void setLandingPageAction(com.huawei.openalliance.ad.inter.listeners.LandingPageAction landingPageAction);

    void setOpenWebPageByBrowser(boolean openByBrowser);

    java.util.Map<java.lang.String, java.util.List<java.lang.String>> getTemplates(java.util.List<java.lang.String> list);

    void requestConfig(java.lang.String s);

    void initLog(boolean verbose, int level, java.lang.String logPath);

    void setConsent(java.lang.String consent);

    void setCountryCode(java.lang.String countryCode);

    void initGrs(java.lang.String grsBaseUrl);

    void initGrs(java.lang.String grsBaseUrl, java.lang.String grsSplashCountryCode);

    void notifyUiModeChange(int mode);

    com.huawei.openalliance.ad.inter.IAppDownloadManager getAppDownloadManager();
}
