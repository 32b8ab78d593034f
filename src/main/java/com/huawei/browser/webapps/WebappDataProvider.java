/*
 * Pairs the web app extras with the optional package extras built by the intent factories. Either
 * part may be null: createDefaultProvider passes both as null, and WebappIntentDataProviderFactory
 * leaves the package part null.
 */
package com.huawei.browser.webapps;

import androidx.annotation.Nullable;

public class WebappDataProvider {
    @Nullable
    private WebappExtras webappExtras;

    @Nullable
    private WebApkExtras webApkExtras;

    WebappDataProvider(@Nullable WebappExtras webappExtras, @Nullable WebApkExtras webApkExtras) {
        this.webappExtras = webappExtras;
        this.webApkExtras = webApkExtras;
    }

    @Nullable
    public WebApkExtras getWebApkExtras() {
        return webApkExtras;
    }

    @Nullable
    public WebappExtras getWebappExtras() {
        return webappExtras;
    }
}
