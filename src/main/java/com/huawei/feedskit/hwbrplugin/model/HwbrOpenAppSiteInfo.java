package com.huawei.feedskit.hwbrplugin.model;

import com.google.gson.annotations.SerializedName;

/**
 * 打开appsite info
 */
public class HwbrOpenAppSiteInfo {
    @SerializedName("appUri")
    private String appUri;
    /**
     * The JSON key is "package", not the field name; renaming the field leaves the wire format
     * unchanged.
     */
    @SerializedName("package")
    private String packageName;
    @SerializedName("webUrl")
    private String webUrl;
    /**
     * A missing "useNewTab" key reads as false.
     */
    @SerializedName("useNewTab")
    private boolean useNewTab;

    /**
     * construction method with params
     *
     * @param appUri app uri
     * @param packageName package name
     * @param webUrl web url
     * @param useNewTab use new tab or not
     */
    public HwbrOpenAppSiteInfo(String appUri, String packageName, String webUrl, boolean useNewTab) {
        // None of the three strings is checked, so any of them may be null or empty; callers
        // decide which one to use.
        this.appUri = appUri;
        this.packageName = packageName;
        this.webUrl = webUrl;
        this.useNewTab = useNewTab;
    }

    /**
     * Get appUri
     *
     * @return this.appUri
     */
    public String getAppUri() {
        return appUri;
    }

    /**
     * Get packageName
     *
     * @return this.packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Get webUrl
     *
     * @return this.webUrl
     */
    public String getWebUrl() {
        return webUrl;
    }

    /**
     * isUseNewTab
     *
     * @return this.useNewTab
     */
    public boolean isUseNewTab() {
        return useNewTab;
    }

    /**
     * Set appUri
     *
     * @param appUri the value will be set to this.appUri
     */
    public void setAppUri(String appUri) {
        this.appUri = appUri;
    }

    /**
     * Set packageName
     *
     * @param packageName the value will be set to this.packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Set useNewTab
     *
     * @param useNewTab the value will be set to this.useNewTab
     */
    public void setUseNewTab(boolean useNewTab) {
        this.useNewTab = useNewTab;
    }

    /**
     * Set webUrl
     *
     * @param webUrl the value will be set to this.webUrl
     */
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
