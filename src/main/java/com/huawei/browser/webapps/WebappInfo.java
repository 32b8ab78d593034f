/*
 * Gives read access to a WebappDataProvider, answering each launch-setting getter from its
 * WebappExtras. When the provider has no extras, the getters return the no-argument WebappExtras
 * defaults instead of failing. The only state held here besides the provider is the bringToFront
 * flag.
 */
package com.huawei.browser.webapps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Class used to store all data needed to launch a given web app.
 */
public class WebappInfo {
    /**
     * Not filled from the intent. It stays false until setBringToFront is called.
     */
    private boolean bringToFront;

    @NonNull
    final WebappDataProvider provider;

    WebappInfo(@NonNull WebappDataProvider provider) {
        this.provider = provider;
    }

    /**
     * Attempts to extract webapp info from the provided intent.
     */
    @NonNull
    public static WebappInfo createFromIntent(@NonNull SafeIntent intent) {
        // Always yields an info object, since WebappIntentDataProviderFactory returns a provider
        // even when the id or start URL extra is missing.
        WebappDataProvider dataProvider = WebappIntentDataProviderFactory.createDataProvider(intent);
        return new WebappInfo(dataProvider);
    }

    /**
     * Creates a default WebappInfo that can be used to retrieve uncustomized resources.
     */
    @NonNull
    public static WebappInfo createEmpty() {
        return new WebappInfo(createDefaultProvider());
    }

    @NonNull
    static WebappDataProvider createDefaultProvider() {
        // With both parts null, every getter returns the WebappExtras defaults.
        return new WebappDataProvider(null, null);
    }

    @NonNull
    private WebappExtras getWebappExtras() {
        WebappExtras webappExtras = provider.getWebappExtras();
        // When extras are absent, a new default object is built on each call. In that case
        // setFriendScope changes nothing that a later getFriendScope sees.
        return webappExtras == null ? new WebappExtras() : webappExtras;
    }

    public boolean shouldForceNavigation() {
        return getWebappExtras().shouldForceNavigation;
    }

    public int getSource() {
        return getWebappExtras().source;
    }

    public long getThemeColor() {
        return getWebappExtras().themeColor;
    }

    public void setFriendScope(String scope) {
        getWebappExtras().setFriendScope(scope);
    }

    @Nullable
    public String getUrl() {
        return getWebappExtras().url;
    }

    public final int getWebPageUA() {
        return getWebappExtras().webPageUA;
    }

    public int getAllowOpenNewWindow() {
        return getWebappExtras().allowOpenNewWindow;
    }

    public long getBackgroundColor() {
        return getWebappExtras().backgroundColor;
    }

    @Nullable
    public String getDescription() {
        return getWebappExtras().description;
    }

    public int getDisplayMode() {
        return getWebappExtras().displayMode;
    }

    public final int getFontSize() {
        return  getWebappExtras().fontSize;
    }

    @Nullable
    public String getFriendScope() {
        return getWebappExtras().getFriendScope();
    }

    @NonNull
    public WebappDataProvider getProvider() {
        return provider;
    }

    @Nullable
    public String getHostApp() {
        return getWebappExtras().hostApp;
    }

    @Nullable
    public WebappIcon getIcon() {
        return getWebappExtras().icon;
    }

    @Nullable
    public String getIconUrl() {
        return getWebappExtras().iconUrl;
    }

    @Nullable
    public String getId() {
        return getWebappExtras().id;
    }

    public boolean isBringToFront() {
        return bringToFront;
    }

    public long getLaunchTime() {
        return getWebappExtras().launchTime;
    }

    @Nullable
    public String getManifestUrl() {
        return getWebappExtras().manifestUrl;
    }

    @Nullable
    public String getName() {
        return getWebappExtras().name;
    }

    @Nullable
    public String getOrientation() {
        return getWebappExtras().orientation;
    }

    @Nullable
    public String getScopeUrl() {
        return getWebappExtras().scopeUrl;
    }

    @Nullable
    public String getScreenshot() {
        return getWebappExtras().screenshot;
    }

    public void setBringToFront(boolean isToFront) {
        bringToFront = isToFront;
    }

    @Nullable
    public String getShortName() {
        return getWebappExtras().shortName;
    }

    public int getShortcutVersion() {
        return getWebappExtras().shortcutVersion;
    }

    @Override
    public String toString() {
        return getWebappExtras().toString();
    }

    /**
     * fitsInInt
     */
    public boolean fitsInInt(long color) {
        // Checks only the upper bound. The default color 2147483648L gives false, while a parsed
        // color such as -65536 gives true.
        return color <= Integer.MAX_VALUE;
    }
}
