package com.huawei.hms.ads.tcf;

/**
 * Browser packages the CMP page may open links in, in order of preference.
 */
public final class BrowserPackages {
    public static final String[] packages = {
        "com.android.chrome", "org.mozilla.firefox", "com.android.browser"
    };

    private BrowserPackages() {
    }
}
