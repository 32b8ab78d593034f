/*
 * Gson-mapped base record of display fields for a feed card data source: title, subtitle, image,
 * buttons, tags, categories and fields such as developer name, version name, file size, download
 * count and stars. ECommerceDataSource and NovelDataSource extend it, and Gson fills inherited
 * fields too, so parsing JSON into a subclass sets these fields from the same JSON object as the
 * subclass fields. Every value is kept exactly as received, as a string or a list, with no numeric
 * parsing, and any getter may return null.
 */
package com.huawei.feedskit.data.model.inventory.datasource;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.inventory.Button;

import java.util.List;

/**
 * Carries no validation of its own; subclasses such as ECommerceDataSource decide which of these
 * fields a usable record needs.
 */
public class DataSource {
    /**
     * Null when the JSON has no buttons key, and an empty list when the JSON holds an empty array.
     */
    @SerializedName("buttons")
    @Nullable
    private List<Button> buttons;
    @SerializedName("cornerTag")
    @Nullable
    private String cornerTag;
    @SerializedName("developerName")
    @Nullable
    private String developerName;
    @SerializedName("downloadDesc")
    @Nullable
    private String downloadDesc;
    @SerializedName("downloads")
    @Nullable
    private String downloads;
    /**
     * fileSize, downloads and stars are strings, so any numeric use needs the caller to parse them
     * and to handle null or malformed text.
     */
    @SerializedName("fileSize")
    @Nullable
    private String fileSize;
    /**
     * ECommerceDataSource.isValid reads this through getImg, so a missing or empty image makes
     * that check fail.
     */
    @SerializedName("img")
    @Nullable
    private String img;
    /**
     * The tags stay as plain strings; this class gives them no further structure.
     */
    @SerializedName("impressTagList")
    @Nullable
    private List<String> impressTagList;
    @SerializedName("secCategory")
    @Nullable
    private String secCategory;
    @SerializedName("source")
    @Nullable
    private String source;
    @SerializedName("stars")
    @Nullable
    private String stars;
    @SerializedName("subTitle")
    @Nullable
    private String subTitle;
    @SerializedName("thirdCategory")
    @Nullable
    private String thirdCategory;
    @SerializedName("title")
    @Nullable
    private String title;
    @SerializedName("versionName")
    @Nullable
    private String versionName;

    /**
     * The getters return the field reference, so changes made to a returned list are visible
     * through this object.
     */
    @Nullable
    public List<Button> getButtons() {
        return this.buttons;
    }

    @Nullable
    public String getCornerTag() {
        return this.cornerTag;
    }

    @Nullable
    public String getDeveloperName() {
        return this.developerName;
    }

    @Nullable
    public String getDownloadDesc() {
        return this.downloadDesc;
    }

    @Nullable
    public String getDownloads() {
        return this.downloads;
    }

    @Nullable
    public String getFileSize() {
        return this.fileSize;
    }

    @Nullable
    public String getImg() {
        return this.img;
    }

    @Nullable
    public List<String> getImpressTagList() {
        return this.impressTagList;
    }

    @Nullable
    public String getSecCategory() {
        return this.secCategory;
    }

    @Nullable
    public String getSource() {
        return this.source;
    }

    @Nullable
    public String getStars() {
        return this.stars;
    }

    @Nullable
    public String getSubTitle() {
        return this.subTitle;
    }

    @Nullable
    public String getThirdCategory() {
        return this.thirdCategory;
    }

    @Nullable
    public String getTitle() {
        return this.title;
    }

    @Nullable
    public String getVersionName() {
        return this.versionName;
    }

    /**
     * The setters store the given reference with no copy and no validation, and null is accepted
     * for every field.
     */
    public void setButtons(@Nullable List<Button> buttons) {
        this.buttons = buttons;
    }

    public void setCornerTag(@Nullable String cornerTag) {
        this.cornerTag = cornerTag;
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

    public void setFileSize(@Nullable String fileSize) {
        this.fileSize = fileSize;
    }

    public void setImg(@Nullable String img) {
        this.img = img;
    }

    public void setImpressTagList(@Nullable List<String> impressTagList) {
        this.impressTagList = impressTagList;
    }

    public void setSecCategory(@Nullable String secCategory) {
        this.secCategory = secCategory;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setStars(@Nullable String stars) {
        this.stars = stars;
    }

    public void setSubTitle(@Nullable String subTitle) {
        this.subTitle = subTitle;
    }

    public void setThirdCategory(@Nullable String thirdCategory) {
        this.thirdCategory = thirdCategory;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setVersionName(@Nullable String versionName) {
        this.versionName = versionName;
    }
}
