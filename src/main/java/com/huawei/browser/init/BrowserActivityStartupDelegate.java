package com.huawei.browser.init;

/**
 * Browser activity startup delegate, provide methods for browser activity startup
 *
 */
public interface BrowserActivityStartupDelegate {
    /**
     * Browser activity startup, create stage
     *
     * @param handleSplash handle splash flag
     */
    void onStartupCreate(boolean handleSplash);
    
    /**
     * Browser activity startup, start stage
     */
    void onStartupStart();
    
    /**
     * Browser activity startup, resume stage
     */
    void onStartupResume();
    
    /**
     * Browser activity startup, resume from ad stage
     */
    void onStartupResumeFromAd();
    
    /**
     * Browser activity startup, pause stage
     */
    void onStartupPause();
    
    /**
     * Browser activity startup, stop stage
     */
    void onStartupStop();
    
    /**
     * Browser activity startup, destroy stage
     */
    void onStartupDestroy();
    
    /**
     * Browser activity startup, bind view stage
     */
    void onStartupBindView();
}
