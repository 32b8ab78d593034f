/*
 * Flattens the download data for one app into a Gson-mapped model. The constructor reads most
 * fields from the nested appdlinfo.AppInfo of an AppDlInfo and takes the ad id from its
 * AdFeedInfo. Along the way it turns the version code and file size into strings, and parses the
 * channel save limit with a fallback of 0. accessId, dlBtnText, detailId, autoOpenAfterInstall and
 * reservedStatus are never set by the constructor and come only from setters or JSON.
 * getDownloadFileName builds an APK file name from name and versionCode. equals and hashCode cover
 * every serialized field except icon and appDesc.
 */
package com.huawei.feedskit.data.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.appdlinfo.AdFeedInfo;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AppInfo {
    private static final String TAG = "AppInfo";

    /**
     * Value of autoOpenAfterInstall that makes isSmallPackage return true.
     */
    public static final int SMALL_PACKAGE = 1;
    public static final int OPEN_DETAIL_BY_ADG = 1;
    public static final int OPEN_DETAIL_BY_URL = 2;

    /**
     * Max number of characters of the app name used in the download file name.
     */
    private static final int MAX_LENGTH = 50;
    private static final int NOT_SMALL_PACKAGE = 0;
    /**
     * Used both as the field's starting value and as the fallback when the parsed save limit is
     * used.
     */
    private static final int DEFAULT_CHANNEL_INFO_SAVE_LIMIT = 0;
    /**
     * Appended to every name built by getDownloadFileName.
     */
    private static final String APK_FILE_SUFFIX = ".apk";

    /**
     * Several JSON keys differ from the field names: "appid" fills appId and "pkgName" fills
     * packageName.
     */
    @SerializedName("appid")
    @Nullable
    private String appId;
    @SerializedName("downUrl")
    @Nullable
    private String downUrl;
    @SerializedName("pkgName")
    @Nullable
    private String packageName;
    /**
     * Kept as text. The constructor builds it by concatenation, so after that path it is never
     * null.
     */
    @SerializedName("versionCode")
    @Nullable
    private String versionCode;
    @SerializedName("versionName")
    @Nullable
    private String versionName;
    @SerializedName("developerName")
    @Nullable
    private String developerName;
    @SerializedName("name")
    @Nullable
    private String name;
    @SerializedName("sha256")
    @Nullable
    private String sha256;
    @SerializedName("fileSize")
    @Nullable
    private String fileSize;
    @SerializedName("secondUrl")
    @Nullable
    private String secondUrl;
    @SerializedName("adId")
    @Nullable
    private String adId;
    @SerializedName("permPromptForLanding")
    @Nullable
    private String permPromptForLanding;
    @SerializedName("channelInfo")
    @Nullable
    private String channelInfo;
    /**
     * Stays 0 if JSON omits the key or the constructor returns early.
     */
    @SerializedName("channelInfoSaveLimit")
    private int channelInfoSaveLimit = DEFAULT_CHANNEL_INFO_SAVE_LIMIT;
    @SerializedName("icon")
    @Nullable
    private String icon;
    @SerializedName("appDesc")
    @Nullable
    private String appDesc;
    @SerializedName("downloadParam")
    @Nullable
    private String downloadParam;
    @SerializedName("extInfo")
    @Nullable
    private String extInfo;
    @SerializedName("reservedPkgName")
    @Nullable
    private String reservedPkgName;
    @SerializedName("referer")
    @Nullable
    private String referer;
    @SerializedName("permissionUrl")
    @Nullable
    private String permissionUrl;
    @SerializedName("detailUrl")
    @Nullable
    private String detailUrl;
    /**
     * Boxed so that a missing value stays null and is not read as 0. equals and hashCode compare
     * it with Objects.
     */
    @SerializedName("detailUrlOpenType")
    @Nullable
    private Integer detailUrlOpenType;
    @SerializedName("accessId")
    @Nullable
    private String accessId;
    @SerializedName("dlBtnText")
    @Nullable
    private String dlBtnText;
    @SerializedName("detailId")
    @Nullable
    private String detailId;

    /**
     * Null rather than an empty list when no permissions were supplied. equals treats null and an
     * empty list as different.
     */
    @SerializedName("permissions")
    @Nullable
    private List<Permission> permissions = null;
    /**
     * Read by isSmallPackage. The constructor never sets it, so it is 0 unless a setter or JSON
     * supplies it.
     */
    @SerializedName("autoOpenAfterInstall")
    private int autoOpenAfterInstall;
    @SerializedName("reservedStatus")
    private int reservedStatus;

    public AppInfo(@NonNull AppDlInfo appDlInfo) {
        com.huawei.feedskit.data.model.appdlinfo.AppInfo appInfo = appDlInfo.getAppInfo();

        // Without the nested app info, every field keeps its default. adId is not read in that
        // case, even if an AdFeedInfo is present.
        if (appInfo == null) {
            return;
        }

        this.appId = appInfo.getAppId();
        this.downUrl = appInfo.getDownloadUrl();
        this.packageName = appInfo.getPkgName();
        // Concatenating with "" turns the value into text, so a code of 120 becomes "120". The
        // same conversion is used for fileSize below.
        this.versionCode = appInfo.getVersionCode() + "";
        this.versionName = appInfo.getVersionName();
        this.developerName = appInfo.getDeveloperName();
        this.name = appInfo.getName();
        this.sha256 = appInfo.getSha256();
        this.fileSize = appInfo.getFileSize() + "";
        this.secondUrl = appInfo.getSecondUrl();

        AdFeedInfo adFeedInfo = appDlInfo.getAdFeedInfo();
        if (adFeedInfo != null) {
            this.adId = adFeedInfo.getAdId();
        }

        // A raw List is accepted and copied into a new ArrayList. Later changes to the source list
        // do not reach this object. An empty source leaves permissions null.
        List permissionList = appInfo.getPermissions();
        if (!ListUtil.isEmpty(permissionList)) {
            this.permissions = new ArrayList<>(permissionList);
        }

        this.permPromptForLanding = appInfo.getPermPromptForLanding();
        this.channelInfo = appInfo.getChannelInfo();
        // The save limit arrives as a string and is parsed to an int, with
        // DEFAULT_CHANNEL_INFO_SAVE_LIMIT (0) passed as the fallback.
        this.channelInfoSaveLimit =
            StringUtils.parseInt(appInfo.getChannelInfoSaveLimit(), DEFAULT_CHANNEL_INFO_SAVE_LIMIT);
        this.icon = appInfo.getIcon();
        this.appDesc = appInfo.getAppDesc();
        this.downloadParam = appInfo.getDownloadParam();
        this.extInfo = appInfo.getExtInfo();
        this.reservedPkgName = appInfo.getReservedPkgName();
        this.referer = appInfo.getReferer();
        this.permissionUrl = appInfo.getPermissionUrl();
        this.detailUrl = appInfo.getDetailUrl();
        this.detailUrlOpenType = appInfo.getDetailUrlOpenType();
    }

    /**
     * The instanceof test rejects null and other types. The three int fields are compared first,
     * then each reference field with Objects.equals. downUrl is read from the field directly,
     * which gives the same value as its getter. Two objects that differ only in icon or appDesc
     * are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AppInfo)) {
            return false;
        }

        AppInfo appInfo = (AppInfo) obj;
        return this.getChannelInfoSaveLimit() == appInfo.getChannelInfoSaveLimit()
            && this.getAutoOpenAfterInstall() == appInfo.getAutoOpenAfterInstall()
            && this.getReservedStatus() == appInfo.getReservedStatus()
            && Objects.equals(this.getAppId(), appInfo.getAppId()) && Objects.equals(this.downUrl, appInfo.downUrl)
            && Objects.equals(this.getDetailId(), appInfo.getDetailId())
            && Objects.equals(this.getPackageName(), appInfo.getPackageName())
            && Objects.equals(this.getVersionCode(), appInfo.getVersionCode())
            && Objects.equals(this.getName(), appInfo.getName()) && Objects.equals(this.getSha256(), appInfo.getSha256())
            && Objects.equals(this.getFileSize(), appInfo.getFileSize())
            && Objects.equals(this.getSecondUrl(), appInfo.getSecondUrl())
            && Objects.equals(this.getVersionName(), appInfo.getVersionName())
            && Objects.equals(this.getDeveloperName(), appInfo.getDeveloperName())
            && Objects.equals(this.getAccessId(), appInfo.getAccessId())
            && Objects.equals(this.getAdId(), appInfo.getAdId())
            && Objects.equals(this.getPermissions(), appInfo.getPermissions())
            && Objects.equals(this.getPermPromptForLanding(), appInfo.getPermPromptForLanding())
            && Objects.equals(this.getChannelInfo(), appInfo.getChannelInfo())
            && Objects.equals(this.getDownloadParam(), appInfo.getDownloadParam())
            && Objects.equals(this.getExtInfo(), appInfo.getExtInfo())
            && Objects.equals(this.getDlBtnText(), appInfo.getDlBtnText())
            && Objects.equals(this.getReservedPkgName(), appInfo.getReservedPkgName())
            && Objects.equals(this.getReferer(), appInfo.getReferer())
            && Objects.equals(this.getPermissionUrl(), appInfo.getPermissionUrl())
            && Objects.equals(this.getDetailUrl(), appInfo.getDetailUrl())
            && Objects.equals(this.getDetailUrlOpenType(), appInfo.getDetailUrlOpenType());
    }

    @Nullable
    public String getAccessId() {
        return accessId;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    @Nullable
    public String getAppDesc() {
        return appDesc;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    public int getAutoOpenAfterInstall() {
        return autoOpenAfterInstall;
    }

    @Nullable
    public String getChannelInfo() {
        return channelInfo;
    }

    public int getChannelInfoSaveLimit() {
        return channelInfoSaveLimit;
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
    public Integer getDetailUrlOpenType() {
        return detailUrlOpenType;
    }

    @Nullable
    public String getDeveloperName() {
        return developerName;
    }

    @Nullable
    public String getDlBtnText() {
        return dlBtnText;
    }

    /**
     * Returns null for a null or empty name. This method writes the shortened name back into the
     * name field, so getName, equals and hashCode see the changed value afterwards.
     */
    @Nullable
    public String getDownloadFileName() {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        // Taking the minimum keeps substring within bounds for names shorter than 50 characters.
        // Longer names are cut to their first 50 characters.
        int capacity = Math.min(name.length(), MAX_LENGTH);
        name = name.substring(0, capacity);
        // File.getName keeps only the part after the last path separator. A name of "dir/Game"
        // becomes "Game". Because truncation runs first, the result can be shorter than 50
        // characters.
        name = new File(name).getName();
        // With versionCode "12", the name "Game" gives "Game_12.apk". With an empty or null
        // versionCode it gives "Game.apk".
        if (StringUtils.isEmpty(versionCode)) {
            return name + APK_FILE_SUFFIX;
        } else {
            return name + "_" + versionCode + APK_FILE_SUFFIX;
        }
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
    public String getFileSize() {
        return fileSize;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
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
    public String getReferer() {
        return referer;
    }

    @Nullable
    public String getReservedPkgName() {
        return reservedPkgName;
    }

    public int getReservedStatus() {
        return reservedStatus;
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
    public String getVersionCode() {
        return versionCode;
    }

    @Nullable
    public String getVersionName() {
        return versionName;
    }

    /**
     * Hashes the same fields that equals compares, so equal objects get equal hashes. The ints are
     * boxed by Objects.hash, and null entries are allowed.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.getAppId(), this.downUrl, this.getDetailId(),
            this.getPackageName(), this.getVersionCode(), this.getName(), this.getVersionName(), this.getDeveloperName(),
            this.getSha256(), this.getFileSize(), this.getSecondUrl(), this.getAccessId(),
            this.getAdId(), this.getPermissions(), this.getPermPromptForLanding(), this.getChannelInfo(),
            this.getChannelInfoSaveLimit(), this.getDownloadParam(), this.getExtInfo(),
            this.getAutoOpenAfterInstall(), this.getDlBtnText(), this.getReservedPkgName(),
            this.getReservedStatus(), this.getReferer(), this.getPermissionUrl(), this.getDetailUrl(),
            this.getDetailUrlOpenType());
    }

    /**
     * True only when autoOpenAfterInstall is exactly 1. The default 0 and every other value give
     * false.
     */
    public boolean isSmallPackage() {
        return autoOpenAfterInstall == SMALL_PACKAGE;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAutoOpenAfterInstall(int autoOpenAfterInstall) {
        this.autoOpenAfterInstall = autoOpenAfterInstall;
    }

    public void setChannelInfo(String channelInfo) {
        this.channelInfo = channelInfo;
    }

    public void setChannelInfoSaveLimit(int channelInfoSaveLimit) {
        this.channelInfoSaveLimit = channelInfoSaveLimit;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setDetailUrl(@Nullable String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setDetailUrlOpenType(@Nullable Integer detailUrlOpenType) {
        this.detailUrlOpenType = detailUrlOpenType;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public void setDlBtnText(@Nullable String dlBtnText) {
        this.dlBtnText = dlBtnText;
    }

    public void setDownloadParam(@Nullable String downloadParam) {
        this.downloadParam = downloadParam;
    }

    /**
     * Writes the downUrl field, which getDownloadUrl returns and equals compares.
     */
    public void setDownloadUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * A later call to getDownloadFileName may shorten the value stored here.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPermPromptForLanding(String permPromptForLanding) {
        this.permPromptForLanding = permPromptForLanding;
    }

    public void setPermissionUrl(@Nullable String permissionUrl) {
        this.permissionUrl = permissionUrl;
    }

    /**
     * Stores the reference without copying, unlike the constructor. An empty list stays empty
     * rather than becoming null.
     */
    public void setPermissions(List<Permission> permissions) {
        this.permissions = permissions;
    }

    public void setReferer(@Nullable String referer) {
        this.referer = referer;
    }

    public void setReservedPkgName(@Nullable String reservedPkgName) {
        this.reservedPkgName = reservedPkgName;
    }

    /**
     * The field is part of equals and hashCode, so changing it on an object held in a hash-based
     * collection changes its hash.
     */
    public void setReservedStatus(int reservedStatus) {
        this.reservedStatus = reservedStatus;
    }

    public void setSecondUrl(String secondUrl) {
        this.secondUrl = secondUrl;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    /**
     * getDownloadFileName adds this value after an underscore unless it is empty or null.
     */
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
