/*
 * Describes one site entry inside a navigation list: its position index, the site content, a
 * source type code and an optional ad material, read from JSON by Gson. Equality, hashing and
 * toString all use these four fields, so two entries are equal only when position, content, source
 * type and material all match.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.AdMaterial;

import java.util.Objects;

/**
 * 类描述：站点信息
 */
public class NavigationData {
    /**
     * 导航站点的排列顺序
     */
    @SerializedName("index")
    private int index;

    /**
     * 站点内容数据
     */
    @SerializedName("site")
    @Nullable
    private Site site = null;

    /**
     * This is a plain int, so a missing siteSourceType key reads as 0.
     */
    @SerializedName("siteSourceType")
    private int siteSourceType;

    /**
     * Stays null when the adMaterial key is absent.
     */
    @SerializedName("adMaterial")
    @Nullable
    private AdMaterial adMaterial;

    @Override
    public boolean equals(Object in) {
        if (this == in) {
            return true;
        }
        if (in == null || getClass() != in.getClass()) {
            return false;
        }
        NavigationData navigationData = (NavigationData) in;
        // The two ints compare directly, while site and adMaterial go through Objects.equals, so
        // their own equals methods decide and two nulls match.
        return index == navigationData.index && Objects.equals(site, navigationData.site)
                && siteSourceType == navigationData.siteSourceType
                && Objects.equals(adMaterial, navigationData.adMaterial);
    }

    @Nullable
    public AdMaterial getAdMaterial() {
        return adMaterial;
    }

    public int getIndex() {
        return index;
    }

    @Nullable
    public Site getSite() {
        return site;
    }

    public int getSiteSourceType() {
        return siteSourceType;
    }

    @Override
    public int hashCode() {
        // Example: index 2, siteSourceType 1 and a null site and adMaterial give 529, then 16399,
        // then 508370, and finally 15759470.
        int result = 17;
        result = 31 * result + index;
        result = 31 * result + (site == null ? 0 : site.hashCode());
        result = 31 * result + siteSourceType;
        result = 31 * result + (adMaterial == null ? 0 : adMaterial.hashCode());
        return result;
    }

    public void setAdMaterial(@Nullable AdMaterial adMaterial) {
        this.adMaterial = adMaterial;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSite(@Nullable Site site) {
        this.site = site;
    }

    public void setSiteSourceType(int siteSourceType) {
        this.siteSourceType = siteSourceType;
    }

    @Override
    public String toString() {
        String lineSeparator = System.lineSeparator();
        StringBuilder stringBuilder = new StringBuilder();

        // One field per line with the platform separator; site and adMaterial print through their
        // own toString, or as null.
        stringBuilder.append("class NavigationData {").append(lineSeparator);
        stringBuilder.append("  index: ").append(index).append(lineSeparator);
        stringBuilder.append("  site: ").append(site).append(lineSeparator);
        stringBuilder.append("  siteSourceType: ").append(siteSourceType).append(lineSeparator);
        stringBuilder.append("  adMaterial: ").append(adMaterial).append(lineSeparator);
        stringBuilder.append("}").append(lineSeparator);
        return stringBuilder.toString();
    }
}
