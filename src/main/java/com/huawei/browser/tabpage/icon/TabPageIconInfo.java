/*
 * Per-page bundle built by TabPageDataUtils.buildTabPageIconInfo: the page name fixed at
 * construction, the configured icon type, and up to four candidate icons, any of which may be
 * null. TabPageIconPolicy reads it to choose the single icon to display.
 */
package com.huawei.browser.tabpage.icon;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TabPageIconInfo {

    @NonNull
    private final String pageName;

    /**
     * Selects the starting policy in TabPageIconPolicyHelper.getOriginDisplayIcon. It defaults to
     * 0 and stays within 0..4 when built from the normalized type map.
     */
    private int originIconType;

    @Nullable
    private TabPageIcon columnIcon;

    @Nullable
    private TabPageIcon atmosphereIcon;

    /**
     * CONTENT_ICON_POLICY uses this only for the "videofeedPage" page.
     */
    @Nullable
    private TabPageIcon contentIcon;

    @Nullable
    private TabPageIcon marketIcon;

    public TabPageIconInfo(@NonNull String pageName) {
        this.pageName = pageName;
    }

    @Nullable
    public TabPageIcon getAtmosphereIcon() {
        return atmosphereIcon;
    }

    @Nullable
    public TabPageIcon getColumnIcon() {
        return columnIcon;
    }

    @Nullable
    public TabPageIcon getContentIcon() {
        return contentIcon;
    }

    @Nullable
    public TabPageIcon getMarketIcon() {
        return marketIcon;
    }

    public int getOriginIconType() {
        return originIconType;
    }

    @NonNull
    public String getPageName() {
        return pageName;
    }

    public void setAtmosphereIcon(@Nullable TabPageIcon atmosphereIcon) {
        this.atmosphereIcon = atmosphereIcon;
    }

    public void setColumnIcon(@Nullable TabPageIcon columnIcon) {
        this.columnIcon = columnIcon;
    }

    public void setContentIcon(@Nullable TabPageIcon contentIcon) {
        this.contentIcon = contentIcon;
    }

    public void setMarketIcon(@Nullable TabPageIcon marketIcon) {
        this.marketIcon = marketIcon;
    }

    public void setOriginIconType(int originIconType) {
        this.originIconType = originIconType;
    }
}
