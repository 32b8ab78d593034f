/*
 * Describes one downloadable app as a Gson-mapped bean, with each field tied to a JSON key by
 * @SerializedName. The constructor fills it from the model package's own AppInfo type, which
 * shares this class's simple name and is therefore written fully qualified; two of the copied
 * values are passed through StringUtils.parseInt and one through String.valueOf. Four fields,
 * appOpenUrls, jumpSuccessUrls, permPromptForCard and appDetailLink, are not copied by the
 * constructor and stay null until their setters are called. Getters and setters only read and
 * write fields, so a value set after construction replaces the copied one without checks.
 */
package com.huawei.feedskit.data.model.appdlinfo;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.Permission;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

public class AppInfo {
    /**
     * The JSON key is lowercase appid while the field and accessors use appId.
     */
    @SerializedName("appid")
    @Nullable
    private String appId;

    /**
     * Exposed through getDownloadUrl and setDownloadUrl, names that match neither the field nor
     * its downUrl key.
     */
    @SerializedName("downUrl")
    @Nullable
    private String downUrl;

    @SerializedName("pkgName")
    @Nullable
    private String pkgName;

    /**
     * An Integer, so a key absent from the JSON leaves it null instead of 0.
     */
    @SerializedName("versionCode")
    @Nullable
    private Integer versionCode;

    @SerializedName("name")
    @Nullable
    private String name;

    @SerializedName("versionName")
    @Nullable
    private String versionName;

    @SerializedName("developerName")
    @Nullable
    private String developerName;

    @SerializedName("sha256")
    @Nullable
    private String sha256;

    @SerializedName("fileSize")
    @Nullable
    private Integer fileSize;

    @SerializedName("secondUrl")
    @Nullable
    private String secondUrl;

    /**
     * Not filled by the constructor; it gets a value only from setAppOpenUrls or from Gson when
     * the JSON has this key, and the same holds for jumpSuccessUrls below.
     */
    @SerializedName("appOpenUrls")
    @Nullable
    private List<String> appOpenUrls;

    @SerializedName("jumpSuccessUrls")
    @Nullable
    private List<String> jumpSuccessUrls;

    @SerializedName("permissions")
    @Nullable
    private List<Permission> permissions;

    /**
     * Only this landing-page prompt is copied by the constructor; the card prompt below must be
     * set separately.
     */
    @SerializedName("permPromptForLanding")
    @Nullable
    private String permPromptForLanding;

    @SerializedName("permPromptForCard")
    @Nullable
    private String permPromptForCard;

    @SerializedName("channelInfo")
    @Nullable
    private String channelInfo;

    /**
     * Not copied by the constructor, unlike the detailUrl field further down.
     */
    @SerializedName("appDetailLink")
    @Nullable
    private String appDetailLink;

    @SerializedName("appDesc")
    @Nullable
    private String appDesc;

    @SerializedName("icon")
    @Nullable
    private String icon;

    /**
     * Kept as text even though the constructor builds it from the source's value with
     * String.valueOf.
     */
    @SerializedName("channelInfoSaveLimit")
    @Nullable
    private String channelInfoSaveLimit;

    @SerializedName("downloadParam")
    @Nullable
    private String downloadParam;

    @SerializedName("extInfo")
    @Nullable
    private String extInfo;

    @SerializedName("referer")
    @Nullable
    private String referer;

    /**
     * Copied by the constructor from getReservedPkgName, separately from pkgName, which comes from
     * getPackageName.
     */
    @SerializedName("reservedPkgName")
    @Nullable
    private String reservedPkgName;

    @SerializedName("permissionUrl")
    @Nullable
    private String permissionUrl;

    @SerializedName("detailUrl")
    @Nullable
    private String detailUrl;

    @SerializedName("detailUrlOpenType")
    @Nullable
    private Integer detailUrlOpenType;

    /**
     * Copies the fields of the model package's AppInfo one by one; with a null source nothing is
     * copied and every field stays null, giving an empty object rather than an exception.
     */
    public AppInfo(@Nullable com.huawei.feedskit.data.model.AppInfo originalInfo) {
        if (originalInfo != null) {
            appId = originalInfo.getAppId();
            downUrl = originalInfo.getDownloadUrl();
            pkgName = originalInfo.getPackageName();
            // The version code is run through StringUtils.parseInt with 0 given as the default
            // argument instead of being copied directly, because this field is an Integer;
            // fileSize below is handled the same way.
            versionCode = StringUtils.parseInt(originalInfo.getVersionCode(), 0);
            name = originalInfo.getName();
            versionName = originalInfo.getVersionName();
            developerName = originalInfo.getDeveloperName();
            sha256 = originalInfo.getSha256();
            fileSize = StringUtils.parseInt(originalInfo.getFileSize(), 0);
            secondUrl = originalInfo.getSecondUrl();
            // Takes whatever list reference the source getter returns; no new list is made here,
            // so this object holds the same list the getter handed back.
            permissions = originalInfo.getPermissions();
            permPromptForLanding = originalInfo.getPermPromptForLanding();
            appDesc = originalInfo.getAppDesc();
            channelInfo = originalInfo.getChannelInfo();
            icon = originalInfo.getIcon();
            // String.valueOf never returns null, so after a non-null source this field always
            // holds text; for example a limit of 3 becomes "3".
            channelInfoSaveLimit = String.valueOf(originalInfo.getChannelInfoSaveLimit());
            downloadParam = originalInfo.getDownloadParam();
            extInfo = originalInfo.getExtInfo();
            reservedPkgName = originalInfo.getReservedPkgName();
            referer = originalInfo.getReferer();
            permissionUrl = originalInfo.getPermissionUrl();
            detailUrl = originalInfo.getDetailUrl();
            detailUrlOpenType = originalInfo.getDetailUrlOpenType();
        }
    }

    @Nullable
    public String getAppDesc() {
        return appDesc;
    }

    @Nullable
    public String getAppDetailLink() {
        return appDetailLink;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public List<String> getAppOpenUrls() {
        return appOpenUrls;
    }

    @Nullable
    public String getChannelInfo() {
        return channelInfo;
    }

    @Nullable
    public String getChannelInfoSaveLimit() {
        return channelInfoSaveLimit;
    }

    @Nullable
    public String getDetailUrl() {
        return detailUrl;
    }

    @Nullable
    public Integer getDetailUrlOpenType() {
        return detailUrlOpenType;
    }

    @Nullable
    public String getDeveloperName() {
        return developerName;
    }

    @Nullable
    public String getDownloadParam() {
        return downloadParam;
    }

    @Nullable
    public String getDownloadUrl() {
        return downUrl;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    @Nullable
    public Integer getFileSize() {
        return fileSize;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public List<String> getJumpSuccessUrls() {
        return jumpSuccessUrls;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getPermPromptForCard() {
        return permPromptForCard;
    }

    @Nullable
    public String getPermPromptForLanding() {
        return permPromptForLanding;
    }

    @Nullable
    public String getPermissionUrl() {
        return permissionUrl;
    }

    @Nullable
    public List<Permission> getPermissions() {
        return permissions;
    }

    @Nullable
    public String getPkgName() {
        return pkgName;
    }

    @Nullable
    public String getReferer() {
        return referer;
    }

    @Nullable
    public String getReservedPkgName() {
        return reservedPkgName;
    }

    @Nullable
    public String getSecondUrl() {
        return secondUrl;
    }

    @Nullable
    public String getSha256() {
        return sha256;
    }

    @Nullable
    public Integer getVersionCode() {
        return versionCode;
    }

    @Nullable
    public String getVersionName() {
        return versionName;
    }

    /**
     * Every setter from here on stores its argument as given, with no null or format checks, and
     * may overwrite a value copied in by the constructor.
     */
    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public void setAppDetailLink(String appDetailLink) {
        this.appDetailLink = appDetailLink;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppOpenUrls(List<String> appOpenUrls) {
        this.appOpenUrls = appOpenUrls;
    }

    public void setChannelInfo(String channelInfo) {
        this.channelInfo = channelInfo;
    }

    public void setChannelInfoSaveLimit(String channelInfoSaveLimit) {
        this.channelInfoSaveLimit = channelInfoSaveLimit;
    }

    /**
     * Both detail fields are copied by the constructor from the source's detailUrl and
     * detailUrlOpenType, so calling these setters afterward overrides those values.
     */
    public void setDetailUrl(@Nullable String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setDetailUrlOpenType(@Nullable Integer detailUrlOpenType) {
        this.detailUrlOpenType = detailUrlOpenType;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public void setDownloadParam(String downloadParam) {
        this.downloadParam = downloadParam;
    }

    public void setDownloadUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * Nothing ties this value to the actual download; any Integer, including null or a negative
     * number, is stored.
     */
    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setJumpSuccessUrls(List<String> jumpSuccessUrls) {
        this.jumpSuccessUrls = jumpSuccessUrls;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPermPromptForCard(String permPromptForCard) {
        this.permPromptForCard = permPromptForCard;
    }

    public void setPermPromptForLanding(String permPromptForLanding) {
        this.permPromptForLanding = permPromptForLanding;
    }

    public void setPermissionUrl(@Nullable String permissionUrl) {
        this.permissionUrl = permissionUrl;
    }

    public void setPermissions(List<Permission> permissions) {
        this.permissions = permissions;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setReferer(@Nullable String referer) {
        this.referer = referer;
    }

    public void setReservedPkgName(@Nullable String reservedPkgName) {
        this.reservedPkgName = reservedPkgName;
    }

    public void setSecondUrl(String secondUrl) {
        this.secondUrl = secondUrl;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
