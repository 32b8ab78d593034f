/*
 * Decides which navigations leave a web app and where they open. Tabs with launch type 2 depend
 * only on the verifier's allow-new-window flag. Other tabs are intercepted whenever the verifier
 * rejects the URL. Intercepted URLs open in a Custom Tab pinned to this app's package, and the tab
 * is marked as a web app.
 */
package com.huawei.browser.webapps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;

import com.huawei.browser.externalnav.ExternalNavigationHandler;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.hicloud.secure.SafeIntentUtils;

/**
 * WebappExternalNavigationHandler.
 */
public class WebappExternalNavigationHandler extends ExternalNavigationHandler {
    private static final String TAG = "WebappExternalNavigationHandler";
    private WebappVerifier webappVerifier;
    private Context context;

    public WebappExternalNavigationHandler(Context context, WebappVerifier webappVerifier) {
        super(context);
        this.context = context;
        this.webappVerifier = webappVerifier;
    }

    /**
     * setFlags replaces any flags already on the intent with SINGLE_TOP. Setting the package pins
     * the Custom Tab to this app, so no other browser handles it.
     */
    private void launchCustomTab(@NonNull String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        SafeIntentUtils.safeSetPackage(customTabsIntent.intent, appContext.getPackageName());
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    @Override
    protected boolean isInScope(String linkUrl) {
        // Without a verifier nothing is in scope, so every URL from a normal tab gets intercepted.
        return webappVerifier != null && webappVerifier.isUrlAllowed(linkUrl);
    }

    @Override
    public boolean shouldIntercept(@NonNull Tab tab, @NonNull String url) {
        // For launch type 2 the URL is not checked at all; only the new-window flag decides.
        if (tab.getLaunchType() == 2) {
            return isNewWindowAllowed();
        }

        return !isInScope(url);
    }

    @Override
    public boolean handleOutOfScope(@NonNull Tab tab, @NonNull String url) {
        // Returning true means the URL was opened in a Custom Tab. Returning false leaves loading
        // to the web app.
        if (tab.getLaunchType() == 2) {
            if (isNewWindowAllowed()) {
                Logger.infoLog(TAG, "new window, allow is true, start by CCT");
                launchCustomTab(url);
                tab.setWebapp(true);

                return true;
            }

            Logger.infoLog(TAG, "new window, allow is false, start by pwa default");
            return false;
        }

        if (!isInScope(url)) {
            Logger.infoLog(TAG, "url not is scope , start by CCT");
            launchCustomTab(url);
            tab.setWebapp(true);
            return true;
        }

        Logger.infoLog(TAG, "url in scope , start by PWA, start by pwa default");
        return false;
    }

    /**
     * Returns false when no verifier is set.
     */
    public boolean isNewWindowAllowed() {
        return webappVerifier != null && webappVerifier.isAllowOpenNewWindow();
    }
}
