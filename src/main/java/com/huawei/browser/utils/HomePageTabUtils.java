/*
 * Looks up home page tab icon data by tab name and checks whether tab image sets are complete.
 * Every lookup goes through HomePageTabInfoManager's per-tab TabPageIconInfo; a missing entry
 * yields null or -1 rather than an exception, and the type helpers map a null icon to -1. Choosing
 * the icon to display is left to TabPageIconPolicyHelper, which gets the caller's time and
 * degraded scene, while the mode-based lookup picks an icon directly from the configured origin
 * type.
 */
package com.huawei.browser.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabImageInfo;
import com.huawei.browser.configserver.model.homepagetab.TabMarketImage;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tabpage.icon.IconDegradedScene;
import com.huawei.browser.tabpage.icon.TabPageIcon;
import com.huawei.browser.tabpage.icon.TabPageIconInfo;
import com.huawei.browser.tabpage.icon.TabPageIconPolicyHelper;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 首页tab工具类。
 */
public final class HomePageTabUtils {
    private static final String LOG_TAG = "HomePageTabUtils";

    private HomePageTabUtils() {
    }

    /**
     * 根据tab名字获取tab展示图标信息。
     *
     * @param tabName 页签名称
     * @param now 时间戳
     * @param degradedScene 降级场景
     * @return {@link TabPageIcon} 图标信息
     */
    @Nullable
    public static TabPageIcon getPageTabIcon(@NonNull String tabName, long now,
            @NonNull IconDegradedScene degradedScene) {
        TabPageIconInfo tabPageIconInfo = HomePageTabInfoManager.getInstance().getTabPageIcon(tabName);
        if (tabPageIconInfo == null) {
            Logger.infoLog(LOG_TAG, "icon info is null when get by page name");
            return null;
        }
        // The timestamp and degraded scene are passed through unchanged; choosing among the tab's
        // icons is left to the helper.
        return TabPageIconPolicyHelper.getOriginDisplayIcon(tabPageIconInfo, now, degradedScene);
    }

    /**
     * 根据tab名字获取icon类型。
     *
     * @param tabName 页签名称
     * @param now 时间戳
     * @param degradedScene 降级场景
     * @return type 无效值为-1.
     */
    public static int getPageTabIconType(@NonNull String tabName, long now, @NonNull IconDegradedScene degradedScene) {
        // Chains the lookup with getSingleTypeIconType, so a missing tab and a missing icon both
        // give -1.
        TabPageIcon tabPageIcon = getPageTabIcon(tabName, now, degradedScene);
        return getSingleTypeIconType(tabPageIcon);
    }

    /**
     * 根据tab名字获取tab原始展示图标信息。
     *
     * @param tabName 页签名称
     * @return {@link TabPageIcon} 按原始图标类型选取的图标
     */
    @Nullable
    public static TabPageIcon getPageTabIconForMode(@NonNull String tabName) {
        // 映射关系转换
        TabPageIconInfo tabPageIconInfo = HomePageTabInfoManager.getInstance().getTabPageIcon(tabName);
        if (tabPageIconInfo == null) {
            return null;
        }
        // Origin types 3 and 4 both map to the market icon, 1 to the column icon, 2 to the
        // atmosphere icon and 0 to the content icon; any other value falls through to null.
        switch (tabPageIconInfo.getOriginIconType()) {
            case 3:
            case 4:
                return tabPageIconInfo.getMarketIcon();
            case 1:
                return tabPageIconInfo.getColumnIcon();
            case 2:
                return tabPageIconInfo.getAtmosphereIcon();
            case 0:
                return tabPageIconInfo.getContentIcon();
            default:
                break;
        }
        return null;
    }

    /**
     * 根据tab名字获取tab配置的模式。
     *
     * @param tabName 页签名称
     * @return 获取无效时为-1.
     */
    public static int getPageTabMode(@NonNull String tabName) {
        TabPageIconInfo tabPageIconInfo = HomePageTabInfoManager.getInstance().getTabPageIcon(tabName);
        if (tabPageIconInfo == null) {
            return -1;
        }
        // Unlike getPageTabIconForMode, this returns the raw origin type, so values that have no
        // icon mapping are returned as they are.
        return tabPageIconInfo.getOriginIconType();
    }

    /**
     * 判断tab图片是否齐全。
     *
     * @param tabImageInfo 页签图标信息
     * @return true if tab image is entire
     */
    public static boolean isTabImageInfoComplete(@Nullable HomePageTabImageInfo tabImageInfo) {
        // Starts true and any empty string clears it, so all four images (default and activated,
        // light and dark) must be present. A single empty one gives false.
        boolean isEntire = true;
        if (tabImageInfo == null) {
            Logger.warnLog(LOG_TAG, "isTabImageInfoEntire tabImageInfo null.");
            return false;
        }
        String defaultLight = tabImageInfo.getDefaultLight();
        String activateLight = tabImageInfo.getActivateLight();
        String defaultDark = tabImageInfo.getDefaultDark();
        String activateDark = tabImageInfo.getActivateDark();
        if (StringUtils.isEmpty(defaultLight)) {
            isEntire = false;
        }
        if (StringUtils.isEmpty(activateLight)) {
            isEntire = false;
        }
        if (StringUtils.isEmpty(defaultDark)) {
            isEntire = false;
        }
        if (StringUtils.isEmpty(activateDark)) {
            isEntire = false;
        }
        return isEntire;
    }

    /**
     * 判断tab图片是否齐全。
     *
     * @param tabMarketImage 市场图片
     * @return true if tab image is entire
     */
    public static boolean isTabMarketImageComplete(@Nullable TabMarketImage tabMarketImage) {
        // Only the default light and dark images are checked here, and both must be non-empty for
        // true.
        boolean isEntire = false;
        if (tabMarketImage == null) {
            Logger.warnLog(LOG_TAG, "isTabImageInfoEntire tabMarketImage null.");
            return false;
        }
        String defaultLight = tabMarketImage.getDefaultLight();
        String defaultDark = tabMarketImage.getDefaultDark();
        if (StringUtils.isNotEmpty(defaultLight) && StringUtils.isNotEmpty(defaultDark)) {
            isEntire = true;
        }
        return isEntire;
    }

    /**
     * 缺省值为-1.
     *
     * @param singleTypeTabPageIcon  单类型TabPageIcon
     * @return int
     */
    public static int getSingleTypeIconType(@Nullable TabPageIcon singleTypeTabPageIcon) {
        // -1 marks a missing icon, so callers can compare a type without a null check.
        if (singleTypeTabPageIcon == null) {
            return -1;
        }
        return singleTypeTabPageIcon.getIconType();
    }
}
