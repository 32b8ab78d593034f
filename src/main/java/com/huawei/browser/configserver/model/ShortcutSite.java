/*
 * Holds one shortcut navigation site as exchanged with the config server; Gson maps the fields to
 * the JSON keys in @SerializedName, and id and name come from BaseServiceConfig.
 * ShortcutNavSiteManager changes instances in place before sending them, writing Base64 icon bytes
 * into iconData or clearing bookmarkIconUrl. equals and hashCode use the same set of fields, and
 * both leave out fastAppUrl.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 导航面板快捷导航信息
 *
 */
public class ShortcutSite extends BaseServiceConfig {
    @SerializedName("appUrl")
    @Nullable
    private String appUrl;

    /**
     * Serialized as iconUrl. ShortcutNavSiteManager reads it to decide whether and where to fetch
     * the icon, sets it to empty for an unsupported extension, and sets it to null when the fetch
     * gives no usable image.
     */
    @SerializedName("iconUrl")
    @Nullable
    private String bookmarkIconUrl;

    /**
     * Serialized as siteUrl; the Java name differs from the JSON key.
     */
    @SerializedName("siteUrl")
    @Nullable
    private String bookmarkSiteUrl;

    /**
     * Base64 text of the icon bytes, filled in before an add so the server receives the image
     * inline.
     */
    @SerializedName("iconData")
    @Nullable
    private String iconData;

    // 快捷导航动画设置
    @SerializedName("animationEffect")
    private int animationEffect;
    // 动画模式
    @SerializedName("effectDisplayMode")
    private int effectDisplayMode;

    @SerializedName("superscriptIconUrl")
    @Nullable
    private String superscriptIconUrl;

    /**
     * Left out of equals, hashCode and toString, so two sites that differ only here compare equal.
     */
    @SerializedName("fastAppUrl")
    @Nullable
    private String fastAppUrl = null;

    @SerializedName("source")
    @Nullable
    private String source;

    /**
     * A long, but hashCode folds it in through an int cast, which keeps only the low 32 bits;
     * equal positions still hash equally.
     */
    @SerializedName("position")
    private long position;

    @SerializedName("dataType")
    private int dataType;

    /**
     * Compares id and name from the superclass and every field declared here except fastAppUrl,
     * with null-safe checks throughout; instances of subclasses also pass the instanceof check.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShortcutSite)) {
            return false;
        }
        ShortcutSite that = (ShortcutSite) other;
        return ((this.getId() == null)
                ? that.getId() == null : this.getId().equals(that.getId()))
                && ((this.getName() == null)
                ? that.getName() == null : this.getName().equals(that.getName()))
                && Objects.equals(this.superscriptIconUrl, that.superscriptIconUrl)
                && Objects.equals(this.appUrl, that.appUrl)
                && Objects.equals(this.source, that.source)
                && Objects.equals(this.position, that.position)
                && Objects.equals(this.dataType, that.dataType)
                && Objects.equals(this.bookmarkIconUrl, that.bookmarkIconUrl)
                && Objects.equals(this.bookmarkSiteUrl, that.bookmarkSiteUrl)
                && Objects.equals(this.iconData, that.iconData)
                && this.animationEffect == that.animationEffect
                && this.effectDisplayMode == that.effectDisplayMode;
    }

    public int getAnimationEffect() {
        return animationEffect;
    }

    @Nullable
    public String getAppUrl() {
        return appUrl;
    }

    @Nullable
    public String getBookmarkIconUrl() {
        return bookmarkIconUrl;
    }

    @Nullable
    public String getBookmarkSiteUrl() {
        return bookmarkSiteUrl;
    }

    public int getDataType() {
        return dataType;
    }

    public int getEffectDisplayMode() {
        return effectDisplayMode;
    }

    @Nullable
    public String getFastAppUrl() {
        return fastAppUrl;
    }

    /**
     * Get icon data of ShortcutSite.
     *
     * @return icon data
     */
    @Nullable
    public String getIconData() {
        return iconData;
    }

    /**
     * Get name of ShortcutSite.
     *
     * @return name
     */
    @Override
    @Nullable
    public String getName() {
        // Delegates unchanged; the override only adds the @Nullable marking.
        return super.getName();
    }

    public long getPosition() {
        return position;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    @Nullable
    public String getSuperscriptIconUrl() {
        return superscriptIconUrl;
    }

    /**
     * Folds the same fields that equals compares, starting from 17 and multiplying by 31 at each
     * step, so equal sites give equal hashes; null strings add 0.
     */
    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + (null == getId() ? 0 : getId().hashCode());
        hash = 31 * hash + (null == getName() ? 0 : getName().hashCode());
        hash = 31 * hash + (superscriptIconUrl == null ? 0 : superscriptIconUrl.hashCode());
        hash = 31 * hash + (appUrl == null ? 0 : appUrl.hashCode());
        hash = 31 * hash + (source == null ? 0 : source.hashCode());
        hash = 31 * hash + (int) position;
        hash = 31 * hash + dataType;
        hash = 31 * hash + (bookmarkIconUrl == null ? 0 : bookmarkIconUrl.hashCode());
        hash = 31 * hash + (bookmarkSiteUrl == null ? 0 : bookmarkSiteUrl.hashCode());
        hash = 31 * hash + (iconData == null ? 0 : iconData.hashCode());
        hash = 31 * hash + animationEffect;
        hash = 31 * hash + effectDisplayMode;
        return hash;
    }

    public void setAnimationEffect(int animationEffect) {
        this.animationEffect = animationEffect;
    }

    public void setAppUrl(@Nullable String appUrl) {
        this.appUrl = appUrl;
    }

    public void setBookmarkIconUrl(@Nullable String bookmarkIconUrl) {
        this.bookmarkIconUrl = bookmarkIconUrl;
    }

    public void setBookmarkSiteUrl(@Nullable String bookmarkSiteUrl) {
        this.bookmarkSiteUrl = bookmarkSiteUrl;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setEffectDisplayMode(int effectDisplayMode) {
        this.effectDisplayMode = effectDisplayMode;
    }

    public void setFastAppUrl(@Nullable String fastAppUrl) {
        this.fastAppUrl = fastAppUrl;
    }

    /**
     * Set icon data of ShortcutSite.
     *
     * @param iconData icon data
     */
    public void setIconData(@Nullable String iconData) {
        this.iconData = iconData;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setSuperscriptIconUrl(@Nullable String superscriptIconUrl) {
        this.superscriptIconUrl = superscriptIconUrl;
    }

    @Override
    public String toString() {
        // Builds a multi-line dump with one field per line, separated by the platform line
        // separator; it includes the whole iconData string, which can be long once an icon is
        // embedded.
        return "class Site {" + System.lineSeparator()
                + "  id: " + getId() + System.lineSeparator()
                + "  name: " + getName() + System.lineSeparator()
                + "  superscriptIconUrl: " + superscriptIconUrl
                + System.lineSeparator()
                + "  appUrl: " + appUrl + System.lineSeparator()
                + "  source: " + source + System.lineSeparator()
                + "  position: " + position + System.lineSeparator()
                + "  dataType: " + dataType + System.lineSeparator()
                + "  bookmarkIconUrl: " + bookmarkIconUrl + System.lineSeparator()
                + "  bookmarkSiteUrl: " + bookmarkSiteUrl + System.lineSeparator()
                + "  iconData: " + iconData + System.lineSeparator()
                + "  animationEffect: " + animationEffect + System.lineSeparator()
                + "  effectDisplayMode: " + effectDisplayMode
                + System.lineSeparator()
                + "}" + System.lineSeparator();
    }
}
