/*
 * Collects page names into three lists for Gson serialization under the names in SerializedName.
 * One list holds general pages, and the other two hold pages that show the large or the small
 * marketing icon. Each list starts null and is created on its first add, so a list nobody adds to
 * stays null.
 */
package com.huawei.browser.report.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PageListReport {

    /**
     * 当前网页所在页面的标识；
     */
    @SerializedName("pageList")
    @Nullable
    private List<PageEntry> pageList;

    /**
     * 展示大营销icon的页面信息
     */
    @SerializedName("bigMarketingIconPageList")
    @Nullable
    private List<PageEntry> bigMarketingIconPageList;

    /**
     * 展示小营销icon的页面信息
     */
    @SerializedName("smallMarketingIconPageList")
    @Nullable
    private List<PageEntry> smallMarketingIconPageList;

    /**
     * Creates the list on first use and then appends to it. Repeated names are kept as separate
     * entries.
     */
    public void addBigMarketingIconPage(@NonNull String pageName) {
        if (bigMarketingIconPageList == null) {
            bigMarketingIconPageList = new ArrayList<>();
        }
        bigMarketingIconPageList.add(new PageEntry(pageName));
    }

    /**
     * Uses the same create-then-append pattern as the icon lists. Unlike them, pageName here has
     * no NonNull annotation, and PageEntry accepts null.
     */
    public void addPage(String pageName) {
        if (pageList == null) {
            pageList = new ArrayList<>();
        }
        pageList.add(new PageEntry(pageName));
    }

    public void addSmallMarketingIconPage(@NonNull String pageName) {
        if (smallMarketingIconPageList == null) {
            smallMarketingIconPageList = new ArrayList<>();
        }
        smallMarketingIconPageList.add(new PageEntry(pageName));
    }

    /**
     * One list element, serialized as an object with a single pageName field.
     */
    public static class PageEntry {
        /**
         * 当前网页所在页面的标识；
         */
        @SerializedName("pageName")
        @Nullable
        private String pageName;

        public PageEntry(@Nullable String pageName) {
            this.pageName = pageName;
        }

        public void setPageName(@Nullable String pageName) {
            this.pageName = pageName;
        }
    }
}
