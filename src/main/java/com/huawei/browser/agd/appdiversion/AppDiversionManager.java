/*
 * Lazily creates one shared instance that links an AppGuideSupportCombine chain to a
 * GooglePlayUrlHandler. handleUrl hands the URL to that handler, which consults the same chain,
 * and supportAppGuide asks the chain directly.
 */
package com.huawei.browser.agd.appdiversion;

import androidx.annotation.Nullable;

/**
 * Handle GooglePlay URL .
 *
 */
public class AppDiversionManager implements AppDiversionSupport {
    private static final String LOG_TAG = "AgdUrlSupportManager";

    @Nullable
    private static volatile AppDiversionManager instance;

    private AppDiversionHandler supportChain;

    private GooglePlayUrlHandler urlHandler;

    private AppDiversionManager() {
        supportChain = new AppGuideSupportCombine();
        urlHandler = new GooglePlayUrlHandler(supportChain);
    }

    /**
     * Instance .
     *
     * @return {@link AppDiversionManager}
     */
    public static AppDiversionManager getInstance() {
        // Double-checked locking on the class; the volatile field makes the fully built instance
        // visible to threads that skip the lock.
        if (instance == null) {
            synchronized (AppDiversionManager.class) {
                if (instance == null) {
                    instance = new AppDiversionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Parse the App Url
     *
     * @param url the app url
     * @return {@link String}
     */
    @Nullable
    public String handleUrl(String url) {
        return urlHandler.extractAppId(url);
    }

    @Override
    public boolean supportAppGuide() {
        return supportChain.supportAppGuide();
    }

}
