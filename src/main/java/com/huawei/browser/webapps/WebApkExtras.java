package com.huawei.browser.webapps;

import androidx.annotation.Nullable;

/**
 * WebApkExtras.
 */
public class WebApkExtras {
    private static final String TAG = "WebApkExtras";

    @Nullable private final String webApkPackageName;
    @Nullable private final String rpkVersion;
    private final int shortcutVersion;
    @Nullable private final String manifestUrl;
    @Nullable private final String manifestStartUrl;
    private final int webApkVersionCode;
    private final WebappIcon icon;

    /**
     * WebApkExtras constructor.
     *
     * @param webApkPackageName package name of webapk.
     * @param icon the icon of webapp.
     * @param rpkVersion version of rpk file.
     * @param shortcutVersion version of shortcut.
     * @param manifestUrl url of webapp manifest.
     * @param manifestStartUrl the start url of manifest.
     * @param webApkVersionCode version code of webapk.
     */
    public WebApkExtras(@Nullable String webApkPackageName, WebappIcon icon,
                        @Nullable String rpkVersion, int shortcutVersion, @Nullable String manifestUrl,
                        @Nullable String manifestStartUrl,
                        int webApkVersionCode) {
        this.webApkPackageName = webApkPackageName;
        this.rpkVersion = rpkVersion;
        this.shortcutVersion = shortcutVersion;
        this.manifestUrl = manifestUrl;
        this.manifestStartUrl = manifestStartUrl;
        this.webApkVersionCode = webApkVersionCode;
        this.icon = icon;
    }

    /**
     * Create a empty WebApkExtras.
     *
     * @return empty WebApkExtras.
     */
    public static WebApkExtras createEmpty() {
        // An empty instance still has a non-null icon and shortcutVersion 1, matching
        // ShortcutWebApkInstaller's SHORTCUT_VERSION. The version code is 0.
        return new WebApkExtras(null, new WebappIcon(), null,
                1, null,
                null, 0);
    }

    /**
     * Never null for instances made by createEmpty.
     */
    public WebappIcon getIcon() {
        return this.icon;
    }

    @Nullable
    public String getManifestStartUrl() {
        return manifestStartUrl;
    }

    @Nullable
    public String getManifestUrl() {
        return manifestUrl;
    }

    @Nullable
    public String getRpkVersion() {
        return rpkVersion;
    }

    public int getShortcutVersion() {
        return shortcutVersion;
    }

    @Nullable
    public String getWebApkPackageName() {
        return webApkPackageName;
    }

    public int getWebApkVersionCode() {
        return webApkVersionCode;
    }

    @Override
    public String toString() {
        // Includes the manifest URLs in full. The icon is shown through its own toString.
        return "WebApkExtras{"
                + "webApkPackageName='" + webApkPackageName + '\''
                + ", rpkVersion='" + rpkVersion + '\''
                + ", shortcutVersion='" + shortcutVersion + '\''
                + ", manifestUrl=" + manifestUrl
                + ", manifestStartUrl='" + manifestStartUrl + '\''
                + ", webApkVersionCode='" + webApkVersionCode + '\''
                + ", icon=" + icon
                + '}';
    }
}
