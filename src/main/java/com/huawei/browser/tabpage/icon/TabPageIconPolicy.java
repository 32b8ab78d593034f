/*
 * Each constant handles one icon type: it chooses which TabPageIcon of a TabPageIconInfo to show
 * and says whether an icon is complete enough to use. When the preferred icon is missing or
 * incomplete, every policy except column falls back to COLUMN_ICON_POLICY, which returns null
 * instead of falling further, so fallback chains end there. The content and market-big policies
 * can degrade: they look up a currently effective TabDegradeIcon and, through
 * TabPageIconPolicyHelper, redirect to the column or atmosphere policy. getIconPolicyByType maps
 * the numbers 0..4 to these constants.
 */
package com.huawei.browser.tabpage.icon;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.homepagetab.TabDegradeIcon;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;

public enum TabPageIconPolicy {
    COLUMN_ICON_POLICY {
        @Nullable
        @Override
        public TabPageIcon getDisplayIcon(@NonNull TabPageIconInfo iconInfo, long baseTime, @NonNull IconDegradedScene iconDegradedScene) {
            // End point of every fallback chain: returns the column icon when all four paths are
            // set, otherwise null.
            TabPageIcon icon = iconInfo.getColumnIcon();
            if (icon != null && isValid(icon)) {
                return icon;
            }
            return null;
        }

        @Override
        public boolean isValid(@Nullable TabPageIcon icon) {
            return icon != null && StringUtils.isNotEmpty(icon.getDefaultLightPath())
                    && StringUtils.isNotEmpty(icon.getDefaultDarkPath())
                    && StringUtils.isNotEmpty(icon.getActivateLightPath())
                    && StringUtils.isNotEmpty(icon.getActivateDarkPath());
        }
    },

    ATMOSPHERE_ICON_POLICY {
        @Nullable
        @Override
        public TabPageIcon getDisplayIcon(@NonNull TabPageIconInfo iconInfo, long baseTime, @NonNull IconDegradedScene iconDegradedScene) {
            // Falls back to the column icon, which may itself be null.
            TabPageIcon icon = iconInfo.getAtmosphereIcon();
            if (icon != null && isValid(icon)) {
                return icon;
            }
            return getFallbackPolicy().getDisplayIcon(iconInfo, baseTime, iconDegradedScene);
        }

        @Override
        public boolean isValid(@Nullable TabPageIcon icon) {
            return icon != null && StringUtils.isNotEmpty(icon.getDefaultLightPath())
                    && StringUtils.isNotEmpty(icon.getDefaultDarkPath())
                    && StringUtils.isNotEmpty(icon.getActivateLightPath())
                    && StringUtils.isNotEmpty(icon.getActivateDarkPath());
        }
    },

    CONTENT_ICON_POLICY {
        @Nullable
        @Override
        public TabPageIcon getDisplayIcon(@NonNull TabPageIconInfo iconInfo, long baseTime, @NonNull IconDegradedScene iconDegradedScene) {
            TabPageIcon icon = iconInfo.getContentIcon();
            // isValid on this constant accepts anything, so only a null content icon triggers the
            // fallback at this step.
            if (icon == null || !isValid(icon)) {
                return getFallbackPolicy().getDisplayIcon(iconInfo, baseTime, iconDegradedScene);
            }
            // Degrading applies only to "videofeedPage"; content icons on other pages show the
            // column icon instead.
            if (!StringUtils.equals(iconInfo.getPageName(), "videofeedPage")) {
                return getFallbackPolicy().getDisplayIcon(iconInfo, baseTime, iconDegradedScene);
            }
            // The degrade window is checked against the manager's last init time, not the baseTime
            // argument, which is only forwarded.
            TabDegradeIcon degradeIcon = TabPageIconPolicyHelper.findDegradeIcon(icon.getDegradeIcons(),
                    TabPageIconPolicyHelper.getBaseTimeMillis());
            if (degradeIcon == null) {
                return getFallbackPolicy().getDisplayIcon(iconInfo, baseTime, iconDegradedScene);
            }
            // A degrade icon without a type becomes -1, which getDegradedDisplayIcon sends to the
            // column fallback. Type 1 shows the atmosphere icon, or the column icon if the
            // atmosphere icon is incomplete.
            return TabPageIconPolicyHelper.getDegradedDisplayIcon(iconInfo,
                    SafeUnbox.unbox(degradeIcon.getTabIconType(), -1), baseTime,
                    iconDegradedScene);
        }

        @Override
        public boolean isValid(@Nullable TabPageIcon icon) {
            // Content icons hold no paths to validate, so the real checks happen in
            // getDisplayIcon.
            return true;
        }
    },

    MARKET_SMALL_ICON_POLICY {
        @Nullable
        @Override
        public TabPageIcon getDisplayIcon(@NonNull TabPageIconInfo iconInfo, long baseTime, @NonNull IconDegradedScene iconDegradedScene) {
            TabPageIcon icon = iconInfo.getMarketIcon();
            if (icon != null && isValid(icon)) {
                return icon;
            }
            return getFallbackPolicy().getDisplayIcon(iconInfo, baseTime, iconDegradedScene);
        }

        @Override
        public boolean isValid(@Nullable TabPageIcon icon) {
            // Only the default paths are checked, because the market constructor copies them into
            // the activate paths.
            return icon != null && StringUtils.isNotEmpty(icon.getDefaultLightPath())
                    && StringUtils.isNotEmpty(icon.getDefaultDarkPath());
        }
    },

    MARKET_BIG_ICON_POLICY {
        @Nullable
        @Override
        public TabPageIcon getDisplayIcon(@NonNull TabPageIconInfo iconInfo, long baseTime, @NonNull IconDegradedScene iconDegradedScene) {
            TabPageIcon icon = iconInfo.getMarketIcon();
            if (icon == null || !isValid(icon)) {
                return getFallbackPolicy().getDisplayIcon(iconInfo, baseTime, iconDegradedScene);
            }
            // The first element says whether to degrade, and the second gives the target type.
            Pair<Boolean, Integer> resolveIconTypePair = TabPageIconPolicyHelper.resolveDegradeIconType(icon,
                    iconInfo.getPageName(), baseTime, iconDegradedScene);
            // When the helper reports no degrade, the market icon itself is shown.
            if (!SafeUnbox.unbox(resolveIconTypePair.first)) {
                return icon;
            }
            return TabPageIconPolicyHelper.getDegradedDisplayIcon(iconInfo,
                    SafeUnbox.unbox(resolveIconTypePair.second, -1), baseTime,
                    iconDegradedScene);
        }

        @Override
        public boolean isValid(@Nullable TabPageIcon icon) {
            // When degrade is true or null, an interval that unboxes to more than zero is
            // required; degrade set to false skips that test. For example, degrade null with an
            // interval of 0 is invalid, so the column icon is shown.
            return icon != null && StringUtils.isNotEmpty(icon.getDefaultLightPath())
                    && StringUtils.isNotEmpty(icon.getDefaultDarkPath()) && (!SafeUnbox.unbox(icon.isDegrade(), true)
                    || SafeUnbox.unbox(icon.getIntervalTime()) > 0);
        }
    };

    @NonNull
    public static TabPageIconPolicy getFallbackPolicy() {
        return COLUMN_ICON_POLICY;
    }

    /**
     * get PageIconPolicy by type
     *
     * @param iconType iconType
     * @return TabPageIconPolicy
     */
    @Nullable
    public static TabPageIconPolicy getIconPolicyByType(int iconType) {
        // Every value produced by TabPageDataUtils.normalizeIconType (0..4) maps to a constant;
        // anything else gives null.
        switch (iconType) {
            case 0:
                return COLUMN_ICON_POLICY;
            case 3:
                return MARKET_SMALL_ICON_POLICY;
            case 4:
                return MARKET_BIG_ICON_POLICY;
            case 1:
                return ATMOSPHERE_ICON_POLICY;
            case 2:
                return CONTENT_ICON_POLICY;
            default:
                return null;
        }
    }

    /**
     * is tabPageIconInfo valid
     *
     * @param tabPageIconInfo tabPageIconInfo
     * @param imageType image type
     * @return boolean
     */
    public static boolean isIconValid(@Nullable TabPageIcon tabPageIconInfo, int imageType) {
        // Unknown types give false rather than throwing.
        TabPageIconPolicy iconPolicy = getIconPolicyByType(imageType);
        return iconPolicy != null && iconPolicy.isValid(tabPageIconInfo);
    }

    @Nullable
    abstract public TabPageIcon getDisplayIcon(@NonNull TabPageIconInfo iconInfo, long baseTime, @NonNull IconDegradedScene iconDegradedScene);

    public abstract boolean isValid(@Nullable TabPageIcon icon);
}
