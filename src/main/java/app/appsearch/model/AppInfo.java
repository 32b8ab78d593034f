/*
 * Gson model of an app package: localized names, package name and version, file name and size,
 * head size, hash and download duration, host, URL and a signature HashList. Plain accessors set
 * and read each field with no checks. toString gives only the number of names rather than the
 * names, and leaves out host, url, signature and headDownloadDuration.
 */
package app.appsearch.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * App info.
 */
public class AppInfo {
    /**
     * Holds one AppName per language. toString reports only the list size, or an empty string when
     * the list is null.
     */
    @SerializedName("appNameList")
    @Nullable
    private List<AppName> appNameList;

    @SerializedName("packageName")
    @Nullable
    private String packageName;

    /**
     * headSize is an int while fileSize is a long, and both read 0 when their keys are missing.
     */
    @SerializedName("headSize")
    private int headSize;

    @SerializedName("headHash")
    @Nullable
    private String headHash;

    /**
     * Held as a long, whereas AppDetail declares versionCode as an int, so moving a value from
     * here to there needs a narrowing cast that drops high bits.
     */
    @SerializedName("versionCode")
    private long versionCode;

    @SerializedName("versionName")
    @Nullable
    private String versionName;

    @SerializedName("appIcon")
    @Nullable
    private String appIcon;

    @SerializedName("fileName")
    @Nullable
    private String fileName;

    /**
     * The field is a primitive long, so it never holds null and reads 0 when the key is absent.
     */
    @SerializedName("fileSize")
    @Nullable
    private long fileSize;

    /**
     * Stored and returned unchanged, and left out of toString.
     */
    @SerializedName("headDownloadDuration")
    private long headDownloadDuration;

    @SerializedName("host")
    @Nullable
    private String host;

    @SerializedName("url")
    @Nullable
    private String url;

    /**
     * Nullable, and not included in toString.
     */
    @SerializedName("signature")
    @Nullable
    private HashList signature;

    @Nullable
    public String getAppIcon() {
        return appIcon;
    }

    @Nullable
    public List<AppName> getAppNameList() {
        return appNameList;
    }

    @Nullable
    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getHeadDownloadDuration() {
        return headDownloadDuration;
    }

    @Nullable
    public String getHeadHash() {
        return headHash;
    }

    public int getHeadSize() {
        return headSize;
    }

    @Nullable
    public String getHost() {
        return host;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public HashList getSignature() {
        return signature;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public long getVersionCode() {
        return versionCode;
    }

    @Nullable
    public String getVersionName() {
        return versionName;
    }

    public void setAppIcon(@Nullable String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppNameList(@Nullable List<AppName> appNameList) {
        this.appNameList = appNameList;
    }

    public void setFileName(@Nullable String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHeadDownloadDuration(long headDownloadDuration) {
        this.headDownloadDuration = headDownloadDuration;
    }

    public void setHeadHash(@Nullable String headHash) {
        this.headHash = headHash;
    }

    public void setHeadSize(int headSize) {
        this.headSize = headSize;
    }

    @Override
    public String toString() {
        // Every value, numbers too, is wrapped in single quotes. For example, three names with
        // package p and versionCode 5 give AppInfo{appName='3', appPackageName='p', …
        // versionCode='5' ….
        return "AppInfo{"
                + "appName='"
                + (appNameList == null ? "" : String.valueOf(appNameList.size()))
                + '\''
                + ", appPackageName='"
                + packageName
                + '\''
                + ", headSize='"
                + headSize
                + '\''
                + ", headHash='"
                + headHash
                + '\''
                + ", versionCode='"
                + versionCode
                + '\''
                + ", versionName='"
                + versionName
                + '\''
                + ", appIcon='"
                + appIcon
                + '\''
                + ", fileName='"
                + fileName
                + '\''
                + ", fileSize='"
                + fileSize
                + '\''
                + '}';
    }

    public void setHost(@Nullable String host) {
        this.host = host;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    public void setSignature(@Nullable HashList signature) {
        this.signature = signature;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(@Nullable String versionName) {
        this.versionName = versionName;
    }
}
