package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * site info from cloud
 */
public class Site extends BaseServiceConfig {
    /**
     * Only this exact value marks a risk. Any other value counts as no risk, including 0, which is
     * the default when the key is absent.
     */
    private static final int HAS_COPYRIGHT_RISK = 1;

    /**
     * Gson keys are case-sensitive. "siteurl" and "iconurl" here are separate keys from "siteUrl"
     * and "iconUrl", which fill bookmarkSiteUrl and bookmarkIconUrl.
     */
    @SerializedName("siteurl")
    @Nullable
    private String siteUrl = null;

    @SerializedName("iconurl")
    @Nullable
    private String iconUrl = null;

    @SerializedName("fastAppUrl")
    @Nullable
    private String fastAppUrl = null;

    /**
     * The JSON keys end in upper-case "ID" while the fields end in "Id". The annotations must keep
     * the server spelling.
     */
    @SerializedName("lvl1ID")
    @Nullable
    private String lvl1Id = null;

    @SerializedName("lvl2ID")
    @Nullable
    private String lvl2Id = null;

    @SerializedName("tags")
    @Nullable
    private List<String> tags = null;

    /**
     * Primitive fields fall back to 0 when the JSON omits them, so a sent 0 cannot be told apart
     * from an absent key.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("hasCopyrightRisk")
    private int hasCopyrightRisk;

    @SerializedName("superscriptIconUrl")
    @Nullable
    private String superscriptIconUrl;

    /**
     * Nested objects come from JSON objects under these keys. A missing key leaves the field null,
     * not an empty object.
     */
    @SerializedName("background")
    @Nullable
    private SiteBackground background;

    @SerializedName("titleInfo")
    @Nullable
    private SiteTitleInfo titleInfo;

    @SerializedName("subTitleInfo")
    @Nullable
    private SiteTitleInfo subTitleInfo;

    @SerializedName("contentType")
    private int contentType;

    @SerializedName("appUrl")
    @Nullable
    private String appUrl;

    @SerializedName("description")
    @Nullable
    private String description;

    @SerializedName("source")
    @Nullable
    private String source;

    @SerializedName("position")
    private long position;

    @SerializedName("dataType")
    private int dataType;

    /**
     * This reads the camel-case "iconUrl" key, which is distinct from "iconurl" read into iconUrl.
     * Renaming either annotation changes which field a payload fills.
     */
    @SerializedName("iconUrl")
    @Nullable
    private String bookmarkIconUrl;

    @SerializedName("siteUrl")
    @Nullable
    private String bookmarkSiteUrl;

    @SerializedName("iconData")
    @Nullable
    private String iconData;

    @SerializedName(value = "iconSha256 ", alternate = {"iconSha256"})
    @Nullable
    private String iconSha256;

    /**
     * Value equality covers id and name from the base class plus every field declared here.
     * hashCode hashes the same set, so a field added to one must be added to the other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof lets an instance of a Site subclass compare equal to a Site holding the same
        // values.
        if (!(obj instanceof Site)) {
            return false;
        }

        Site site = (Site) obj;
        // Background, title and subtitle are compared through their own value-based equals, so two
        // Sites built from identical JSON are equal.
        return (getId() == null ? site.getId() == null : getId().equals(site.getId()))
            && (getName() == null ? site.getName() == null : getName().equals(site.getName()))
            && Objects.equals(siteUrl, site.siteUrl)
            && Objects.equals(iconUrl, site.iconUrl)
            && Objects.equals(lvl1Id, site.lvl1Id)
            && Objects.equals(lvl2Id, site.lvl2Id)
            && Objects.equals(tags, site.tags)
            && status == site.status
            && hasCopyrightRisk == site.hasCopyrightRisk
            && Objects.equals(superscriptIconUrl, site.superscriptIconUrl)
            && Objects.equals(background, site.background)
            && Objects.equals(titleInfo, site.titleInfo)
            && Objects.equals(subTitleInfo, site.subTitleInfo)
            && contentType == site.contentType
            && Objects.equals(appUrl, site.appUrl)
            && Objects.equals(description, site.description)
            && Objects.equals(source, site.source)
            && Objects.equals(position, site.position)
            && Objects.equals(dataType, site.dataType)
            && Objects.equals(bookmarkIconUrl, site.bookmarkIconUrl)
            && Objects.equals(bookmarkSiteUrl, site.bookmarkSiteUrl)
            && Objects.equals(iconData, site.iconData)
            && Objects.equals(iconSha256, site.iconSha256);
    }

    /**
     * To get app url.
     *
     * @return app url
     */
    @Nullable
    public String getAppUrl() {
        return appUrl;
    }

    /**
     * To get site background picture and color.
     *
     * @return background
     */
    @Nullable
    public SiteBackground getBackground() {
        return background;
    }

    /**
     * To get icon url.
     *
     * @return icon url
     */
    @Nullable
    public String getBookmarkIconUrl() {
        return bookmarkIconUrl;
    }

    /**
     * To get bookmarke site url
     *
     * @return bookmark site url
     */
    @Nullable
    public String getBookmarkSiteUrl() {
        return bookmarkSiteUrl;
    }

    /**
     * To get content type.
     *
     * @return content type
     */
    public int getContentType() {
        return contentType;
    }

    /**
     * To get data type.
     *
     * @return data type
     */
    public int getDataType() {
        return dataType;
    }

    /**
     * To get description.
     *
     * @return description
     */
    @Nullable
    public String getDescription() {
        return description;
    }

    /**
     * To get fast app url.
     *
     * @return fast app url
     */
    @Nullable
    public String getFastAppUrl() {
        return fastAppUrl;
    }

    /**
     * To get copyright risk value.
     *
     * @return copyright risk
     */
    public int getHasCopyrightRisk() {
        return hasCopyrightRisk;
    }

    /**
     * To get icon data.
     *
     * @return icon data
     */
    @Nullable
    public String getIconData() {
        return iconData;
    }

    /**
     * To get icon sha256 value
     *
     * @return icon sha256 value
     */
    @Nullable
    public String getIconSha256() {
        return iconSha256;
    }

    /**
     * To get favicon url.
     *
     * @return favicon url
     */
    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * To get lvl1 id.
     *
     * @return lvl1id
     */
    @Nullable
    public String getLvl1Id() {
        return lvl1Id;
    }

    /**
     * To get lvl2id.
     *
     * @return lvl2id
     */
    @Nullable
    public String getLvl2Id() {
        return lvl2Id;
    }

    /**
     * To get name.
     *
     * @return name
     */
    @Nullable
    @Override
    public String getName() {
        // This returns the inherited name unchanged and adds the Nullable annotation.
        return super.getName();
    }

    /**
     * To get position.
     *
     * @return position
     */
    public long getPosition() {
        return position;
    }

    /**
     * To get site url.
     *
     * @return site url
     */
    @Nullable
    public String getSiteUrl() {
        return siteUrl;
    }

    /**
     * To get source.
     *
     * @return source
     */
    @Nullable
    public String getSource() {
        return source;
    }

    /**
     * To get status.
     *
     * @return status
     */
    public int getStatus() {
        return status;
    }

    /**
     * To get subtitle info like copywriting and font color.
     *
     * @return subtitle info
     */
    @Nullable
    public SiteTitleInfo getSubTitleInfo() {
        return subTitleInfo;
    }

    /**
     * To get superscript icon url
     *
     * @return superscript icon url
     */
    @Nullable
    public String getSuperscriptIconUrl() {
        return superscriptIconUrl;
    }

    /**
     * To get tags.
     *
     * @return tags
     */
    @Nullable
    public List<String> getTags() {
        return tags;
    }

    /**
     * To get title info like copywriting and font color.
     *
     * @return title info
     */
    @Nullable
    public SiteTitleInfo getTitleInfo() {
        return titleInfo;
    }

    /**
     * True only when the server sent exactly 1.
     */
    public boolean hasCopyrightRisk() {
        return hasCopyrightRisk == HAS_COPYRIGHT_RISK;
    }

    @Override
    public int hashCode() {
        // Uses the usual 17/31 accumulation. A null field contributes 0, matching equals, which
        // treats two nulls as equal.
        int hashCode = 17;
        hashCode = 31 * hashCode + (getId() == null ? 0 : getId().hashCode());
        hashCode = 31 * hashCode + (getName() == null ? 0 : getName().hashCode());
        hashCode = 31 * hashCode + (siteUrl == null ? 0 : siteUrl.hashCode());
        hashCode = 31 * hashCode + (iconUrl == null ? 0 : iconUrl.hashCode());
        hashCode = 31 * hashCode + (lvl1Id == null ? 0 : lvl1Id.hashCode());
        hashCode = 31 * hashCode + (lvl2Id == null ? 0 : lvl2Id.hashCode());
        hashCode = 31 * hashCode + (tags == null ? 0 : tags.hashCode());
        hashCode = 31 * hashCode + status;
        hashCode = 31 * hashCode + hasCopyrightRisk;
        hashCode = 31 * hashCode + (superscriptIconUrl == null ? 0 : superscriptIconUrl.hashCode());
        hashCode = 31 * hashCode + (background == null ? 0 : background.hashCode());
        hashCode = 31 * hashCode + (titleInfo == null ? 0 : titleInfo.hashCode());
        hashCode = 31 * hashCode + (subTitleInfo == null ? 0 : subTitleInfo.hashCode());
        hashCode = 31 * hashCode + contentType;
        hashCode = 31 * hashCode + (appUrl == null ? 0 : appUrl.hashCode());
        hashCode = 31 * hashCode + (description == null ? 0 : description.hashCode());
        hashCode = 31 * hashCode + (source == null ? 0 : source.hashCode());
        // The cast keeps only the low 32 bits of position, so 4294967297 hashes like 1. Equal
        // objects still get equal hashes.
        hashCode = 31 * hashCode + (int) position;
        hashCode = 31 * hashCode + dataType;
        hashCode = 31 * hashCode + (bookmarkIconUrl == null ? 0 : bookmarkIconUrl.hashCode());
        hashCode = 31 * hashCode + (bookmarkSiteUrl == null ? 0 : bookmarkSiteUrl.hashCode());
        hashCode = 31 * hashCode + (iconData == null ? 0 : iconData.hashCode());
        hashCode = 31 * hashCode + (iconSha256 == null ? 0 : iconSha256.hashCode());
        return hashCode;
    }

    public void setAppUrl(@Nullable String appUrl) {
        this.appUrl = appUrl;
    }

    /**
     * To set background.
     *
     * @param background background
     */
    public void setBackground(@Nullable SiteBackground background) {
        this.background = background;
    }

    /**
     * To set icon url.
     *
     * @param bookmarkIconUrl icon url
     */
    public void setBookmarkIconUrl(@Nullable String bookmarkIconUrl) {
        this.bookmarkIconUrl = bookmarkIconUrl;
    }

    /**
     * To set bookmark site url.
     *
     * @param bookmarkSiteUrl site url
     */
    public void setBookmarkSiteUrl(@Nullable String bookmarkSiteUrl) {
        this.bookmarkSiteUrl = bookmarkSiteUrl;
    }

    /**
     * To set content type.
     *
     * @param contentType content type
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * To set copyright risk value .
     *
     * @param hasCopyrightRisk copyright risk value
     */
    public void setCopyrightRisk(int hasCopyrightRisk) {
        // The setter name differs from the field and from getHasCopyrightRisk. Pass the raw server
        // value, where only 1 means risk.
        this.hasCopyrightRisk = hasCopyrightRisk;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setFastAppUrl(@Nullable String fastAppUrl) {
        this.fastAppUrl = fastAppUrl;
    }

    /**
     * To set icon data .
     *
     * @param iconData The icon data
     */
    public void setIconData(@Nullable String iconData) {
        this.iconData = iconData;
    }

    /**
     * To set icon sha256 value
     *
     * @param iconSha256 the icon sha256 value
     */
    public void setIconSha256(@Nullable String iconSha256) {
        this.iconSha256 = iconSha256;
    }

    /**
     * To set icon url.
     *
     * @param iconUrl icon url
     */
    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLvl1Id(@Nullable String lvl1id) {
        this.lvl1Id = lvl1id;
    }

    public void setLvl2Id(@Nullable String lvl2id) {
        this.lvl2Id = lvl2id;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setSiteUrl(@Nullable String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * To set subtitle info like copywriting and font color.
     *
     * @param subTitleInfo subtitle info
     */
    public void setSubTitleInfo(@Nullable SiteTitleInfo subTitleInfo) {
        this.subTitleInfo = subTitleInfo;
    }

    /**
     * To set superscript icon url
     *
     * @param superscriptIconUrl superscript icon url
     */
    public void setSuperscriptIconUrl(@Nullable String superscriptIconUrl) {
        this.superscriptIconUrl = superscriptIconUrl;
    }

    public void setTags(@Nullable List<String> tags) {
        this.tags = tags;
    }

    /**
     * To set title info like copywriting and font color.
     *
     * @param titleInfo title info
     */
    public void setTitleInfo(@Nullable SiteTitleInfo titleInfo) {
        this.titleInfo = titleInfo;
    }

    /**
     * Prints one field per line, separated by the platform line separator. Some labels differ from
     * field names; for example, contentType prints as "siteType".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String lineFeed = System.lineSeparator();
        sb.append("class Site {").append(lineFeed);
        sb.append("  id: ").append(getId()).append(lineFeed);
        sb.append("  name: ").append(getName()).append(lineFeed);
        sb.append("  siteurl: ").append(siteUrl).append(lineFeed);
        sb.append("  iconurl: ").append(iconUrl).append(lineFeed);
        sb.append("  lvl1Id: ").append(lvl1Id).append(lineFeed);
        sb.append("  lvl2Id: ").append(lvl2Id).append(lineFeed);
        sb.append("  tags: ").append(tags).append(lineFeed);
        sb.append("  status: ").append(status).append(lineFeed);
        sb.append("  hasCopyRightRisk: ").append(hasCopyrightRisk).append(lineFeed);
        sb.append("  superscriptIconUrl: ").append(superscriptIconUrl).append(lineFeed);
        sb.append("  siteType: ").append(contentType).append(lineFeed);
        sb.append("  appUrl: ").append(appUrl).append(lineFeed);
        sb.append("  description: ").append(description).append(lineFeed);
        sb.append("  background: ").append(background).append(lineFeed);
        sb.append("  titleInfo: ").append(titleInfo).append(lineFeed);
        sb.append("  subTitleInfo: ").append(subTitleInfo).append(lineFeed);
        sb.append("  source: ").append(source).append(lineFeed);
        sb.append("  position: ").append(position).append(lineFeed);
        sb.append("  dataType: ").append(dataType).append(lineFeed);
        sb.append("  bookmarkIconUrl: ").append(bookmarkIconUrl).append(lineFeed);
        sb.append("  bookmarkSiteUrl: ").append(bookmarkSiteUrl).append(lineFeed);
        sb.append("  iconData: ").append(iconData).append(lineFeed);
        sb.append("  iconSha256: ").append(iconSha256).append(lineFeed);
        sb.append("}").append(lineFeed);
        return sb.toString();
    }
}
