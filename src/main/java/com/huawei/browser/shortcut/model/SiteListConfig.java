/*
 * Plain Gson model pairing a list of SiteEntry records with an optional item style. The
 * SerializedName annotations fix the JSON keys "siteInfo", "itemStyle", "name", "pos" and "url".
 * The item style is kept as a string even though the two-argument constructor takes an int.
 */
package com.huawei.browser.shortcut.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SiteListConfig {
    /**
     * May be null when the object is built with a null list or deserialized from JSON that lacks
     * the key; nothing here checks it.
     */
    @SerializedName(value = "siteInfo")
    List<SiteEntry> siteInfo;

    // 卡片内各SiteEntry 的展示样式
    @Nullable
    @SerializedName(value = "itemStyle")
    String itemStyle;

    /**
     * SiteListConfig类的构造函数
     *
     * @param siteInfoList List
     */
    public SiteListConfig(List<SiteEntry> siteInfoList) {
        // Leaves itemStyle null, so getItemStyle returns null for a config built this way.
        this.siteInfo = siteInfoList;
    }

    /**
     * SiteListConfig类的有参构造函数
     *
     * @param siteInfoList List
     * @param itemStyle int
     */
    public SiteListConfig(List<SiteEntry> siteInfoList, int itemStyle) {
        this.siteInfo = siteInfoList;
        // Stored as its decimal text, e.g. itemStyle 1 becomes "1".
        this.itemStyle = String.valueOf(itemStyle);
    }

    @Nullable
    public String getItemStyle() {
        return itemStyle;
    }

    public List<SiteEntry> getSiteInfo() {
        return siteInfo;
    }

    public void setItemStyle(String itemStyle) {
        this.itemStyle = itemStyle;
    }

    public void setSiteInfo(List<SiteEntry> siteInfo) {
        this.siteInfo = siteInfo;
    }

    /**
     * SiteEntry 网址条目
     */
    public static class SiteEntry {
        @Nullable
        @SerializedName(value = "name")
        String name;

        // 网址位置
        @Nullable
        @SerializedName(value = "pos")
        String pos;
        // 网址链接
        @Nullable
        @SerializedName(value = "url")
        String url;

        /**
         * SiteEntry 的有参构造函数
         *
         * @param name name
         * @param pos pos
         * @param url url
         */
        public SiteEntry(@Nullable String name, @Nullable String pos, @Nullable String url) {
            // All three values are stored as given and each may be null; pos is held as a string,
            // not a number.
            this.name = name;
            this.pos = pos;
            this.url = url;
        }

        @Nullable
        public String getName() {
            return name;
        }

        @Nullable
        public String getPos() {
            return pos;
        }

        @Nullable
        public String getUrl() {
            return url;
        }

        public void setName(@Nullable String name) {
            this.name = name;
        }

        public void setPos(@Nullable String pos) {
            this.pos = pos;
        }

        public void setUrl(@Nullable String url) {
            this.url = url;
        }
    }
}
