/*
 * Holds one icon's four image paths (light and dark, default and activate), its numeric type, and,
 * for content and market icons, their degrade settings. Each of the three constructors fills only
 * the fields its source provides, and the rest stay null.
 */
package com.huawei.browser.tabpage.icon;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.homepagetab.ContentImage;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabImageInfo;
import com.huawei.browser.configserver.model.homepagetab.TabDegradeIcon;
import com.huawei.browser.configserver.model.homepagetab.TabMarketImage;

import java.util.List;

public class TabPageIcon {
    /**
     * Matches TabPageIconPolicy.getIconPolicyByType: 0 column, 1 atmosphere, 2 content, 3 and 4
     * market. A market icon built for any other origin type carries -1.
     */
    private final int iconType;
    @Nullable
    private String defaultLightPath;
    @Nullable
    private String activateLightPath;
    @Nullable
    private String defaultDarkPath;
    @Nullable
    private String activateDarkPath;
    /**
     * The policies treat a null value here as true when deciding whether to degrade.
     */
    @Nullable
    private Boolean degrade;
    /**
     * Read as minutes by TabPageIconPolicyHelper, which converts it with TimeUnit.MINUTES.
     */
    @Nullable
    private Integer intervalTime;
    @Nullable
    private List<TabDegradeIcon> degradeIcons;

    /**
     * Icons built from image info carry paths only, so their degrade flag, interval and degrade
     * list stay null.
     */
    public TabPageIcon(@NonNull HomePageTabImageInfo imageInfo, int type) {
        iconType = type;
        defaultLightPath = imageInfo.getDefaultLight();
        activateLightPath = imageInfo.getActivateLight();
        defaultDarkPath = imageInfo.getDefaultDark();
        activateDarkPath = imageInfo.getActivateDark();
    }

    @Nullable
    public String getActivateDarkPath() {
        return activateDarkPath;
    }

    @Nullable
    public String getActivateLightPath() {
        return activateLightPath;
    }

    @Nullable
    public String getDefaultDarkPath() {
        return defaultDarkPath;
    }

    @Nullable
    public String getDefaultLightPath() {
        return defaultLightPath;
    }

    @Nullable
    public Boolean isDegrade() {
        return degrade;
    }

    @Nullable
    public List<TabDegradeIcon> getDegradeIcons() {
        return degradeIcons;
    }

    public int getIconType() {
        return iconType;
    }

    @Nullable
    public Integer getIntervalTime() {
        return intervalTime;
    }

    /**
     * Content icons carry no image paths, only the degrade list, and their type is fixed at 2.
     */
    public TabPageIcon(@NonNull ContentImage contentImage) {
        iconType = 2;
        degradeIcons = contentImage.getDegradeIcons();
    }

    /**
     * The activate paths reuse the default light and dark images, which is why the market policies
     * check only the default paths.
     */
    public TabPageIcon(@NonNull TabMarketImage marketImage, int type) {
        iconType = type;
        defaultLightPath = marketImage.getDefaultLight();
        defaultDarkPath = marketImage.getDefaultDark();
        activateLightPath = marketImage.getDefaultLight();
        activateDarkPath = marketImage.getDefaultDark();
        degrade = marketImage.isDegrade();
        degradeIcons = marketImage.getDegradeIcons();
        intervalTime = marketImage.getIntervalTime();
    }
}
