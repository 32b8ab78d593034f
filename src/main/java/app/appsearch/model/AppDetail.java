/*
 * Gson model of one app entry, holding ad and tracking fields, display text, package identity with
 * version, hash and size, developer and policy links, and a nested AgdControlParam. It is a plain
 * holder with one getter and one setter per field and no checks. Every String and the nested
 * object may be null, while versionCode, fileSize and packageType read as 0 when their keys are
 * missing.
 */
package app.appsearch.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.search.appsearch.model.server.AgdControlParam;

/**
 * App detail.
 */
@SuppressWarnings("PMD.TooManyMethods")
public class AppDetail {
    /**
     * adId, detailId and partnerId are stored as strings exactly as received, and nothing here
     * parses or validates them.
     */
    @SerializedName("adId")
    @Nullable
    private String adId;

    @SerializedName("detailId")
    @Nullable
    private String detailId;

    @SerializedName("partnerId")
    @Nullable
    private String partnerId;

    /**
     * showUrl and clickUrl are plain strings, and neither Gson nor the setters check their form.
     */
    @SerializedName("showUrl")
    @Nullable
    private String showUrl;

    @SerializedName("clickUrl")
    @Nullable
    private String clickUrl;

    @SerializedName("agdParam")
    @Nullable
    private AgdControlParam agdParam;

    /**
     * Gson reads the JSON key name into this field. Renaming the Java field leaves parsing
     * unchanged, but changing the annotation value changes which key is read.
     */
    @SerializedName("name")
    @Nullable
    private String appName;

    @SerializedName("appDesc")
    @Nullable
    private String appDesc;

    /**
     * stars and downloads arrive as strings rather than numbers, so any numeric use needs its own
     * parsing.
     */
    @SerializedName("stars")
    @Nullable
    private String stars;

    @SerializedName("downloads")
    @Nullable
    private String downloads;

    /**
     * downloadDesc is display text kept apart from the downloads value and is not derived from it
     * here.
     */
    @SerializedName("downloadDesc")
    @Nullable
    private String downloadDesc;

    @SerializedName("icon")
    @Nullable
    private String icon;

    /**
     * Read from the lower-case key appid; the field and its accessors use camel case.
     */
    @SerializedName("appid")
    @Nullable
    private String appId;

    /**
     * Read from the key pkgName, while the field and its accessors use the longer name
     * packageName.
     */
    @SerializedName("pkgName")
    @Nullable
    private String packageName;

    @SerializedName("versionName")
    @Nullable
    private String versionName;

    /**
     * An int here, while AppInfo holds versionCode as a long.
     */
    @SerializedName("versionCode")
    private int versionCode;

    /**
     * The hash string is held as received, and nothing here checks its length or format.
     */
    @SerializedName("sha256")
    @Nullable
    private String sha256;

    /**
     * Declared as a long, so values above Integer.MAX_VALUE fit, unlike the int versionCode.
     */
    @SerializedName("fileSize")
    private long fileSize;

    @SerializedName("developerName")
    @Nullable
    private String developerName;

    @SerializedName("permissionUrl")
    @Nullable
    private String permissionUrl;

    @SerializedName("privacyUrl")
    @Nullable
    private String privacyUrl;

    /**
     * No constants for packageType are defined here, and an absent key leaves it 0.
     */
    @SerializedName("packageType")
    private int packageType;

    /**
     * detailUrl, like permissionUrl and privacyUrl, is held as received with no check.
     */
    @SerializedName("detailUrl")
    @Nullable
    private String detailUrl;

    public void setAdId(@Nullable String adId) {
        this.adId = adId;
    }

    public void setAgdParam(@Nullable AgdControlParam agdParam) {
        this.agdParam = agdParam;
    }

    public void setAppDesc(@Nullable String appDesc) {
        this.appDesc = appDesc;
    }

    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    public void setClickUrl(@Nullable String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setDetailId(@Nullable String detailId) {
        this.detailId = detailId;
    }

    public void setDetailUrl(@Nullable String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setDeveloperName(@Nullable String developerName) {
        this.developerName = developerName;
    }

    public void setDownloadDesc(@Nullable String downloadDesc) {
        this.downloadDesc = downloadDesc;
    }

    public void setDownloads(@Nullable String downloads) {
        this.downloads = downloads;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public void setAppName(@Nullable String name) {
        this.appName = name;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setPartnerId(@Nullable String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPermissionUrl(@Nullable String permissionUrl) {
        this.permissionUrl = permissionUrl;
    }

    public void setPackageName(@Nullable String pkgName) {
        this.packageName = pkgName;
    }

    public void setPrivacyUrl(@Nullable String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setSha256(@Nullable String sha256) {
        this.sha256 = sha256;
    }

    public void setShowUrl(@Nullable String showUrl) {
        this.showUrl = showUrl;
    }

    public void setStars(@Nullable String stars) {
        this.stars = stars;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(@Nullable String versionName) {
        this.versionName = versionName;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    @Nullable
    public AgdControlParam getAgdParam() {
        return agdParam;
    }

    @Nullable
    public String getAppDesc() {
        return appDesc;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getClickUrl() {
        return clickUrl;
    }

    @Nullable
    public String getDetailId() {
        return detailId;
    }

    @Nullable
    public String getDetailUrl() {
        return detailUrl;
    }

    @Nullable
    public String getDeveloperName() {
        return developerName;
    }

    @Nullable
    public String getDownloadDesc() {
        return downloadDesc;
    }

    @Nullable
    public String getDownloads() {
        return downloads;
    }

    public long getFileSize() {
        return fileSize;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public String getAppName() {
        return appName;
    }

    public int getPackageType() {
        return packageType;
    }

    @Nullable
    public String getPartnerId() {
        return partnerId;
    }

    @Nullable
    public String getPermissionUrl() {
        return permissionUrl;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public String getPrivacyUrl() {
        return privacyUrl;
    }

    @Nullable
    public String getSha256() {
        return sha256;
    }

    @Nullable
    public String getShowUrl() {
        return showUrl;
    }

    @Nullable
    public String getStars() {
        return stars;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Nullable
    public String getVersionName() {
        return versionName;
    }
}
