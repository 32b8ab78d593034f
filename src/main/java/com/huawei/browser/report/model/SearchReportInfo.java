/*
 * Holds a search query type and a flag for whether the search came from the search front page.
 * Static checks classify scenario, type and event codes by comparing them with fixed string
 * literals.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

public class SearchReportInfo {
    /**
     * 查询类型
     */
    @Nullable
    private String type;

    /**
     * 是否来自搜索前置页
     */
    private boolean fromSearchFrontPage;

    public SearchReportInfo(@Nullable String type, boolean fromSearchFrontPage) {
        this.type = type;
        this.fromSearchFrontPage = fromSearchFrontPage;
    }

    /**
     * Returns false only for the two listed codes. Any other value, null included, counts as
     * normal.
     */
    public static boolean isNormalScenario(@Nullable String scenario) {
        if ("8".equals(scenario)
            || "6".equals(scenario)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true for exactly three codes. null or any other value gives false, since the literal
     * is the receiver of equals.
     */
    public static boolean isFromFrontPageType(@Nullable String type) {
        if ("0".equals(type)
            || "5".equals(type)
            || "2".equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for the two compared literals, and null gives false.
     */
    public static boolean isEntryEvent(@Nullable String eventType) {
        if ("9".equals(eventType)
            || "".equals(eventType)) {
            return true;
        }
        return false;
    }

    /**
     * Whether a query type is set.
     */
    public boolean hasEntryType() {
        // Both null and an empty string count as having no type.
        return type != null && !type.isEmpty();
    }

    @Nullable
    public String getType() {
        return type;
    }

    public boolean isFromSearchFrontPage() {
        return fromSearchFrontPage;
    }

    public void setFromSearchFrontPage(boolean fromSearchFrontPage) {
        this.fromSearchFrontPage = fromSearchFrontPage;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }
}
